package com.iflytek.printer.core;

/**
 * Marker interface implemented by {@link PrinterManager}.
 */
public interface PrinterModule {
}

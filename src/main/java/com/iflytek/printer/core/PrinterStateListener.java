/*
 * Receives hardware state changes and print results that StateDispatcher forwards, with each flag
 * already stored in PrinterImpl.
 */
package com.iflytek.printer.core;

/**
 * Printer state listener.
 */
public interface PrinterStateListener {
    void onPrintComplete();
    void onCoverStateChanged(boolean isOpen);
    void onPrintResult(int result);
    void onOverheatStateChanged(boolean isOverheat);
    void onPaperStateChanged(boolean hasPaper);
    void onCutterStateChanged(boolean isCutterPressed);
}

/*
 * Receives each print-level result that PrintResultDispatcher forwards, as an int.
 */
package com.iflytek.printer.core;

/**
 * Progress listener.
 */
public interface ProgressListener {
    void onProgress(int progress);
}

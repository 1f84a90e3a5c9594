/*
 * Receives print-level results from the print kit and fans each one out. Every queued Callback
 * gets the value once and the queue is then emptied, while every ProgressListener gets the same
 * value as progress and stays registered; null entries are skipped.
 */
package com.iflytek.printer.core;

import com.iflytek.printer.callback.Callback;
import com.landarix.printkit.job.ResultCallback;

/**
 * Printing result dispatcher.
 */
class PrintResultDispatcher implements ResultCallback<Integer> {
    final PrinterImpl printer;

    PrintResultDispatcher(PrinterImpl printer) {
        this.printer = printer;
    }

    @Override
    public void onResult(Integer result) {
        for (int i = 0; i < printer.printCallbacks.size(); i++) {
            Callback<Integer> cb = printer.printCallbacks.get(i);
            if (cb == null) {
                continue;
            }

            cb.onResult(result);
        }

        // Clearing makes print callbacks one-shot, so a caller must add another before the next
        // result.
        printer.printCallbacks.clear();

        for (int j = 0; j < printer.progressListeners.size(); j++) {
            ProgressListener listener = printer.progressListeners.get(j);
            if (listener == null) {
                continue;
            }

            listener.onProgress(result);
        }
    }
}

/*
 * Crash listener that PrinterApp.initBackend passes to CrashReporter.init; onBug returns -1 for
 * every report, and onAnr does nothing with its arguments.
 */
package com.iflytek.printer;

import android.content.Context;

import com.iflytek.printer.depend.crash.CrashEventListener;

import java.util.Map;

class PrinterEventCallback implements CrashEventListener {
    final PrinterApp app;

    PrinterEventCallback(PrinterApp app) {
        this.app = app;
    }

    @Override
    public int onBug(Context context, Map<String, String> map) {
        return -1;
    }

    @Override
    public void onAnr(Context context, Map<String, String> map) {

    }
}

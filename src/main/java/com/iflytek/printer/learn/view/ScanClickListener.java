/*
 * Opens the printer scan screen from the connection area or the print prompt and logs FT02001 with
 * d_entrance 1; no login is required.
 */
package com.iflytek.printer.learn.view;

import android.view.View;

import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.printerconnect.scan.view.ScanPrinterActivity;

class ScanClickListener implements View.OnClickListener {
    final LearnFragment fragment;

    ScanClickListener(LearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ScanPrinterActivity.start(fragment.getContext());
        EventLogger.logEvent("FT02001", new String[][]{new String[]{"d_entrance", "1"}});
    }
}

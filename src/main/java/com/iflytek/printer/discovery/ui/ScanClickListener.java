/*
 * Opens the printer scan screen from the connection widget and logs event FT02001 with the
 * d_entrance parameter set to "2".
 */
package com.iflytek.printer.discovery.ui;

import android.view.View;

import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.printerconnect.scan.view.ScanPrinterActivity;

class ScanClickListener implements View.OnClickListener {
    final DiscoveryFragment fragment;

    ScanClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ScanPrinterActivity.start(fragment.getContext());
        EventLogger.logEvent("FT02001", new String[][]{{"d_entrance", "2"}});
    }
}

/*
 * Delayed check that ends the scan spinner: it shows the refresh button again only if no newer
 * scan started in the last 6 seconds.
 */
package com.iflytek.printer.printerconnect.scan.view;

import android.view.View;

class RefreshTimeoutTask implements Runnable {
    final ScanPrinterActivity activity;
    RefreshTimeoutTask(ScanPrinterActivity instance) {
        activity = instance;
    }
    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Posted 8 s after a scan start; e.g. scans at 0 s and 5 s make the first check see 3 s
        // and skip.
        if (now - activity.lastRefreshTime > 6000) {
            if (activity.refreshButton != null && activity.animationView != null) {
                activity.refreshButton.setVisibility(View.VISIBLE);
                activity.animationView.clearAnimation();
                activity.animationView.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Posted after a successful connection. When it runs, it finishes the scan screen only if a view
 * is attached and the printer is still connected; the view must be an Activity.
 */
package com.iflytek.printer.printerconnect.scan.presenter;

import android.app.Activity;

import com.iflytek.printer.core.BluetoothConnection;

class FinishActivityRunnable implements Runnable {
    final ScanPresenterImpl presenter;

    FinishActivityRunnable(ScanPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            BluetoothConnection connection = presenter.bluetoothManager.getPrinter();
            if (connection != null && connection.isConnected()) {
                ((Activity) presenter.view).finish();
            }
        }
    }
}

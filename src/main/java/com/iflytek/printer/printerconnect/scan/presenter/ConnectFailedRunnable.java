/*
 * Posted after Bluetooth is turned off. If a view is still attached, it redraws the list with
 * every entry disconnected and shows the connect_failed message.
 */
package com.iflytek.printer.printerconnect.scan.presenter;

import com.iflytek.printer.R;

class ConnectFailedRunnable implements Runnable {

    final ScanPresenterImpl presenter;

    ConnectFailedRunnable(ScanPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showPrinters(presenter.printers);
            presenter.view.showCode(R.string.connect_failed);
        }
    }
}

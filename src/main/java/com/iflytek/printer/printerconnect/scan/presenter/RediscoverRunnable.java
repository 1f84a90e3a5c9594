package com.iflytek.printer.printerconnect.scan.presenter;

/**
 * Restarts discovery; discoverPrinter returns early if Bluetooth is off by then.
 */
class RediscoverRunnable implements Runnable {
    final ScanPresenterImpl presenter;

    RediscoverRunnable(ScanPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.discoverPrinter();
    }
}

/*
 * Delayed discovery task that calls the printer manager's connect with a DiscoveryCallback, which
 * receives onStart, onDeviceFound and onFinish.
 */
package com.iflytek.printer.printerconnect.scan.presenter;

class DiscoverRunnable implements Runnable {
    final ScanPresenterImpl presenter;

    DiscoverRunnable(ScanPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.bluetoothManager.connect(new DiscoveryCallback(this));
    }
}

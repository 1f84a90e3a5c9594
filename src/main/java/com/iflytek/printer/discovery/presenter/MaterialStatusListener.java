/*
 * Forwards PrinterManager connection events to MaterialPresenter, where Bluetooth being turned off
 * is reported the same way as a disconnect.
 */
package com.iflytek.printer.discovery.presenter;

import com.iflytek.printer.core.ConnectionListener;

class MaterialStatusListener implements ConnectionListener {

    final MaterialPresenter presenter;

    MaterialStatusListener(MaterialPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConnected() {
        presenter.onConnected();
    }

    @Override
    public void onDisconnected() {
        presenter.onDisconnected();
    }

    @Override
    public void onBluetoothDisabled() {
        presenter.onDisconnected();
    }
}

/*
 * Forwards printer connection events to LearnPresenterImpl. A Bluetooth-disabled event is treated
 * the same as a disconnect, so the view receives a type 0 state.
 */
package com.iflytek.printer.learn.presenter;

import com.iflytek.printer.core.ConnectionListener;

class PrinterConnectionListener implements ConnectionListener {
    final LearnPresenterImpl presenter;

    PrinterConnectionListener(LearnPresenterImpl presenter) {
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

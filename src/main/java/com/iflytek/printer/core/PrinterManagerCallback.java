/*
 * Receives the print kit's connection events for PrinterManager and relays each one to every
 * registered ConnectionListener, skipping nulls. A successful connect also makes sure the manager
 * owns a PrinterImpl and initialises it again.
 */
package com.iflytek.printer.core;

import com.landarix.printkit.job.PrinterCallback;

/**
 * 打印机连接回调
 */
class PrinterManagerCallback implements PrinterCallback {
    final PrinterManager manager;

    PrinterManagerCallback(PrinterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnected() {
        // The PrinterImpl is created once and reused across reconnects; its constructor already
        // runs init.
        if (this.manager.printer == null) {
            this.manager.printer = new PrinterImpl();
        }

        // init runs on every connect so the kit's printer gets the dispatchers and the flags are
        // reset before listeners hear onConnected.
        this.manager.printer.init();
        for (int i = 0; i < this.manager.connectionListeners.size(); i++) {
            ConnectionListener listener = this.manager.connectionListeners.get(i);
            if (listener == null) {
                continue;
            }

            listener.onConnected();
        }
    }

    @Override
    public void onDisconnected() {
        for (int i = 0; i < this.manager.connectionListeners.size(); i++) {
            ConnectionListener listener = this.manager.connectionListeners.get(i);
            if (listener == null) {
                continue;
            }

            listener.onDisconnected();
        }
    }

    @Override
    public void onConnectFailed() {
        // A failed connect reaches listeners as onBluetoothDisabled; PrinterManager.print sends
        // its Bluetooth-off case here as well.
        for (int i = 0; i < this.manager.connectionListeners.size(); i++) {
            ConnectionListener listener = this.manager.connectionListeners.get(i);
            if (listener == null) {
                continue;
            }

            listener.onBluetoothDisabled();
        }
    }
}

package com.iflytek.printer.core;

/**
 * 打印机连接回调
 */
class PrinterManagerCallback implements com.landarix.printkit.b.i {
    final PrinterManager manager;

    PrinterManagerCallback(PrinterManager manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        // One PrinterImpl is created and then reused across reconnects.
        if (this.manager.printer == null) {
            this.manager.printer = new PrinterImpl();
        }

        // init runs on every connect, so state flags are reset each time. On the first connect it
        // runs twice, because the constructor already called it.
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
    public void b() {
        // Disconnect only notifies listeners. The printer object and its flags are kept.
        for (int i = 0; i < this.manager.connectionListeners.size(); i++) {
            ConnectionListener listener = this.manager.connectionListeners.get(i);
            if (listener == null) {
                continue;
            }

            listener.onDisconnected();
        }
    }

    @Override
    public void c() {
        for (int i = 0; i < this.manager.connectionListeners.size(); i++) {
            ConnectionListener listener = this.manager.connectionListeners.get(i);
            if (listener == null) {
                continue;
            }

            listener.onBluetoothDisabled();
        }
    }
}

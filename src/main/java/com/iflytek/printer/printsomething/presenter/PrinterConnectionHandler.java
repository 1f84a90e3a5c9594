/*
 * Each callback posts a runnable, so the handling runs on the presenter's handler rather than the
 * listener's calling thread.
 */
package com.iflytek.printer.printsomething.presenter;

import com.iflytek.printer.core.ConnectionListener;

/**
 * 打印机连接状态回调。
 * 作用：把连接断开/连接失败事件转发到 presenter 的 Handler 上处理。
 */
class PrinterConnectionHandler implements ConnectionListener {

    final PrintPreviewPresenter presenter;

    PrinterConnectionHandler(PrintPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDisconnected() {
        presenter.handler.post(new DisconnectNotifier(this));
    }

    /**
     * Connecting triggers nothing here.
     */
    @Override
    public void onConnected() {

    }

    @Override
    public void onBluetoothDisabled() {
        // Bluetooth being turned off is reported to the user as a connection failure.
        presenter.handler.post(new ConnectFailNotifier(this));
    }
}

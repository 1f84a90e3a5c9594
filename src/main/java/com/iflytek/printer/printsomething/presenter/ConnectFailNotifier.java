/*
 * Runs when Bluetooth is disabled. If the view is attached and pages are pending, it ends the
 * view's progress, shows a connection-failed message and sets pageCount to -1.
 */
package com.iflytek.printer.printsomething.presenter;

class ConnectFailNotifier implements Runnable {

    private final PrinterConnectionHandler owner;

    ConnectFailNotifier(PrinterConnectionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached() && owner.presenter.pageCount > 0) {
            owner.presenter.view.onFinish();
            owner.presenter.view.showMessage("打印机连接失败");
            // With pageCount at -1, later notifiers that require pageCount above 0 stay silent.
            owner.presenter.pageCount = -1;
        }
    }
}

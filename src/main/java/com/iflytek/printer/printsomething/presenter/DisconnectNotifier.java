/*
 * Runs on disconnect. If the view is attached and pages are pending, it ends progress, shows a
 * disconnected message and sets pageCount to -1, silencing later notifiers.
 */
package com.iflytek.printer.printsomething.presenter;

class DisconnectNotifier implements Runnable {

    private final PrinterConnectionHandler owner;

    DisconnectNotifier(PrinterConnectionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached() && owner.presenter.pageCount > 0) {
            owner.presenter.view.onFinish();
            owner.presenter.view.showMessage("打印机已断开连接");
            owner.presenter.pageCount = -1;
        }
    }
}

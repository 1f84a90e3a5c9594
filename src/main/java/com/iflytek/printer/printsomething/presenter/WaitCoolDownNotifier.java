/*
 * Shows a wait-for-cooldown message only when the view is attached, pageCount is above 0 and state
 * is true. pageCount is left unchanged, so printing is not treated as ended.
 */
package com.iflytek.printer.printsomething.presenter;

class WaitCoolDownNotifier implements Runnable {

    private final PrinterStateRelay owner;

    private final boolean state;

    WaitCoolDownNotifier(PrinterStateRelay owner, boolean state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        if (!owner.presenter.isViewAttached() || owner.presenter.pageCount <= 0) {
            return;
        }
        if (!state) {
            return;
        }
        owner.presenter.view.showMessage("请等待打印机降温后自动继续打印");
    }
}

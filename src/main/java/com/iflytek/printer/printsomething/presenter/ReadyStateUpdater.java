/*
 * On a true cover state, if the view is attached and pages are pending, it ends progress and
 * selects page 0. pageCount is left unchanged.
 */
package com.iflytek.printer.printsomething.presenter;

class ReadyStateUpdater implements Runnable {

    private final PrinterStateRelay owner;

    private final boolean state;

    ReadyStateUpdater(PrinterStateRelay owner, boolean state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached() && owner.presenter.pageCount > 0 && state) {
            owner.presenter.view.onFinish();
            owner.presenter.view.onPageSelected(0);
        }
    }
}

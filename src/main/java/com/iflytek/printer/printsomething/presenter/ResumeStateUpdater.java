/*
 * On a false paper state, if the view is attached and pages are pending, it ends progress and
 * selects page 1. pageCount is left unchanged.
 */
package com.iflytek.printer.printsomething.presenter;

class ResumeStateUpdater implements Runnable {

    private final PrinterStateRelay owner;

    private final boolean state;

    ResumeStateUpdater(PrinterStateRelay owner, boolean state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached() && owner.presenter.pageCount > 0 && !state) {
            owner.presenter.view.onFinish();
            owner.presenter.view.onPageSelected(1);
        }
    }
}

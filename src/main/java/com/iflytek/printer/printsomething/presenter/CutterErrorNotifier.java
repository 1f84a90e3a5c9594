/*
 * Reports a cutter fault only when state is true, the view is attached and pageCount is above 0.
 * It leaves pageCount unchanged, so later events can still report.
 */
package com.iflytek.printer.printsomething.presenter;

class CutterErrorNotifier implements Runnable {

    private final PrinterStateRelay owner;

    private final boolean state;

    CutterErrorNotifier(PrinterStateRelay owner, boolean state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached() && owner.presenter.pageCount > 0 && state) {
            owner.presenter.view.onFinish();
            owner.presenter.view.showMessage("打印机切刀异常，请检查设备");
        }
    }
}

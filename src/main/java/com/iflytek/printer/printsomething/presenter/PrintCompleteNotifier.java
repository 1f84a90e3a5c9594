/*
 * Counts down pending pages once per completed print. It reports completion only when the count is
 * exactly 0, the view is attached, and the printer is not printing, is ready and has paper.
 */
package com.iflytek.printer.printsomething.presenter;

import com.iflytek.printer.core.BluetoothConnection;
import com.iflytek.printer.core.PrinterManager;

class PrintCompleteNotifier implements Runnable {

    private final PrinterStateRelay owner;

    PrintCompleteNotifier(PrinterStateRelay owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The decrement runs before the attachment check, so pages are counted even while no view
        // is attached. For example, pageCount 3 reaches 0 on the third call.
        owner.presenter.pageCount--;
        if (!owner.presenter.isViewAttached() || owner.presenter.pageCount != 0) {
            return;
        }
        BluetoothConnection printer = PrinterManager.getInstance().getPrinter();
        if (printer.isPrinting()) {
            return;
        }
        if (!printer.isReady()) {
            return;
        }
        if (!printer.hasPaper()) {
            return;
        }
        owner.presenter.view.onFinish();
        owner.presenter.view.showMessage("打印完成");
        owner.presenter.pageCount = -1;
    }
}

/*
 * Redraws the printer list on the attached view. refreshView posts it through the handler so list
 * changes reach the view afterwards.
 */
package com.iflytek.printer.printerconnect.scan.presenter;

class RefreshListRunnable implements Runnable {
    final ScanPresenterImpl presenter;

    RefreshListRunnable(ScanPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showPrinters(presenter.printers);
        }
    }
}

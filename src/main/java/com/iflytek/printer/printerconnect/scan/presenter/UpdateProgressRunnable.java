/*
 * Posted after each progress report. It redraws the list with the new fractions if a view is still
 * attached.
 */
package com.iflytek.printer.printerconnect.scan.presenter;

class UpdateProgressRunnable implements Runnable {
    final PresenterDataCallback callback;

    UpdateProgressRunnable(PresenterDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.showPrinters(callback.presenter.printers);
        }
    }
}

/*
 * Runnable posted to the presenter's handler that shows one connection state in the DiscoveryView,
 * and drops it if the view detached before the task ran.
 */
package com.iflytek.printer.discovery.presenter;

import com.iflytek.printer.PrinterConnectionState;

class StatusPostTask implements Runnable {

    final MaterialPresenter presenter;
    final PrinterConnectionState result;

    StatusPostTask(MaterialPresenter presenter, PrinterConnectionState result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.showConnectionState(result);
    }
}

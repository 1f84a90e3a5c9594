/*
 * Runnable posted through the presenter's handler that delivers one printer state to the view and
 * skips delivery if the view was detached in the meantime.
 */
package com.iflytek.printer.learn.presenter;

import com.iflytek.printer.PrinterConnectionState;

class PostResultTask implements Runnable {
    final LearnPresenterImpl presenter;
    final PrinterConnectionState result;

    PostResultTask(LearnPresenterImpl presenter, PrinterConnectionState result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.updateStatus(result);
        }
    }
}

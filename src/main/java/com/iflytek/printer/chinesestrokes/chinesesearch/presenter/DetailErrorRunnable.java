/*
 * Shows the error state with the failure message, but only if the view is still attached, since
 * the screen may have closed before the posted task runs.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.presenter;

class DetailErrorRunnable implements Runnable {
    final DetailErrorCallback callback;
    final String message;

    DetailErrorRunnable(DetailErrorCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        if (this.callback.presenter.isViewAttached()) {
            callback.presenter.view.showMessagePair("", message);
        }
    }
}

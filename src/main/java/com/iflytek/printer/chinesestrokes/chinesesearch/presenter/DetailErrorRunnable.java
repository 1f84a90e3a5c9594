package com.iflytek.printer.chinesestrokes.chinesesearch.presenter;

import com.iflytek.printer.chinesestrokes.chinesesearch.view.ChineseSearchView;

/**
 * Shows the error page for a failed request, only while the view is attached.
 */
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
            ((ChineseSearchView) callback.presenter.view).showMessagePair("", message);
        }
    }
}

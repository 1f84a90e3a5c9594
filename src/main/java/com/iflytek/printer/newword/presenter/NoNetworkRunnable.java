/*
 * Posted by the detail presenter's network check, it shows the no-network message on the view when
 * one is still attached.
 */
package com.iflytek.printer.newword.presenter;

import com.iflytek.printer.R;

class NoNetworkRunnable implements Runnable {
    final WordDetailPresenter presenter;

    NoNetworkRunnable(WordDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (this.presenter.isViewAttached()) {
            this.presenter.view.showCode(R.string.no_network);
        }
    }
}

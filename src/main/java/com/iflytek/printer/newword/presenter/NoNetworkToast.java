/*
 * Posted by the list presenter's network check, it shows the no-network message on the list view
 * when one is still attached.
 */
package com.iflytek.printer.newword.presenter;

import com.iflytek.printer.R;

class NoNetworkToast implements Runnable {
    final WordListPresenter presenter;

    NoNetworkToast(WordListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (this.presenter.isViewAttached()) {
            this.presenter.view.showCode(R.string.no_network);
        }
    }
}

/*
 * Carries a looked-up word detail to the handler's thread. There, if a view is attached, it hides
 * loading and passes that same detail to the view's showData.
 */
package com.iflytek.printer.newword.presenter;

import com.iflytek.xxjhttp.newwords.WordDetail;

class ShowDetailRunnable implements Runnable {
    final WordDetailCallback callback;
    final WordDetail wordDetail;

    ShowDetailRunnable(WordDetailCallback callback, WordDetail wordDetail) {
        this.callback = callback;
        this.wordDetail = wordDetail;
    }

    @Override
    public void run() {
        if (this.callback.presenter.isViewAttached()) {
            this.callback.presenter.view.hideLoading();
            this.callback.presenter.view.showData(this.wordDetail);
        }
    }
}

/*
 * Posted when a word lookup fails, it hides the detail screen's loading indicator if the presenter
 * still has an attached view.
 */
package com.iflytek.printer.newword.presenter;

class DetailHideLoadingRunnable implements Runnable {
    final WordDetailCallback callback;

    DetailHideLoadingRunnable(WordDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.presenter.isViewAttached()) {
            this.callback.presenter.view.hideLoading();
        }
    }
}

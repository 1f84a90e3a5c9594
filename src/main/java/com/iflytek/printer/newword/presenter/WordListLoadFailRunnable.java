/*
 * Posted when a page load fails or returns nothing, it calls the view's finishRefresh with the
 * load's refresh flag if a view is attached.
 */
package com.iflytek.printer.newword.presenter;

class WordListLoadFailRunnable implements Runnable {
    final WordListLoadCallback callback;

    WordListLoadFailRunnable(WordListLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.presenter.isViewAttached()) {
            this.callback.presenter.view.finishRefresh(this.callback.refresh);
        }
    }
}

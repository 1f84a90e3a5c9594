/*
 * Posted when a batch delete fails, it calls the list view's onDeleteFailed if a view is attached.
 */
package com.iflytek.printer.newword.presenter;

class WordListDeleteFailRunnable implements Runnable{
    final WordListDeleteCallback presenter;

    WordListDeleteFailRunnable(WordListDeleteCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (this.presenter.presenter.isViewAttached()) {
            this.presenter.presenter.view.onDeleteFailed();
        }
    }
}

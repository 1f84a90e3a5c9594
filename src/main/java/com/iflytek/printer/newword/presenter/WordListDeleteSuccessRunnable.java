/*
 * Posted after a successful batch delete, it gives the presenter's already pruned word list to the
 * view's onDeleteSuccess if a view is attached.
 */
package com.iflytek.printer.newword.presenter;

class WordListDeleteSuccessRunnable implements Runnable{
    final WordListDeleteCallback callback;

    WordListDeleteSuccessRunnable(WordListDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.presenter.isViewAttached()) {
            this.callback.presenter.view.onDeleteSuccess(callback.presenter.wordList);
        }
    }
}

/*
 * Posted after a page is applied, it passes the whole word list and the load's refresh flag to
 * showWords if a view is attached.
 */
package com.iflytek.printer.newword.presenter;

class WordListLoadedRunnable implements Runnable {
    final WordListLoadCallback callback;

    WordListLoadedRunnable(WordListLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.presenter.isViewAttached()) {
            this.callback.presenter.view.showWords(this.callback.presenter.wordList, this.callback.refresh);
        }
    }
}

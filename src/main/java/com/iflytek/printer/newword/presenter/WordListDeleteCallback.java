/*
 * Finishes a batch delete. Success drops the selected rows locally and moves the paging offset
 * back, and failure only notifies the view.
 */
package com.iflytek.printer.newword.presenter;

import com.iflytek.printer.callback.Callback;

import java.util.List;

class WordListDeleteCallback implements Callback{
    final WordListPresenter presenter;

    final List words;

    WordListDeleteCallback(WordListPresenter presenter, List words) {
        this.presenter = presenter;
        this.words = words;
    }

    @Override
    public void onResult(Object data) {
        this.presenter.removeCheckedItems();

        // For example, an offset of 40 with 3 deleted ids gives 37 for the next page request.
        this.presenter.offset-=words.size();

        this.presenter.handler.post(new WordListDeleteSuccessRunnable(WordListDeleteCallback.this));
    }

    @Override
    public void onError(String errorCode, String error) {
        this.presenter.handler.post(new WordListDeleteFailRunnable(WordListDeleteCallback.this));
    }

}

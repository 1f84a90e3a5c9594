/*
 * Receives a word lookup. Success stores the detail in the presenter and posts it for display, and
 * failure passes a query-failure message to postCode and hides loading.
 */
package com.iflytek.printer.newword.presenter;

import com.iflytek.printer.R;
import com.iflytek.printer.callback.Callback;
import com.iflytek.xxjhttp.newwords.WordDetail;

class WordDetailCallback implements Callback<WordDetail> {
    final WordDetailPresenter presenter;

    WordDetailCallback(WordDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(WordDetail wordDetail) {
        // The detail is stored before the post, so the presenter's other methods see it before the
        // view updates.
        this.presenter.wordDetail = wordDetail;

        this.presenter.handler.post(new ShowDetailRunnable(WordDetailCallback.this, wordDetail));
    }

    @Override
    public void onError(String errorCode, String error) {
        this.presenter.postCode(R.string.query_fail);

        this.presenter.handler.post(new DetailHideLoadingRunnable(WordDetailCallback.this));
    }
}

/*
 * Applies one page from the model. It clears or keeps the presenter's list according to refresh,
 * copies the page's offset and total used for paging, appends the words and posts the view update.
 * A null page is handled exactly like a failure.
 */
package com.iflytek.printer.newword.presenter;

import com.iflytek.printer.callback.Callback;
import com.iflytek.xxjhttp.newwords.PlanWordDetail;

class WordListLoadCallback implements Callback<PlanWordDetail> {
    final WordListPresenter presenter;
    final boolean refresh;

    WordListLoadCallback(WordListPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onResult(PlanWordDetail planWordDetail) {

        if (planWordDetail == null) {
            // Routing a null page through onError still lets the view finish its refresh state.
            onError("", "");

            return;
        }

        // 从第一页重新加载时清空原有词条
        if (!this.refresh) {
            this.presenter.wordList.clear();
        }

        this.presenter.offset = planWordDetail.getOffset();
        this.presenter.total = planWordDetail.getTotal();
        this.presenter.appendWords(planWordDetail.getWordDetailList());

        this.presenter.handler.post(new WordListLoadedRunnable(WordListLoadCallback.this));
    }


    @Override
    public void onError(String errorCode, String error) {
        this.presenter.handler.post(new WordListLoadFailRunnable(WordListLoadCallback.this));
    }
}

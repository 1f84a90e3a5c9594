/*
 * Refresh success callback: it updates hasMore and the list from the result like the initial load.
 * It calls showQuestions without switching the page state, so the page keeps the state it was in.
 */
package com.iflytek.printer.errortopic.errorquestions.presenter;

import com.iflytek.printer.errortopic.errorquestions.cache.model.ErrorSummaryList;
import com.iflytek.xxjhttp.callback.IRequestSuccess;

class SummaryRefreshSuccess implements IRequestSuccess {

    final ErrorSummaryPresenter presenter;

    SummaryRefreshSuccess(ErrorSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallSuccess(Object o) {
        handleResult((ErrorSummaryList) o);
    }

    public void handleResult(ErrorSummaryList result) {
        presenter.hasMore = result.hasMore();
        presenter.questions.clear();
        presenter.questions.addAll(result.getTopics());
        if(presenter.isViewAttached()) {
            presenter.view.showQuestions(presenter.questions, true, false);
        }
    }
}

/*
 * Reload success callback: it updates hasMore and replaces the list from the result, then shows it
 * with flags true and true. The third flag set to true marks it apart from the load and refresh
 * paths.
 */
package com.iflytek.printer.errortopic.errorquestions.presenter;

import com.iflytek.printer.errortopic.errorquestions.cache.model.ErrorSummaryList;
import com.iflytek.xxjhttp.callback.IRequestSuccess;

class SummaryReloadSuccess implements IRequestSuccess {

    final ErrorSummaryPresenter presenter;

    SummaryReloadSuccess(ErrorSummaryPresenter presenter) {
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
            presenter.view.showQuestions(presenter.questions, true, true);
        }
    }
}

/*
 * Success callback for the initial summary load. It stores hasMore and replaces the presenter's
 * list with the result's topics before touching the view. The state therefore stays current even
 * when the view is detached. Then it switches to the content state and shows the list.
 */
package com.iflytek.printer.errortopic.errorquestions.presenter;

import com.iflytek.printer.errortopic.errorquestions.cache.model.ErrorSummaryList;
import com.iflytek.printer.errortopic.errorquestions.view.PageState;
import com.iflytek.xxjhttp.callback.IRequestSuccess;

class SummaryLoadSuccess implements IRequestSuccess {

    final ErrorSummaryPresenter presenter;

    SummaryLoadSuccess(ErrorSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallSuccess(Object result) {
        handleResult((ErrorSummaryList) result);
    }

    public void handleResult(ErrorSummaryList questionList) {
        presenter.hasMore = questionList.hasMore();
        presenter.questions.clear();
        presenter.questions.addAll(questionList.getTopics());
        if(presenter.isViewAttached()) {
            presenter.view.showState(PageState.Show_Content);
            // Flags true, false here; the refresh and reload callbacks use other flag pairs for
            // the same call.
            presenter.view.showQuestions(presenter.questions, true, false);
        }
    }
}

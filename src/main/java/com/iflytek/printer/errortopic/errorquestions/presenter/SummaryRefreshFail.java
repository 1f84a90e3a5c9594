/*
 * Refresh failure callback: it re-shows the unchanged list with the second flag false, where the
 * success path passes true, and leaves the page state alone.
 */
package com.iflytek.printer.errortopic.errorquestions.presenter;

import com.iflytek.xxjhttp.callback.IRequestError;

class SummaryRefreshFail implements IRequestError {

    final ErrorSummaryPresenter presenter;

    SummaryRefreshFail(ErrorSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String error) {
        if(presenter.isViewAttached()) {
            presenter.view.showQuestions(presenter.questions, false, false);
        }
    }
}

/*
 * Reload failure callback: it shows the unchanged list with flags false and true. Among these
 * callbacks, only the reload ones pass true as the third flag.
 */
package com.iflytek.printer.errortopic.errorquestions.presenter;

import com.iflytek.xxjhttp.callback.IRequestError;

class SummaryReloadFail implements IRequestError {

    final ErrorSummaryPresenter presenter;

    SummaryReloadFail(ErrorSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String error) {
        if(presenter.isViewAttached()) {
            presenter.view.showQuestions(presenter.questions, false, true);
        }
    }
}

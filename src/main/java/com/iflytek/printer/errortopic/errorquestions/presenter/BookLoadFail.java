/*
 * Failure callback for the book's question-list request. If the view is still attached, the error
 * "wrongtopic.nocontent" shows the empty state, and any other error, including null, shows the
 * request-failed state.
 */
package com.iflytek.printer.errortopic.errorquestions.presenter;

import com.iflytek.printer.errortopic.errorquestions.view.PageState;
import com.iflytek.xxjhttp.callback.IRequestError;

class BookLoadFail implements IRequestError {

    final ErrorQuestionBookPresenter presenter;

    BookLoadFail(ErrorQuestionBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String error) {
        if(presenter.isViewAttached()) {
            if (error != null && error.equals("wrongtopic.nocontent")) {
                presenter.view.showState(PageState.No_Content);
            } else {
                presenter.view.showState(PageState.Request_fail);
            }
        }
    }
}

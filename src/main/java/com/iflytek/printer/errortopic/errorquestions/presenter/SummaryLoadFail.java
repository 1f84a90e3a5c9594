/*
 * Failure callback for the initial summary load. It shows the request-failed state if a view is
 * attached, leaving the question list and hasMore unchanged.
 */
package com.iflytek.printer.errortopic.errorquestions.presenter;

import com.iflytek.printer.errortopic.errorquestions.view.PageState;
import com.iflytek.xxjhttp.callback.IRequestError;

class SummaryLoadFail implements IRequestError {

    final ErrorSummaryPresenter presenter;

    SummaryLoadFail(ErrorSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String error) {
        if(presenter.isViewAttached()) {
            presenter.view.showState(PageState.Request_fail);
        }
    }
}

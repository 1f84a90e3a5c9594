/*
 * Success handler for the cancel-join-error-book request, paired with
 * CancelJoinErrorBookFailCallback in the presenter's cancelJoinCallback. onCallSuccess casts the
 * raw result to an untyped XXJNetResultBean, and handleResult logs it and then reports true to the
 * view through onPrintStateResult.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;

class CancelJoinErrorBookSuccessCallback implements IRequestSuccess {
    final SearchQuestionPresenter presenter;

    CancelJoinErrorBookSuccessCallback(SearchQuestionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallSuccess(Object result) {
        this.handleResult((XXJNetResultBean) result);
    }

    public void handleResult(XXJNetResultBean data) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("SearchQuestionPresenter", "cancelJoinErrorBook, onCallSuccess ,data = " + data);
        }

        this.presenter.view.onPrintStateResult(true);
    }
}

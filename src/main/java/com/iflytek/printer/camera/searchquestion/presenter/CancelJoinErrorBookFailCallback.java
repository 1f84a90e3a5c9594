/*
 * Failure handler for the cancel-join-error-book request, wired into the presenter's
 * cancelJoinCallback; it reports the failure to the view and logs it.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestError;

class CancelJoinErrorBookFailCallback implements IRequestError {
    final SearchQuestionPresenter presenter;

    CancelJoinErrorBookFailCallback(SearchQuestionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String errorMsg) {
        // The success handler passes true to this same view method, so false marks the failure
        // path; it is sent before logging, whether or not debug logging is on.
        this.presenter.view.onPrintStateResult(false);
        if (LogUtils.isDebugEnabled()) {
            LogUtils.error("SearchQuestionPresenter", "cancelJoinErrorBook onCallFail, errorMsg = " + errorMsg);
        }

    }
}

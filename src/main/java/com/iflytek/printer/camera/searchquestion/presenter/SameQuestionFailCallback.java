/*
 * Failure handler for the same-question search started by searchSameQuestion. It shows the common
 * network error hint through showToast rather than showError, then logs the message when debug
 * logging is on.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.R;
import com.iflytek.xxjhttp.callback.IRequestError;

class SameQuestionFailCallback implements IRequestError {
    final SearchQuestionPresenter presenter;

    SameQuestionFailCallback(SearchQuestionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String errorMsg) {
        this.presenter.view.showToast(this.presenter.context.getResources().getString(R.string.str_common_network_error_hint));
        if (LogUtils.isDebugEnabled()) {
            LogUtils.error("SearchQuestionPresenter", "mSameQuestionCallback onCallFail, errorMsg = " + errorMsg);
        }

    }
}

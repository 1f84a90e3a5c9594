/*
 * Failure handler for the by-id detail request that showQuestionAt issues for an uncached search
 * question other than the first. It logs when debug logging is on and shows the common network
 * error hint.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.R;
import com.iflytek.xxjhttp.callback.IRequestError;

class RequestByIdFailCallback implements IRequestError {
    final SearchQuestionPresenter presenter;

    RequestByIdFailCallback(SearchQuestionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String errorMsg) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.error("SearchQuestionPresenter", "mRequestByIdCallback onCallFail, errorMsg = " + errorMsg);
        }

        this.presenter.view.showError(this.presenter.context.getResources().getString(R.string.str_common_network_error_hint));
    }
}

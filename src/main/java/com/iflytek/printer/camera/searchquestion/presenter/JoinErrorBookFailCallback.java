/*
 * Failure handler for the by-id request that clickJoinErrorBook sends on a cache miss. It logs the
 * message when debug logging is on and shows the common network error hint instead of opening the
 * error-book page.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.R;
import com.iflytek.xxjhttp.callback.IRequestError;

class JoinErrorBookFailCallback implements IRequestError {
    final SearchQuestionPresenter presenter;

    JoinErrorBookFailCallback(SearchQuestionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String errorMsg) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.error("SearchQuestionPresenter", "mClickJoinErrorRequestCallback onCallFail, errorMsg = " + errorMsg);
        }

        this.presenter.view.showError(this.presenter.context.getResources().getString(R.string.str_common_network_error_hint));
    }
}

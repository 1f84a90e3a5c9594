/*
 * Failure handler for the by-id question request that clickAnalyze sends when a search question
 * has no cached detail. It logs the message when debug logging is enabled and shows the common
 * network error hint through the view's showError.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.R;
import com.iflytek.xxjhttp.callback.IRequestError;

class ClickAnalyzeFailCallback implements IRequestError {
    final SearchQuestionPresenter presenter;

    ClickAnalyzeFailCallback(SearchQuestionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String errorMsg) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.error("SearchQuestionPresenter", "mClickAnalyzeRequestCallback onCallFail, errorMsg = " + errorMsg);

        }

        this.presenter.view.showError(this.presenter.context.getResources().getString(R.string.str_common_network_error_hint));
    }
}

/*
 * Failure handler for the by-id request that clickPrint sends on a cache miss. It logs the message
 * when debug logging is enabled and shows the common network error hint in place of the print
 * preview.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.R;
import com.iflytek.xxjhttp.callback.IRequestError;

class PrintRequestFailCallback implements IRequestError {
    final SearchQuestionPresenter presenter;

    PrintRequestFailCallback(SearchQuestionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String errorMsg) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.error("SearchQuestionPresenter", "onClickPrintRequestCallback onCallFail, errorMsg = " + errorMsg);
        }

        this.presenter.view.showError(this.presenter.context.getResources().getString(R.string.str_common_network_error_hint));
    }
}

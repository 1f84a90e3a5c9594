/*
 * Turns any failed request into the generic network-error hint, shown through the presenter's
 * view. The error text from the request layer is only logged when debug logging is enabled and
 * never reaches the user.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.R;
import com.iflytek.xxjhttp.callback.IRequestError;

class SearchErrorCallback implements IRequestError {
    final SearchQuestionPresenter presenter;

    SearchErrorCallback(SearchQuestionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String errorMsg) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.error("SearchQuestionPresenter", "onClickPrintRequestCallback onCallFail, errorMsg = " +
                    errorMsg);
        }
        // The view's showError also cancels the search timeout and closes the loading dialog, so
        // the screen does not stay stuck loading after a failure.
        presenter.view.showError(presenter.context.getResources().getString(R.string.str_common_network_error_hint));
    }
}

/*
 * Failure handler for the image search request, wired into the presenter's ocrCallback. It logs
 * the message, records opcode FT03005 through OpLogReporter and shows the common network error
 * hint.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.R;
import com.iflytek.printer.depend.log.OpLogReporter;
import com.iflytek.printer.log.LogParamsFactory;
import com.iflytek.xxjhttp.callback.IRequestError;

class RequestFailCallback implements IRequestError {
    final SearchQuestionPresenter presenter;

    RequestFailCallback(SearchQuestionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String errorMsg) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.error("SearchQuestionPresenter", "mRequestCallback onCallFail, errorMsg = " + errorMsg);

        }

        // RequestSuccessCallback reports this opcode with d_result 1 or 2, so the value 3 here
        // separates the failure path in the op log.
        OpLogReporter.logOp(LogParamsFactory.<String, String>newParams().put("opcode", "FT03005").put("d_result", "3").build());
        this.presenter.view.showError(this.presenter.context.getResources().getString(R.string.str_common_network_error_hint));
    }
}

/*
 * Error side of the delete callback. It calls setJoinState(false) on the presenter's view, which
 * closes the activity's loading dialog, and logs the message when debug logging is on.
 */
package com.iflytek.printer.camera.changequestion.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestError;

class DeleteErrorListener implements IRequestError {
    final ChangeQuestionPresenter presenter;

    DeleteErrorListener(ChangeQuestionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String errorMsg) {
        presenter.view.setJoinState(false);
        if (LogUtils.isDebugEnabled()) {
            LogUtils.error("devtest", "cancelJoinErrorBook onCallFail, errorMsg = " + errorMsg);
        }
    }
}

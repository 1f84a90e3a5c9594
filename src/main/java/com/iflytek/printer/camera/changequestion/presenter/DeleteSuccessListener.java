/*
 * Success side of the delete callback. It casts the payload to a network result bean, logs it when
 * debug logging is on, and calls setJoinState(true) on the view, which the activity treats as a
 * completed cancel.
 */
package com.iflytek.printer.camera.changequestion.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;

class DeleteSuccessListener implements IRequestSuccess {
    final ChangeQuestionPresenter presenter;

    DeleteSuccessListener(ChangeQuestionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallSuccess(Object data) {
        handleDeleteSuccess((XXJNetResultBean) data);
    }

    public void handleDeleteSuccess(XXJNetResultBean data){
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("devtest", "cancelJoinErrorBook, onCallSuccess ,data = " + data);
        }
        presenter.view.setJoinState(true);
    }
}

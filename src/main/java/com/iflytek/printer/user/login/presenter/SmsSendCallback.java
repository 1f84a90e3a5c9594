/*
 * Receives the code-sending result. Success stores the result as the presenter's session, whose
 * message id login needs, then posts the success step; errors post the failure step.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.bean.SendMsgResult;

class SmsSendCallback implements Callback<SendMsgResult> {

    final SmsLoginPresenter presenter;

    SmsSendCallback(SmsLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(SendMsgResult data) {
        presenter.session = data;
        presenter.handler.post(new SmsSendSuccessRunnable(this));
    }

    @Override
    public void onError(String error, String method) {
        presenter.handler.post(new SmsSendFailRunnable(this));
    }
}

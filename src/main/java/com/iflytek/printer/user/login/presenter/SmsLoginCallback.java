/*
 * Relays the SMS login result to the UI thread. Unlike the mobile flow, any onResult counts as
 * success, even with null data, and errors post the failure step.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.account.UserInfo;

class SmsLoginCallback implements Callback<UserInfo> {

    final SmsLoginPresenter presenter;

    SmsLoginCallback(SmsLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(UserInfo data) {
        presenter.handler.post(new SmsLoginSuccessRunnable(this));
    }

    @Override
    public void onError(String error, String method) {
        presenter.handler.post(new SmsLoginFailRunnable(this));
    }
}

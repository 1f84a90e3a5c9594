/*
 * Relays the user-info load to the UI thread: non-null data posts the success step, and errors
 * post the failure step.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.account.UserInfo;

class MobileLoginCallback implements Callback<UserInfo> {

    final MobileLoginPresenter presenter;

    MobileLoginCallback(MobileLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(UserInfo data) {
        // A null result goes through onError, so both failure paths show the same message.
        if (data == null) {
            onError("", "");
            return;
        }
        presenter.handler.post(new MobileLoginSuccessRunnable(this));
    }

    @Override
    public void onError(String error, String method) {
        presenter.handler.post(new MobileLoginFailRunnable(this));
    }
}

package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.callback.Callback;

class UserPhoneCallback implements Callback {
    final UserPhonePresenter presenter;

    UserPhoneCallback(UserPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        presenter.handler.post(new UserPhoneSuccessTask(this));
    }

    @Override
    public void onError(String code, String message) {
        // The server's code and message go to postInfoPair as given, without going through handler
        // here.
        presenter.postInfoPair(code, message);
    }
}

package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.callback.Callback;

class UserProfileCallback implements Callback {
    final UserProfilePresenter presenter;

    UserProfileCallback(UserProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        // Both outcomes move onto the handler, and code and message are not passed on.
        presenter.handler.post(new UserProfileSuccessTask(this));
    }

    @Override
    public void onError(String code, String message) {
        presenter.handler.post(new UserProfileFailTask(this));
    }
}

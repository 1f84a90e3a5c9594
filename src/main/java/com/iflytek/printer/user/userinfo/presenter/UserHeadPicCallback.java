/*
 * Routes the result of a head picture change. UserHeadPicSuccessTask or UserHeadPicFailTask is
 * posted to the presenter's handler, and the error code and message are not passed on.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.callback.Callback;

class UserHeadPicCallback implements Callback {
    final UserHeadPicPresenter presenter;

    UserHeadPicCallback(UserHeadPicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        presenter.handler.post(new UserHeadPicSuccessTask(this));
    }

    @Override
    public void onError(String code, String message) {
        presenter.handler.post(new UserHeadPicFailTask(this));
    }
}

/*
 * Routes the result of a grade change. UserGradeSuccessTask or UserGradeFailTask is posted to the
 * presenter's handler, and the error code and message are not passed on.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.callback.Callback;

class UserGradeCallback implements Callback {
    final UserGradePresenter presenter;

    UserGradeCallback(UserGradePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        presenter.handler.post(new UserGradeSuccessTask(this));
    }

    @Override
    public void onError(String code, String message) {
        presenter.handler.post(new UserGradeFailTask(this));
    }
}

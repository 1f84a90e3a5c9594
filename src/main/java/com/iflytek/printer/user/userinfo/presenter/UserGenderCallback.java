/*
 * Routes the result of a gender change. Success is posted to the handler as UserGenderSuccessTask,
 * and failure goes through postError.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.callback.Callback;

class UserGenderCallback implements Callback {
    final UserGenderPresenter presenter;

    UserGenderCallback(UserGenderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        presenter.handler.post(new UserGenderSuccessTask(this));
    }

    @Override
    public void onError(String code, String message) {
        // Errors skip the handler and go straight to postError with a fixed text meaning the
        // change failed. The server code and message are ignored.
        presenter.postError("修改失败");
    }
}

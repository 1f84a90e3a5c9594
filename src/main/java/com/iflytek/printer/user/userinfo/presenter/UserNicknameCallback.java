/*
 * Routes the result of a nickname change. Success is posted to the handler as a task, and failure
 * goes through postInfoPair.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.callback.Callback;

class UserNicknameCallback implements Callback {
    final UserNicknamePresenter presenter;

    UserNicknameCallback(UserNicknamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        presenter.handler.post(new UserNicknameSuccessTask(this));
    }

    @Override
    public void onError(String code, String message) {
        // Unlike the grade and head picture callbacks, this one passes the server's code and
        // message on to the presenter.
        presenter.postInfoPair(code, message);
    }
}

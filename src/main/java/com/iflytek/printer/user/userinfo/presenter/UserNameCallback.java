package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.callback.Callback;

class UserNameCallback implements Callback {
    final UserNamePresenter presenter;

    UserNameCallback(UserNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        // Success goes onto the handler before the view is touched.
        presenter.handler.post(new UserNameSuccessTask(this));
    }

    @Override
    public void onError(String code, String message) {
        // code and message are ignored, and a fixed text is posted instead.
        presenter.postError("修改失败");
    }
}

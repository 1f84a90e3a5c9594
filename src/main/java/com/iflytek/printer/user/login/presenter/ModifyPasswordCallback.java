/*
 * First step of saving a grade. Success goes straight on to the model's login-state refresh with a
 * GradeSaveCallback, and failure posts the modify-failed message.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.callback.Callback;

class ModifyPasswordCallback implements Callback {

    final PasswordPresenter presenter;

    ModifyPasswordCallback(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object data) {
        presenter.model.setGrade(new GradeSaveCallback(this));
    }

    @Override
    public void onError(String error, String method) {
        presenter.handler.post(new ModifyPasswordFailRunnable(this));
    }
}

/*
 * Last step of saving a grade: success stores set_grade in RunConfig and posts the move to main,
 * and an error posts a failure.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.depend.cache.RunConfig;

class GradeSaveCallback implements Callback {

    final ModifyPasswordCallback modifyCallback;

    GradeSaveCallback(ModifyPasswordCallback modifyCallback) {
        this.modifyCallback = modifyCallback;
    }

    @Override
    public void onResult(Object data) {
        // The flag is stored before the UI step is posted, so it is set even if the view has
        // already detached.
        RunConfig.putBoolean("set_grade", true);
        modifyCallback.presenter.handler.post(new GradeSaveSuccessRunnable(this));
    }

    @Override
    public void onError(String error, String method) {
        modifyCallback.presenter.handler.post(new GradeSaveFailRunnable(this));
    }
}

/*
 * On the UI thread, shows the modify-failed message to an attached view when the login-state
 * refresh after a grade save fails.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.R;

class GradeSaveFailRunnable implements Runnable {

    final GradeSaveCallback callback;

    GradeSaveFailRunnable(GradeSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.modifyCallback.presenter.isViewAttached()) {
            callback.modifyCallback.presenter.view.showCode(R.string.modify_fail);
        }
    }
}

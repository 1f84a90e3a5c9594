/*
 * On the UI thread, shows the login-failed message and hides loading for an attached view after an
 * SMS login error.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.R;

class SmsLoginFailRunnable implements Runnable {

    final SmsLoginCallback callback;

    SmsLoginFailRunnable(SmsLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.showCode(R.string.login_fail);
            callback.presenter.view.dismissLoading();
        }
    }
}

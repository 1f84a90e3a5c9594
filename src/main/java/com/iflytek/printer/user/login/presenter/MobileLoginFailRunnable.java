/*
 * Used when loading user info fails or returns nothing. If a view is attached, it posts the
 * login-failed message through the presenter and hides loading.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.R;

class MobileLoginFailRunnable implements Runnable {

    final MobileLoginCallback callback;

    MobileLoginFailRunnable(MobileLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.presenter.isViewAttached()) {
            callback.presenter.postCode(R.string.login_fail);
            callback.presenter.view.dismissLoading();
        }
    }
}

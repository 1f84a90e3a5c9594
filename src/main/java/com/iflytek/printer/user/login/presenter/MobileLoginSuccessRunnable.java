/*
 * After user info loads, tells an attached view on the UI thread that login succeeded, and hides
 * the loading indicator.
 */
package com.iflytek.printer.user.login.presenter;

class MobileLoginSuccessRunnable implements Runnable {

    final MobileLoginCallback callback;

    MobileLoginSuccessRunnable(MobileLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.onLoginSuccess();
            callback.presenter.view.dismissLoading();
        }
    }
}

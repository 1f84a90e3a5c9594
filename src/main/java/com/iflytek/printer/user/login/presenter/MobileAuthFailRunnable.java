/*
 * On the UI thread, tells an attached view that login failed after a phone-number request error,
 * and hides loading.
 */
package com.iflytek.printer.user.login.presenter;

class MobileAuthFailRunnable implements Runnable {

    final MobileAuthCallback callback;

    MobileAuthFailRunnable(MobileAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.onLoginFailed();
            callback.presenter.view.dismissLoading();
        }
    }
}

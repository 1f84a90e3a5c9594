/*
 * On the UI thread, tells an attached view that SMS login succeeded and hides the loading
 * indicator.
 */
package com.iflytek.printer.user.login.presenter;

class SmsLoginSuccessRunnable implements Runnable {

    final SmsLoginCallback callback;

    SmsLoginSuccessRunnable(SmsLoginCallback callback) {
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

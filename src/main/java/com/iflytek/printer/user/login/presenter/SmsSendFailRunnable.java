/*
 * On the UI thread, tells an attached view that sending the code failed, and hides the loading
 * indicator.
 */
package com.iflytek.printer.user.login.presenter;

class SmsSendFailRunnable implements Runnable {

    final SmsSendCallback callback;

    SmsSendFailRunnable(SmsSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.onSendCodeFailed();
            callback.presenter.view.dismissLoading();
        }
    }
}

/*
 * On the UI thread, tells an attached view the code was sent, hides loading and starts the resend
 * countdown. With no view attached nothing happens, and the countdown does not start.
 */
package com.iflytek.printer.user.login.presenter;

class SmsSendSuccessRunnable implements Runnable {

    final SmsSendCallback callback;

    SmsSendSuccessRunnable(SmsSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.onSendCodeSuccess();
            callback.presenter.view.dismissLoading();
            // 发送短信成功后开始倒计时
            callback.presenter.startCountdown();
        }
    }
}

package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.user.login.view.MsgLoginView;

class SmsSendSuccessRunnable implements Runnable {

    final SmsSendCallback callback;

    SmsSendSuccessRunnable(SmsSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The countdown starts only if the view is still attached when success is handled.
        if (callback.presenter.isViewAttached()) {
            ((MsgLoginView) callback.presenter.view).onSendCodeSuccess();
            ((MsgLoginView) callback.presenter.view).dismissLoading();
            // 发送短信成功后开始倒计时
            callback.presenter.startCountdown();
        }
    }
}

package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.user.login.view.MsgLoginView;

class SmsLoginSuccessRunnable implements Runnable {

    final SmsLoginCallback callback;

    SmsLoginSuccessRunnable(SmsLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Skipped if the view has detached. Success comes before loading is dismissed.
        if (callback.presenter.isViewAttached()) {
            ((MsgLoginView) callback.presenter.view).onLoginSuccess();
            ((MsgLoginView) callback.presenter.view).dismissLoading();
        }
    }
}

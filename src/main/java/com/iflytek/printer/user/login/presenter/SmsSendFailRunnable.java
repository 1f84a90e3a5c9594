package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.user.login.view.MsgLoginView;

class SmsSendFailRunnable implements Runnable {

    final SmsSendCallback callback;

    SmsSendFailRunnable(SmsSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Skipped if the view has detached. Otherwise it reports failure and ends loading.
        if (callback.presenter.isViewAttached()) {
            ((MsgLoginView) callback.presenter.view).onSendCodeFailed();
            ((MsgLoginView) callback.presenter.view).dismissLoading();
        }
    }
}

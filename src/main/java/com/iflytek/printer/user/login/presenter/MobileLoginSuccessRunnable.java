package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.user.login.view.MobileLoginView;

class MobileLoginSuccessRunnable implements Runnable {

    final MobileLoginCallback callback;

    MobileLoginSuccessRunnable(MobileLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Skipped if the view has detached. Success is reported before loading is dismissed.
        if (callback.presenter.isViewAttached()) {
            ((MobileLoginView) callback.presenter.view).onLoginSuccess();
            ((MobileLoginView) callback.presenter.view).dismissLoading();
        }
    }
}

package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.user.login.view.MobileLoginView;

class MobileAuthFailRunnable implements Runnable {

    final MobileAuthCallback callback;

    MobileAuthFailRunnable(MobileAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Skipped if the view has detached. Otherwise it reports failure and ends loading.
        if (callback.presenter.isViewAttached()) {
            ((MobileLoginView) callback.presenter.view).onLoginFailed();
            ((MobileLoginView) callback.presenter.view).dismissLoading();
        }
    }
}

package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.user.login.view.MobileLoginView;

class MobileAuthSuccessRunnable implements Runnable {

    final MobileAuthCallback callback;
    final String securityPhone;

    MobileAuthSuccessRunnable(MobileAuthCallback callback, String securityPhone) {
        this.callback = callback;
        this.securityPhone = securityPhone;
    }

    @Override
    public void run() {
        // The number is shown only while the view is attached, and loading is dismissed after it.
        if (callback.presenter.isViewAttached()) {
            ((MobileLoginView) callback.presenter.view).showSecurityPhone(securityPhone);
            ((MobileLoginView) callback.presenter.view).dismissLoading();
        }
    }
}

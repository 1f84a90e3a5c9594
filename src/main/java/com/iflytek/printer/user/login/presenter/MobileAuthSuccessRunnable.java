/*
 * On the UI thread, shows the security phone from the SDK reply and hides the loading indicator,
 * but only while a view is attached.
 */
package com.iflytek.printer.user.login.presenter;

class MobileAuthSuccessRunnable implements Runnable {

    final MobileAuthCallback callback;
    final String securityPhone;

    MobileAuthSuccessRunnable(MobileAuthCallback callback, String securityPhone) {
        this.callback = callback;
        this.securityPhone = securityPhone;
    }

    @Override
    public void run() {
        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.showSecurityPhone(securityPhone);
            callback.presenter.view.dismissLoading();
        }
    }
}

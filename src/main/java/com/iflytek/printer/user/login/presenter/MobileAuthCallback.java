/*
 * Moves SDK phone-number results onto the presenter's handler. Every onResult shows securityPhone,
 * whatever its resultType or token, and every onError shows login failure.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.user.login.LoginCallback;

class MobileAuthCallback implements LoginCallback {

    final MobileLoginPresenter presenter;

    MobileAuthCallback(MobileLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(String requestId, long costTime, int resultType, String token, String securityPhone) {
        presenter.handler.post(new MobileAuthSuccessRunnable(this, securityPhone));
    }

    @Override
    public void onError(String error, String method) {
        presenter.handler.post(new MobileAuthFailRunnable(this));
    }
}

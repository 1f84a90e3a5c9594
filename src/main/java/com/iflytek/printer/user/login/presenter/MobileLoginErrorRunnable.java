/*
 * Posted when the operator cannot be determined. On the UI thread it reports login failure to an
 * attached view and hides loading.
 */
package com.iflytek.printer.user.login.presenter;

class MobileLoginErrorRunnable implements Runnable {

    final MobileLoginPresenter presenter;

    MobileLoginErrorRunnable(MobileLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.onLoginFailed();
            presenter.view.dismissLoading();
        }
    }
}

/*
 * Runs on the presenter's handler after an expired-login error, sending the user to the login
 * screen and then showing a log-in-again toast.
 */
package com.iflytek.printer.main.presenter;

import com.iflytek.printer.R;

class LoginExpiredTask implements Runnable {

    final ScanEventListener eventListener;

    LoginExpiredTask(ScanEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void run() {
        // The task runs after the error arrives, so the view may already be detached; then nothing
        // is shown.
        if (!eventListener.presenter.isViewAttached()) {
            return;
        }
        eventListener.presenter.view.showLogin();
        eventListener.presenter.view.showCode(R.string.please_login_again);
    }
}

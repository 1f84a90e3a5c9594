package com.iflytek.printer.main.presenter;

import com.iflytek.printer.R;
import com.iflytek.printer.main.view.MainView;

/**
 * Prompts for login again, on the presenter's handler.
 */
class LoginExpiredTask implements Runnable {

    final ScanEventListener eventListener;

    LoginExpiredTask(ScanEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void run() {
        // The task runs later than it was posted, so the view may already be detached.
        if (!eventListener.presenter.isViewAttached()) {
            return;
        }
        ((MainView) eventListener.presenter.view).showLogin();
        ((MainView) eventListener.presenter.view).showCode(R.string.please_login_again);
    }
}

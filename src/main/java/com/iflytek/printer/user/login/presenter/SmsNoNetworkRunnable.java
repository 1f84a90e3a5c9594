package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.R;
import com.iflytek.printer.user.login.view.MsgLoginView;

class SmsNoNetworkRunnable implements Runnable {

    final SmsLoginPresenter presenter;

    SmsNoNetworkRunnable(SmsLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // The message is dropped if the view detached before the handler ran.
        if (presenter.isViewAttached()) {
            ((MsgLoginView) presenter.view).showCode(R.string.no_network);
        }
    }
}

/*
 * Shows the no-network message to an attached view when an SMS send or login is tried offline.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.R;

class SmsNoNetworkRunnable implements Runnable {

    final SmsLoginPresenter presenter;

    SmsNoNetworkRunnable(SmsLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showCode(R.string.no_network);
        }
    }
}

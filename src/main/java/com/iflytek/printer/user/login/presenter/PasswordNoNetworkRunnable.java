/*
 * Shows the no-network message to an attached view; the password presenter posts it when a save is
 * tried offline.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.R;

class PasswordNoNetworkRunnable implements Runnable {

    final PasswordPresenter presenter;

    PasswordNoNetworkRunnable(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showCode(R.string.no_network);
        }
    }
}

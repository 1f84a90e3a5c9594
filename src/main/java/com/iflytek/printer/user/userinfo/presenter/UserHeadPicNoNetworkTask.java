/*
 * Posted when UserHeadPicPresenter finds no network. If the view is still attached, it shows the
 * no-network string code.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.R;

class UserHeadPicNoNetworkTask implements Runnable {
    final UserHeadPicPresenter presenter;

    UserHeadPicNoNetworkTask(UserHeadPicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showCode(R.string.no_network);
        }
    }
}

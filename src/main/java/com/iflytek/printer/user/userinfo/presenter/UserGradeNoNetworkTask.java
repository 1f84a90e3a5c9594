/*
 * Posted when UserGradePresenter finds no network. If the view is still attached, it shows the
 * no-network string code.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.R;

class UserGradeNoNetworkTask implements Runnable {
    final UserGradePresenter presenter;

    UserGradeNoNetworkTask(UserGradePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showCode(R.string.no_network);
        }
    }
}

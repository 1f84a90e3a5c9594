/*
 * Posted by UserGenderPresenter.refreshUser. It shows the user read at posting time, but only
 * while the view is attached.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.user.account.UserInfo;

class UserGenderShowTask implements Runnable {
    final UserGenderPresenter presenter;
    final UserInfo user;

    UserGenderShowTask(UserGenderPresenter presenter, UserInfo user) {
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showData(user);
        }
    }
}

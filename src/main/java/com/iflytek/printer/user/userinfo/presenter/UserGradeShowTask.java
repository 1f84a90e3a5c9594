/*
 * Posted by UserGradePresenter.refreshUser. It shows the user read at posting time, but only while
 * the view is attached.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.user.account.UserInfo;

class UserGradeShowTask implements Runnable {
    final UserGradePresenter presenter;
    final UserInfo user;

    UserGradeShowTask(UserGradePresenter presenter, UserInfo user) {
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

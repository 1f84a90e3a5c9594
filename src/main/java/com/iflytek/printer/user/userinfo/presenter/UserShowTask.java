/*
 * Posted by UserStatePresenter.showLoggedIn once a login is confirmed. If the view is still
 * attached, it shows the user.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.user.account.UserInfo;

class UserShowTask implements Runnable {
    final UserStatePresenter presenter;
    final UserInfo user;

    UserShowTask(UserStatePresenter presenter, UserInfo user) {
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

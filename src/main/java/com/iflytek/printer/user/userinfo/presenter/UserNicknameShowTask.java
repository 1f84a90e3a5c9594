/*
 * Posted by UserNicknamePresenter.refreshUser. It shows the user read at posting time, but only
 * while the view is attached.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.user.account.UserInfo;

class UserNicknameShowTask implements Runnable {
    final UserNicknamePresenter presenter;
    final UserInfo user;

    UserNicknameShowTask(UserNicknamePresenter presenter, UserInfo user) {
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

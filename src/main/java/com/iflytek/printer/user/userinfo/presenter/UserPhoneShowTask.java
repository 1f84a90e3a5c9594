package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.user.account.UserInfo;

class UserPhoneShowTask implements Runnable {
    final UserPhonePresenter presenter;
    final UserInfo user;

    UserPhoneShowTask(UserPhonePresenter presenter, UserInfo user) {
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public void run() {
        // Shows the user captured at post time. Skipped once the view has detached.
        if (presenter.isViewAttached()) {
            presenter.view.showData(user);
        }
    }
}

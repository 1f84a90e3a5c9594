/*
 * Routes a tap on the user header: opens the user info screen when the presenter reports a login,
 * and the login screen otherwise.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class UserHeadClickListener implements View.OnClickListener {

    final UserInfoFragment fragment;

    UserHeadClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.presenter.isLoggedIn()) {
            fragment.openUserInfo();
        } else {
            fragment.openLogin();
        }
    }

}

/*
 * Click handler for the user info screen whose onClick does nothing.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class UserInfoNoOpClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    UserInfoNoOpClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}

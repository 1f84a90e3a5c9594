/*
 * Closes the user info screen when its back control is tapped, by finishing UserInfoActivity.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class UserInfoBackClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    UserInfoBackClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

/*
 * Asks UserInfoActivity to start picking an image through requestPickImage when the edit control
 * is tapped.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class UserInfoEditClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    UserInfoEditClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestPickImage();
    }

}

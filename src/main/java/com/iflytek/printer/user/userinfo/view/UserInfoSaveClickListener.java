/*
 * Shows the gender dialog on UserInfoActivity through showGenderDialog when the bound control is
 * tapped.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class UserInfoSaveClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    UserInfoSaveClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showGenderDialog();
    }

}

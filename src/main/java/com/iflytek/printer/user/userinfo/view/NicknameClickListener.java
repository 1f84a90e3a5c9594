/*
 * Opens the nickname editor from the user info screen by starting ModifyNicknameActivity with an
 * explicit intent and no extras.
 */
package com.iflytek.printer.user.userinfo.view;

import android.content.Intent;
import android.view.View;

class NicknameClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    NicknameClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ModifyNicknameActivity.class);
        activity.startActivity(intent);
    }

}

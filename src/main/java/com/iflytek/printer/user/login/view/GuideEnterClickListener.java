/*
 * Handles the confirm button on the login guide screen by routing on the stored profile: to grade
 * setup when the phase or grade code is empty, otherwise to the main screen.
 */
package com.iflytek.printer.user.login.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.account.UserInfo;

class GuideEnterClickListener implements View.OnClickListener {
    final LoginGuideActivity activity;

    GuideEnterClickListener(LoginGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInfo info = AccountManagerImpl.getInstance().getUserInfo();
        // With no stored user info the click does nothing, and on both routes the guide activity
        // is left open because nothing here finishes it.
        if (info != null) {
            if (TextUtils.isEmpty(info.getPhaseCode()) || TextUtils.isEmpty(info.getGradeCode())) {
                Intent intent = new Intent(activity, SetUserGradeActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            }
        }
    }
}

/*
 * Click handler that has the owning UserInfoFragment open the settings screen through openSetting.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class SettingClickListener implements View.OnClickListener {

    final UserInfoFragment fragment;

    SettingClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openSetting();
    }

}

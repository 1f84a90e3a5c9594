/*
 * Opens the delete-account page through the settings activity when its item is clicked.
 */
package com.iflytek.printer.user.setting.view;

import android.view.View;

class OpenDeleteAccountListener implements View.OnClickListener {

    final SettingActivity activity;


    OpenDeleteAccountListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openDeleteAccount();
    }
}

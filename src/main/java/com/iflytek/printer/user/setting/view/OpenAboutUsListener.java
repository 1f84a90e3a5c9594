/*
 * Opens the about-us page through the settings activity when its item is clicked.
 */
package com.iflytek.printer.user.setting.view;

import android.view.View;

class OpenAboutUsListener implements View.OnClickListener {

    final SettingActivity activity;


    OpenAboutUsListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAboutUs();
    }
}

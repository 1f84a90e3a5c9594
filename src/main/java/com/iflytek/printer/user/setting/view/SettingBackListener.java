/*
 * Closes the settings screen when the back control is clicked, by finishing the held activity.
 */
package com.iflytek.printer.user.setting.view;

import android.view.View;

class SettingBackListener implements View.OnClickListener {

    final SettingActivity activity;


    SettingBackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * Click listener whose click does nothing; the settings screen sets it on the phone-number item.
 */
package com.iflytek.printer.user.setting.view;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final SettingActivity activity;


    EmptyClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}

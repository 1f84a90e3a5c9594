/*
 * Click handler that switches the SMS login screen from code entry back to phone-number entry by
 * calling its activity's showPhoneInput.
 */
package com.iflytek.printer.user.login.view;

import android.view.View;

class ChangePhoneClickListener implements View.OnClickListener {
    final MsgLoginActivity activity;

    ChangePhoneClickListener(MsgLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPhoneInput();
    }
}

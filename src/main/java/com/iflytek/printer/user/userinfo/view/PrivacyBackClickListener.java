/*
 * Closes the page shown by UserPrivacyActivity when its back control is tapped, by finishing that
 * activity.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class PrivacyBackClickListener implements View.OnClickListener {

    final UserPrivacyActivity activity;

    PrivacyBackClickListener(UserPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

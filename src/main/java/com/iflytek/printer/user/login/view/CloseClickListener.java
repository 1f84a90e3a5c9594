/*
 * Click handler that closes the SMS login screen by finishing the activity it was built with.
 */
package com.iflytek.printer.user.login.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MsgLoginActivity activity;

    CloseClickListener(MsgLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

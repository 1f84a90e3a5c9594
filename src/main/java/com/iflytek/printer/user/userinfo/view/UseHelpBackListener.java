/*
 * Click handler for a back control that finishes the UseHelpActivity it was built with, on any
 * click.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class UseHelpBackListener implements View.OnClickListener {

    final UseHelpActivity activity;

    UseHelpBackListener(UseHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

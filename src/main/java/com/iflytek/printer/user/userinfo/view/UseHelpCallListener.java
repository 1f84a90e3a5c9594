/*
 * Click handler for a call control that asks its UseHelpActivity to start the customer-service
 * call flow on any click.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class UseHelpCallListener implements View.OnClickListener {

    final UseHelpActivity activity;

    UseHelpCallListener(UseHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callService();
    }
}

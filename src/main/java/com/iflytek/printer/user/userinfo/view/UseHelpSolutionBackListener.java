/*
 * Click handler for a back control that finishes the UseHelpSolutionActivity it was built with, on
 * any click.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class UseHelpSolutionBackListener implements View.OnClickListener {

    final UseHelpSolutionActivity activity;

    UseHelpSolutionBackListener(UseHelpSolutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

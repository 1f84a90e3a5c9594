/*
 * Click handler for a back control that finishes the AboutUsActivity it was built with, on any
 * click.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class AboutUsBackListener implements View.OnClickListener {

    final AboutUsActivity activity;

    AboutUsBackListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Disagree button of the welcome dialog: the splash screen closes without saving consent, so the
 * dialog returns on the next launch.
 */
package com.iflytek.printer.main.view;

import android.view.View;

class QuitClickListener implements View.OnClickListener {
    final SplashActivity activity;

    QuitClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

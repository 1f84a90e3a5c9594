/*
 * Agree button of the welcome dialog: consent is saved first, so later launches and MainActivity's
 * update check see it, then the main screen opens and the dialog closes.
 */
package com.iflytek.printer.main.view;

import android.view.View;

import com.iflytek.printer.depend.cache.RunConfig;

class AgreeClickListener implements View.OnClickListener {
    final SplashActivity activity;

    AgreeClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RunConfig.setPrivacyPolicyAuthorized(true);
        activity.goToMain();
        activity.welcomeDialog.dismiss();
    }
}

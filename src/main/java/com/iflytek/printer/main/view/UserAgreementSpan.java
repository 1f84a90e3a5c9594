/*
 * Clickable span over the user-agreement phrase of the welcome text; a tap opens
 * UserPrivacyActivity with an extra asking it to load the user agreement.
 */
package com.iflytek.printer.main.view;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iflytek.printer.user.userinfo.view.UserPrivacyActivity;

class UserAgreementSpan extends ClickableSpan {
    final SplashActivity activity;

    UserAgreementSpan(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, UserPrivacyActivity.class);
        intent.putExtra("LOAD_CONTENT", "userAgreement");
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base link styling is kept, except that the underline is turned off.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}

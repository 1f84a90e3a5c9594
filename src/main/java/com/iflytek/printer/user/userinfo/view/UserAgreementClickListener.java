/*
 * Opens UserPrivacyActivity from the about screen with LOAD_CONTENT set to "userAgreement"; the
 * privacy policy link uses the same key.
 */
package com.iflytek.printer.user.userinfo.view;

import android.content.Intent;
import android.view.View;

class UserAgreementClickListener implements View.OnClickListener {

    final AboutUsActivity activity;

    UserAgreementClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserPrivacyActivity.class);
        intent.putExtra("LOAD_CONTENT", "userAgreement");
        activity.startActivity(intent);
    }
}

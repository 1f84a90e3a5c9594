/*
 * Opens UserPrivacyActivity from the about screen with LOAD_CONTENT set to "privacyPolicy";
 * UserAgreementClickListener opens the same activity with a different value.
 */
package com.iflytek.printer.user.userinfo.view;

import android.content.Intent;
import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {

    final AboutUsActivity activity;

    PrivacyPolicyClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserPrivacyActivity.class);
        intent.putExtra("LOAD_CONTENT", "privacyPolicy");
        activity.startActivity(intent);
    }
}

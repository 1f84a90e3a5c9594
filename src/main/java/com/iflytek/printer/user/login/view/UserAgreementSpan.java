/*
 * Clickable span for the user-agreement phrase on the one-tap login screen. When online, a click
 * opens UserPrivacyActivity with LOAD_CONTENT set to "userAgreement"; when offline, it only shows
 * the network error toast.
 */
package com.iflytek.printer.user.login.view;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iflytek.common.display.NetworkUtils;
import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;
import com.iflytek.printer.user.userinfo.view.UserPrivacyActivity;

class UserAgreementSpan extends ClickableSpan {
    final MobileLoginActivity activity;

    UserAgreementSpan(MobileLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil2.showToast(activity, R.string.network_connection_exception, true);
            return;
        }

        final Intent intent = new Intent(activity, UserPrivacyActivity.class);
        intent.putExtra("LOAD_CONTENT", "userAgreement");
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link drawing first, so the underline has to be cleared after
        // it; the color comes from a separate ForegroundColorSpan.
        super.updateDrawState(ds);
        // 去掉下划线
        ds.setUnderlineText(false);
    }
}

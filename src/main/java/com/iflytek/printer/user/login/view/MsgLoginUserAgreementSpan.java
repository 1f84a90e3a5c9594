/*
 * Clickable text span on the message-login screen. When offline it shows a network-error toast;
 * otherwise it opens the user agreement page. Its text is drawn without an underline.
 */
package com.iflytek.printer.user.login.view;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.printer.R;
import com.iflytek.printer.user.userinfo.view.UserPrivacyActivity;

/**
 * 用户协议
 */
class MsgLoginUserAgreementSpan extends ClickableSpan {

    final MsgLoginActivity activity;


    MsgLoginUserAgreementSpan(MsgLoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean available = NetworkUtils.isNetworkAvailable(activity);
        // An offline tap stops here with a toast instead of opening the page.
        if (!available) {
            ToastUtil2.show(activity, R.string.network_connection_exception, true);
            return;
        }
        Intent intent = new Intent(activity, UserPrivacyActivity.class);
        // The privacy policy span sends privacyPolicy under the same key, so one activity class
        // serves both texts.
        intent.putExtra("LOAD_CONTENT", "userAgreement");
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The super call keeps the standard link styling; only the underline is turned off
        // afterwards.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}

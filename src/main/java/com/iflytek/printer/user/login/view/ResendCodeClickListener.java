/*
 * Resend-code handler for SMS login, gated by the Boolean tag on the activity's resendView.
 */
package com.iflytek.printer.user.login.view;

import android.view.View;

class ResendCodeClickListener implements View.OnClickListener {
    final MsgLoginActivity activity;

    ResendCodeClickListener(MsgLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A true tag, set after a successful send or by setResendText(…, true), blocks the
        // request; the tag must hold a Boolean or the cast fails.
        if ((Boolean) activity.resendView.getTag()) {
            return;
        }
        activity.presenter.resendSmsCode();
    }
}

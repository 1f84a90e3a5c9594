/*
 * Send-code handler for SMS login: it reads the typed phone number and asks the presenter to send
 * a code, but only when the agreement box is checked.
 */
package com.iflytek.printer.user.login.view;

import android.text.Editable;
import android.view.View;

import com.iflytek.printer.R;

class SubmitLoginClickListener implements View.OnClickListener {
    final MsgLoginActivity activity;

    SubmitLoginClickListener(MsgLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Editable edit = activity.phoneInput.getText();
        if (edit == null) {
            return;
        }
        // If the box is unchecked, a toast is shown, the keyboard is hidden and no code is sent;
        // otherwise the text goes to the presenter as typed, even when empty.
        if (!activity.agreeCheckBox.isChecked()) {
            activity.showCode(R.string.agree_privacy_policy_toast2);
            activity.hideKeyboard();
            return;
        }
        activity.presenter.sendSmsCode(edit.toString());
    }
}

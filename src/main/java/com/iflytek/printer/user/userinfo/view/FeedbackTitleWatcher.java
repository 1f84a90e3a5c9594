/*
 * Tracks the contact field's length after each edit, updating its counter and colour and working
 * out again from both fields whether submit is allowed.
 */
package com.iflytek.printer.user.userinfo.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;

class FeedbackTitleWatcher implements TextWatcher {

    final FeedbackActivity activity;

    FeedbackTitleWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Counter example: 12 characters gives "12/50".
        activity.contactLengthText.setText(s.length() + "/50");
        // The check uses >=, so reaching exactly 50 characters already disables submit, shows the
        // toast and turns the counter red.
        if (s.length() >= 50) {
            ToastUtil2.showToast(activity, "字数超过50", false);
            activity.submitButton.setEnabled(false);
            activity.contactLengthText.setTextColor(activity.getResources().getColor(R.color.colorFFFF4132));
        } else {
            // Submit stays off while the question is empty or over its 300 limit.
            activity.submitButton.setEnabled(activity.questionEdit.length() > 0 && activity.questionEdit.length() <= 300);
            activity.contactLengthText.setTextColor(activity.getResources().getColor(R.color.color80333333));
        }
    }

}

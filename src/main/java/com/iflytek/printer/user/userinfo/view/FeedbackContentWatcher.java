/*
 * Keeps the feedback question's length counter, counter colour and submit button in step with the
 * text on every change. onTextChanged first enables submit for any non-empty text, then the
 * over-300 check can switch it back off and turn the counter red. The before and after callbacks
 * do nothing.
 */
package com.iflytek.printer.user.userinfo.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;

class FeedbackContentWatcher implements TextWatcher {

    final FeedbackActivity activity;

    FeedbackContentWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The counter is updated before the limit check, so 120 characters shows "120/300" and an
        // overflow shows as "301/300".
        activity.questionLengthText.setText(s.length() + "/300");
        if (TextUtils.isEmpty(s)) {
            activity.submitButton.setEnabled(false);
        } else {
            activity.submitButton.setEnabled(true);
        }

        // At 301 characters the enable from just above is undone, and a toast appears on every
        // change made while the text stays over the limit.
        if (s.length() > 300) {
            ToastUtil2.showToast(activity, "字数超过300", false);
            activity.submitButton.setEnabled(false);
            activity.questionLengthText.setTextColor(activity.getResources().getColor(R.color.colorFFFF4132));
        } else if (!TextUtils.isEmpty(s)) {
            activity.submitButton.setEnabled(true);
            activity.questionLengthText.setTextColor(activity.getResources().getColor(R.color.color80333333));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}

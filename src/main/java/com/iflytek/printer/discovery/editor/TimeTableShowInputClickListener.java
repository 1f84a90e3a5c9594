/*
 * Shows the input container in place of the candidate container. It then makes the input view
 * focusable in touch mode, requests focus for it, and shows the keyboard for it.
 */
package com.iflytek.printer.discovery.editor;

import android.view.View;

class TimeTableShowInputClickListener implements View.OnClickListener {

    final TimeTableEditActivity activity;

    TimeTableShowInputClickListener(TimeTableEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputContainer.setVisibility(View.VISIBLE);
        activity.candidateContainer.setVisibility(View.GONE);
        activity.inputView.setFocusableInTouchMode(true);
        activity.inputView.setFocusable(true);
        activity.inputView.requestFocus();
        activity.showKeyboard(activity.inputView);
    }
}

/*
 * Submit-button counterpart of the editor action: text of at most 6 characters goes into the
 * selected cell and selection moves to the next cell, while longer text only shows a toast.
 */
package com.iflytek.printer.discovery.editor;

import android.view.View;

import com.iflytek.common.util.toast.ToastUtil2;

class TimeTableSubmitClickListener implements View.OnClickListener {

    final TimeTableEditActivity activity;

    TimeTableSubmitClickListener(TimeTableEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.inputView.getText().toString();
        if (text.length() > 6) {
            ToastUtil2.show(activity, "最多输入6个字", false);
        } else {
            activity.selectedCell.setText(text);
            activity.selectNextCell();
        }
    }
}

/*
 * Handles the keyboard's editor action for the time-table input. Text longer than 6 characters
 * shows a toast and stays in the input; shorter text goes into the selected cell, and the next
 * cell is selected. Returning true consumes every action.
 */
package com.iflytek.printer.discovery.editor;

import android.view.KeyEvent;
import android.widget.TextView;

import com.iflytek.common.util.toast.ToastUtil2;

class TimeTableEditorActionListener implements TextView.OnEditorActionListener {

    final TimeTableEditActivity activity;

    TimeTableEditorActionListener(TimeTableEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String text = activity.inputView.getText().toString();
        if (text.length() > 6) {
            ToastUtil2.show(activity, "最多输入6个字", false);
        } else {
            activity.selectedCell.setText(text);
            activity.selectNextCell();
        }
        return true;
    }
}

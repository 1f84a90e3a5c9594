/*
 * Copies the clicked tag's text into the selected cell and moves to the next cell; the clicked
 * view must be a TextView.
 */
package com.iflytek.printer.discovery.editor;

import android.view.View;
import android.widget.TextView;

class TimeTableTagClickListener implements View.OnClickListener {

    final TimeTableEditActivity activity;

    TimeTableTagClickListener(TimeTableEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextView tagView = (TextView)v;
        activity.selectedCell.setText(tagView.getText());
        activity.selectNextCell();
    }
}

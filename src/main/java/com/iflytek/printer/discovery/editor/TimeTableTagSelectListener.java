/*
 * Fills the selected cell with the subject at the clicked tag's position in the activity's
 * subjects list, then moves to the next cell.
 */
package com.iflytek.printer.discovery.editor;

import com.iflytek.printer.commonui.TagLayout.OnTagClickListener2;
import com.iflytek.printer.commonui.TagLayout.TagLayout;

class TimeTableTagSelectListener implements OnTagClickListener2 {

    final TimeTableEditActivity activity;

    TimeTableTagSelectListener(TimeTableEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(TagLayout parent, int position) {
        activity.selectedCell.setText(activity.subjects.get(position));
        activity.selectNextCell();
    }
}

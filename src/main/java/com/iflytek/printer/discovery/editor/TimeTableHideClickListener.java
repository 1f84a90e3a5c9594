/*
 * Ends cell editing: deselects and clears the selected cell if there is one, hides the keyboard,
 * and hides both the input and candidate containers.
 */
package com.iflytek.printer.discovery.editor;

import android.view.View;

class TimeTableHideClickListener implements View.OnClickListener {

    final TimeTableEditActivity activity;

    TimeTableHideClickListener(TimeTableEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedCell != null) {
            activity.selectedCell.setSelected(false);
        }
        activity.selectedCell = null;
        activity.hideKeyboard(activity.inputView);
        activity.inputContainer.setVisibility(View.GONE);
        activity.candidateContainer.setVisibility(View.GONE);
    }
}

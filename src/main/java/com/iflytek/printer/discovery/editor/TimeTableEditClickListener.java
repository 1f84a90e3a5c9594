/*
 * On click, measures how far the input container sits below the stored page top. After 200 ms it
 * passes that distance as a height to TimeTableHeightRunnable, and it hides the keyboard right
 * away.
 */
package com.iflytek.printer.discovery.editor;

import android.view.View;

import com.iflytek.printer.R;

class TimeTableEditClickListener implements View.OnClickListener {

    final TimeTableEditActivity activity;

    TimeTableEditClickListener(TimeTableEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int[] idsContainer = new int[2];
        activity.inputContainer.getLocationOnScreen(idsContainer);
        int topY = idsContainer[1];
        int candidateHeight = activity.getResources().getDimensionPixelOffset(R.dimen.px_264);
        int keyboardHeight = activity.getResources().getDimensionPixelOffset(R.dimen.px_825);
        int scrollY = 0;
        // The distance is used only when it exceeds the candidate height plus 200. Otherwise 0 is
        // passed, and the runnable keeps the current height.
        if (activity.pageCount - topY > candidateHeight + 200) {
            scrollY = activity.pageCount - topY;
        }
        activity.scrollView.postDelayed(new TimeTableHeightRunnable(this, scrollY), 200);
        activity.hideKeyboard(activity.inputView);
    }
}

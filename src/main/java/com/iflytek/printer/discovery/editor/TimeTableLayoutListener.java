package com.iflytek.printer.discovery.editor;

import android.view.View;

/**
 * When the page around the input bar changes height (the keyboard opens or closes), scrolls the
 * selected cell back into view above the input bar.
 */
class TimeTableLayoutListener implements View.OnLayoutChangeListener {

    final TimeTableEditActivity activity;

    TimeTableLayoutListener(TimeTableEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom != oldBottom) {
            activity.scrollToSelected();
        }
    }
}

/*
 * Records the on-screen Y of the input view's parent in the activity's pageCount.
 * TimeTableEditClickListener later compares this value with the input container's Y. The parent
 * must be a RelativeLayout.
 */
package com.iflytek.printer.discovery.editor;

import android.widget.RelativeLayout;

class TimeTableLocationRunnable implements Runnable {

    final TimeTableEditActivity activity;

    TimeTableLocationRunnable(TimeTableEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int[] idsPage = new int[2];
        RelativeLayout pageView = ((RelativeLayout)activity.inputView.getParent());
        pageView.getLocationOnScreen(idsPage);
        activity.pageCount = idsPage[1];
    }
}

/*
 * Swaps the input container for the candidate container. Before the swap it sets the candidate
 * container's height to the given value when that value is above 200; a value of 200 or less keeps
 * the existing height.
 */
package com.iflytek.printer.discovery.editor;

import android.view.View;
import android.view.ViewGroup;

class TimeTableHeightRunnable implements Runnable {

    final TimeTableEditClickListener parent;
    final int height;

    TimeTableHeightRunnable(TimeTableEditClickListener parent, int height) {
        this.parent = parent;
        this.height = height;
    }

    @Override
    public void run() {
        if (height > 200) {
            ViewGroup.LayoutParams layoutParams = parent.activity.candidateContainer.getLayoutParams();
            layoutParams.height = height;
            parent.activity.candidateContainer.setLayoutParams(layoutParams);
        }
        parent.activity.inputContainer.setVisibility(View.GONE);
        parent.activity.candidateContainer.setVisibility(View.VISIBLE);
    }
}

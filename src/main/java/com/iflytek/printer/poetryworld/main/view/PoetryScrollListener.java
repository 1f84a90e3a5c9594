/*
 * Shows or hides the pinned grade bar as the main poetry list scrolls. It stores the first visible
 * row in the activity's firstVisiblePosition, so the bar is toggled and its text reset only when
 * that row changes, not on every scroll step.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class PoetryScrollListener extends RecyclerView.OnScrollListener {
    final PoetryWorldMainActivity activity;

    PoetryScrollListener(PoetryWorldMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        if (activity.firstVisiblePosition
                != activity.layoutManager.findFirstVisibleItemPosition()) {
            activity.firstVisiblePosition = activity.layoutManager.findFirstVisibleItemPosition();
            // When types are present, row 4 is the grade row, so the bar appears once that row
            // reaches the top.
            if (activity.firstVisiblePosition < 4) {
                activity.stickyTitle.setVisibility(View.GONE);
            } else if (activity.firstVisiblePosition >= 4) {
                activity.stickyTitle.setVisibility(View.VISIBLE);
                activity.titleText.setText(activity.selectedGrade);
            }
        }
    }
}

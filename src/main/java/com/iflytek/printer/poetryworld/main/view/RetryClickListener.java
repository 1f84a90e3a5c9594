/*
 * Runs loadData again when the error page's action is tapped. It shares the activity's
 * lastClickTime, so a retry within 500 ms of any other tap is dropped.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final PoetryWorldMainActivity activity;

    RetryClickListener(PoetryWorldMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Math.abs(System.currentTimeMillis() - activity.lastClickTime) < 500) {
            return;
        }
        activity.lastClickTime = System.currentTimeMillis();
        activity.loadData();
    }
}

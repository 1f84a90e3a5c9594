/*
 * Reloads the detail from the error page's action button and ignores taps within 500 ms of the
 * activity's lastClickTime, which print taps also update.
 */
package com.iflytek.printer.poetryworld.detail.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final PoetryDetailActivity activity;

    RetryClickListener(PoetryDetailActivity activity) {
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

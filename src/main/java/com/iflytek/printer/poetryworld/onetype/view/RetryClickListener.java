/*
 * Click handler for the error page's action. It reruns the activity's first-page load, including
 * the network check and the loading dialog.
 */
package com.iflytek.printer.poetryworld.onetype.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final OneTypePoetryListActivity activity;

    RetryClickListener(OneTypePoetryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadData();
    }
}

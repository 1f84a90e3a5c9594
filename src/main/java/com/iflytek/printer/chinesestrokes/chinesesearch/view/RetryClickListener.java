/*
 * Error-view action: requests the detail again for the activity's stored keyword.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ChineseSearchActivity activity;

    RetryClickListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.loadDetail(activity.keyword);
    }
}

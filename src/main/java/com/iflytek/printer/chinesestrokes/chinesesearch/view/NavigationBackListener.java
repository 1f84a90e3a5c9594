/*
 * Back button in the navigation bar: finishes the search activity.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.view;

import android.view.View;

class NavigationBackListener implements View.OnClickListener {
    final ChineseSearchActivity activity;

    NavigationBackListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

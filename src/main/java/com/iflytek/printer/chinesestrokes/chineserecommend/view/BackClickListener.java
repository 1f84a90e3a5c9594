/*
 * Closes the recommendation screen when the navigation bar's back button is clicked.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ChineseRecommendActivity activity;

    BackClickListener(ChineseRecommendActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}

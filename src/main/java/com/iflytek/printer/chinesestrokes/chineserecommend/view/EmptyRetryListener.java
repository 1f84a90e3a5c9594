/*
 * Retries the recommendation request when the empty page's action is clicked; the presenter first
 * switches the screen back to loading.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.view;

import android.view.View;

class EmptyRetryListener implements View.OnClickListener {


    final ChineseRecommendActivity activity;

    EmptyRetryListener(ChineseRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.presenter.requestRecommend();
    }

}

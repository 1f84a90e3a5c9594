/*
 * Retries the recommendation request from the load-error page's action button; the presenter first
 * switches the screen back to loading.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.view;

import android.view.View;

class LoadErrorRetryListener implements View.OnClickListener {

    final ChineseRecommendActivity activity;

    LoadErrorRetryListener(ChineseRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.presenter.requestRecommend();
    }

}

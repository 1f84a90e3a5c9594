/*
 * When the error page's action button is tapped, retries fetching the character detail for the
 * activity's current word through its presenter.
 */
package com.iflytek.printer.chinesestrokes.chinesedetail.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ChineseDetailActivity activity;
    RetryClickListener(ChineseDetailActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.presenter.loadCharacterDetail(activity.word);
    }
}

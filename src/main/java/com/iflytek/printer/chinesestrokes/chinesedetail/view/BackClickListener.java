/*
 * Closes the character detail screen by finishing the activity when the navigation bar's back
 * button is tapped.
 */
package com.iflytek.printer.chinesestrokes.chinesedetail.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ChineseDetailActivity activity;
    BackClickListener(ChineseDetailActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

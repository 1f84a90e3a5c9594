/*
 * Finishes the held CommonWebViewActivity whenever the view it is attached to is clicked, acting
 * as that page's back handler.
 */
package com.iflytek.printer.common.web;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CommonWebViewActivity activity;

    BackClickListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Closes the feedback screen when its back control is tapped, by finishing the FeedbackActivity
 * passed in at construction.
 */
package com.iflytek.printer.user.userinfo.view;

import android.view.View;

class FeedbackBackClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackBackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

/*
 * Handles the back button on the tag manager screen by detaching the presenter from the activity,
 * then closing the activity.
 */
package com.iflytek.printer.errortopic.questiontagmanage.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final QuestionTagManagerActivity activity;

    BackClickListener(QuestionTagManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.detachView();
        activity.finish();
    }
}

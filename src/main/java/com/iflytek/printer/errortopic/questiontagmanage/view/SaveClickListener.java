/*
 * Save button handler that passes the activity's question and tag list to the presenter's
 * saveTags, reading both at click time.
 */
package com.iflytek.printer.errortopic.questiontagmanage.view;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final QuestionTagManagerActivity activity;

    SaveClickListener(QuestionTagManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.saveTags(activity.question, activity.tags);
    }
}

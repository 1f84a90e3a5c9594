/*
 * Retry handler on the error view that asks the activity's presenter to load the questions again.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final ErrorQuestionBookActivity activity;

    ReloadClickListener(ErrorQuestionBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.presenter.loadQuestions();
    }
}

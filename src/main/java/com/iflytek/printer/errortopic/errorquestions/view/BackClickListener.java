/*
 * Click handler that closes the error-question book screen by finishing the activity it was given.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ErrorQuestionBookActivity activity;

    BackClickListener(ErrorQuestionBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

/*
 * Sends the question text, the selected photo paths and the contact text to the feedback presenter
 * when submit is tapped.
 */
package com.iflytek.printer.user.userinfo.view;

import android.text.Editable;
import android.view.View;

class FeedbackSubmitClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Editable e = activity.questionEdit.getText();
        // Nothing is submitted if the question field has no Editable.
        if (e != null && e.toString() != null) {
            activity.presenter.submitFeedback(e.toString(), activity.photoPaths, activity.contactEdit.getText().toString());
        }
    }

}

/*
 * Opens the filter screen for a result with request code 1. When the current source has a
 * description, it is passed as the subject code.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.content.Intent;
import android.view.View;

import com.iflytek.printer.errortopic.errorquestions.data.ErrorQuestionSource;

class FilterClickListener implements View.OnClickListener {

    final ErrorQuestionBookActivity activity;

    FilterClickListener(ErrorQuestionBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ErrorQuestionBookFilterActivity.class);

        // 当前的科目信息传递过去
        if(this.activity.questions.size() > this.activity.currentIndex) {
            ErrorQuestionSource source = this.activity.questions.get(this.activity.currentIndex);
            String subjectCode = source.getDescription();
            if (subjectCode != null) {
                intent.putExtra("subjectCode", subjectCode);
            }
        }

        this.activity.startActivityForResult(intent, 1);
    }
}

/*
 * Handles the confirm button of the delete dialog: it logs, then asks the shared
 * ErrorQuestionProvider to delete the question, passing success and failure callbacks that point
 * back to this listener.
 */
package com.iflytek.printer.errortopic.questiondetail.view;

import android.content.DialogInterface;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionProvider;

class DeleteConfirmListener implements DialogInterface.OnClickListener {


    final QuestionDetailActivity activity;

    DeleteConfirmListener(QuestionDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HtmlLogger.debug("QuestionDetailActivity", "delete wrongtopic ok");
        // The question's update time serves as its key, as in the findQuestion lookup in onCreate.
        ErrorQuestionProvider.getInstance().deleteQuestion(activity.question.getUpdateTime(), new DeleteSuccessCallback(this), new DeleteFailCallback(this));
    }
}

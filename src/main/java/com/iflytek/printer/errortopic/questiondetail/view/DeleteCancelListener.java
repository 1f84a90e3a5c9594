/*
 * Handles the second, cancel button of the delete confirmation dialog shown by
 * QuestionDetailActivity; it only writes a debug log entry and leaves the question and provider
 * untouched.
 */
package com.iflytek.printer.errortopic.questiondetail.view;

import android.content.DialogInterface;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;

class DeleteCancelListener implements DialogInterface.OnClickListener{

    final QuestionDetailActivity activity;

    DeleteCancelListener(QuestionDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HtmlLogger.debug("QuestionDetailActivity", "delete wrongtopic cancel");
    }
}

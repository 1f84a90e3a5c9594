/*
 * Main-thread handler that finishes the similar-question activity with an error when it receives a
 * message whose what is 1; any other code is ignored. It holds the activity only through a weak
 * reference, so a message handled after the activity is collected does nothing.
 */
package com.iflytek.printer.camera.searchquestion.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SimilarQuestionHandler extends Handler {
  public WeakReference<SimilarQuestionActivity> weakActivity;
    final SimilarQuestionActivity activity;
    /**
     * Only the second argument is kept, and only through a WeakReference.
     */
    SimilarQuestionHandler(SimilarQuestionActivity similarQuestionActivity, SimilarQuestionActivity referencedActivity) {
        super();
        activity = null;
        weakActivity = new WeakReference<SimilarQuestionActivity>(referencedActivity);
    }
    @Override
    public void handleMessage(Message message){
        SimilarQuestionActivity referent = weakActivity.get();
        if(referent == null){
            return;
        }
        if(message.what == 1){
            referent.finishWithError();
        }
    }
}

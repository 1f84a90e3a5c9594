package com.iflytek.printer.camera.changequestion.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the activity only through a weak reference. handleMessage stops once the
 * reference is cleared, and otherwise acts on no message.
 */
public class ChangeQuestionHandler extends Handler {
    final ChangeQuestionActivity activity;
    public WeakReference<ChangeQuestionActivity> activityRef;

    ChangeQuestionHandler(ChangeQuestionActivity activity, ChangeQuestionActivity activity1) {
        super();
        this.activity = null;
        this.activityRef = new WeakReference<>(activity1);
    }

    @Override
    public void handleMessage(Message msg) {
        ChangeQuestionActivity theActivity = activityRef.get();
        if (theActivity == null) {
            return;
        }

        int what = msg.what;
    }
}

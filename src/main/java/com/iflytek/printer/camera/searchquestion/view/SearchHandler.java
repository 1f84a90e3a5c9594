/*
 * Handler that turns message 1 into a timeout report for the search screen. It logs operation
 * FT03005 with d_result 3 and shows the timeout error string on the activity.
 */
package com.iflytek.printer.camera.searchquestion.view;

import android.os.Handler;
import android.os.Message;

import com.iflytek.printer.R;
import com.iflytek.printer.depend.log.OpLogReporter;
import com.iflytek.printer.log.LogParamsFactory;

import java.lang.ref.WeakReference;

public class SearchHandler extends Handler {
    final SearchQuestionActivity activity;
    public WeakReference<SearchQuestionActivity> activityRef;

    /**
     * The implicit no-argument Handler constructor binds it to the looper of the creating thread.
     * The first argument is not stored.
     */
    SearchHandler(SearchQuestionActivity activity, SearchQuestionActivity activity1) {
        this.activity = null;
        this.activityRef = new WeakReference<>(activity1);
    }

    @Override
    public void handleMessage(Message msg) {
        // Only the weak reference is read, so a queued message does not keep the activity alive.
        // Once the activity is collected, messages are dropped.
        final SearchQuestionActivity activity = this.activityRef.get();
        if (activity != null) {
            if (msg.what == 1) {
                OpLogReporter.logOp(LogParamsFactory.<String, String>newParams().put("opcode", "FT03005")
                        .put("d_result", "3")
                        .build());
                activity.showError(activity.getResources().getString(R.string.net_err_timeout));
            }
        }
    }
}

package com.iflytek.printer.mathpractice.correct.view;

import android.os.Handler;
import android.os.Message;

import com.iflytek.printer.R;

import java.lang.ref.WeakReference;

/**
 * Runs the result, timeout and retry steps on the looper it was created on. That is the main
 * thread, because it is built in onCreate.
 */
public class CorrectHandler extends Handler
{
    public WeakReference<TakePicCorrectActivity> activityRef;
    final TakePicCorrectActivity activity;

    /**
     * onCreate passes the same activity for both arguments. Only the second is kept, weakly, and
     * handleMessage acts on that weak one.
     */
    CorrectHandler(TakePicCorrectActivity outer, TakePicCorrectActivity activity)
    {
        super();
        this.activity = null;
        this.activityRef = new WeakReference<TakePicCorrectActivity>(activity);
    }

    public void handleMessage(Message msg)
    {
        TakePicCorrectActivity activity = activityRef.get();
        if (activity != null)
        {
            // 1: request timeout, 2: result ready, 3: retry drawing marks, 4: network error
            switch (msg.what)
            {
                case 1:
                    activity.showMessagePair(null, activity.getResources().getString(R.string.net_err_timeout));
                    break;
                case 2:
                    activity.showResultLayout();
                    break;
                case 3:
                    activity.renderMarks();
                    break;
                case 4:
                    activity.showMessagePair(null, activity.getResources().getString(R.string.str_common_network_error_hint));
                    break;
            }
        }
    }
}

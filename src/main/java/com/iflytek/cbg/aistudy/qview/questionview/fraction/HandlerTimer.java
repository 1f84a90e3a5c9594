/*
 * Repeating timer built on a Handler bound to the constructing thread's Looper: start posts one
 * message at once, and each handled message calls the listener and re-posts itself after
 * mTimeSpace milliseconds while started. stop clears the pending message, and the chain also ends
 * once the weakly held listener is collected.
 */
package com.iflytek.cbg.aistudy.qview.questionview.fraction;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class HandlerTimer extends Handler {
    private static final String TAG = "HandlerTimer";

    private static final int MSG_ID = 1024;

    private boolean mIsStarted = false;

    private long mTimeSpace = 500;
    private final WeakReference<ITimerListener> mRef;

    HandlerTimer(ITimerListener listener, long timeSpace) {
        mRef = new WeakReference<>(listener);
        mTimeSpace = timeSpace;
    }

    public void start() {
        // Prevents a second parallel message chain, which would double the tick rate.
        if (mIsStarted) {
            return;
        }

        mIsStarted = true;
        sendEmptyMessage(MSG_ID);
    }

    public void stop() {
        mIsStarted = false;
        removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == MSG_ID) {
            final ITimerListener fractionView = mRef.get();
            if (fractionView == null) {
                return;
            }

            fractionView.onTimer();

            if (mIsStarted) {
                sendEmptyMessageDelayed(MSG_ID, mTimeSpace);
            }
        }
    }

    public interface ITimerListener {
        void onTimer();
    }
}

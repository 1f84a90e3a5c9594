/*
 * Handler running on a named HandlerThread obtained from ThreadPools, at background priority
 * unless another is given.
 */
package com.iflytek.easytrans.core.thread.looper;

import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.iflytek.easytrans.core.thread.pool.ThreadPools;

public class LooperHandler extends Handler {

    public LooperHandler(String name) {
        this(name, Process.THREAD_PRIORITY_BACKGROUND);
    }

    public LooperHandler(String name, int priority) {
        // Reusing a name with a different priority makes ThreadPools throw a RuntimeException.
        super(ThreadPools.getHandlerThread(name, priority).getLooper());
    }

    /**
     * Messages without a callback are dropped here.
     */
    @Override
    public void handleMessage(Message msg) {

    }
}

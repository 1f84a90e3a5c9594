/*
 * A Handler on the constructing thread's looper that calls a listener's onTimer at once and then
 * every 500 ms until stopped. The listener is held only weakly, so the timer does not by itself
 * keep it alive.
 */
package com.iflytek.cbg.aistudy.biz;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 使用Handler来实现定时器
 */
public class HandlerTimer extends Handler {
    private static final int MSG_ID = 1024;
    /**
     * 检查逻辑监听器，需要处理具体的逻辑
     */
    public interface ITimerListener {
        /**
         * 处理检查
         */
        void onTimer();
    }

    private final WeakReference<ITimerListener> mRef;
    /**
     * 是否已经被开始
     */
    private boolean mIsStarted = false;

    /**
     * 构造函数
     *
     * @param listener 检查逻辑监听器
     */
    public HandlerTimer(ITimerListener listener) {
        super();
        mRef = new WeakReference<>(listener);
    }

    /**
     * 开始检测
     */
    public void startCheck() {
        // This guard keeps repeated calls from queuing a second chain of ticks.
        if (mIsStarted)
            return;
        mIsStarted = true;
        sendEmptyMessage(MSG_ID);
    }

    /**
     * 停止检测
     */
    public void stop() {
        mIsStarted = false;
        // A null token removes every pending message of this handler, which ends the chain;
        // startCheck can then start a new one.
        removeCallbacksAndMessages(null);
    }

    /**
     * 处理检测消息
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_ID) {
            ITimerListener listener = mRef.get();
            // Once the listener has been collected, no next tick is queued, so the chain ends.
            if (listener == null)
                return;
            listener.onTimer();
            this.sendEmptyMessageDelayed(MSG_ID, 500);
        }
    }
}

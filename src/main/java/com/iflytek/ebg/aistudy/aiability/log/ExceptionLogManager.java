/*
 * A process-wide singleton that forwards logged exceptions to one optional listener. logError
 * drops null input and posts each throwable to the main looper, so the listener runs on the main
 * thread, after logError has returned.
 */
package com.iflytek.ebg.aistudy.aiability.log;

import android.os.Handler;
import android.os.Looper;

/**
 * 定义： 异常日志处理类
 */
public class ExceptionLogManager {

    /**
     * This is read when the posted task runs, so the listener set at that moment receives the
     * error, not the one set when logError was called; null stops delivery.
     */
    ExceptionLogListener mExceptionLogListener;

    private static volatile ExceptionLogManager sInstance;

    /**
     * Bound to Looper.getMainLooper() at class load, so every task posted here runs on the main
     * thread whatever thread the caller is on.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Double-checked locking: the volatile sInstance lets a thread that sees it non-null also see
     * a fully built instance, and the lock ensures only one is created.
     */
    public static ExceptionLogManager getInstance() {
        if (null == sInstance) {
            synchronized (ExceptionLogManager.class) {
                if (null == sInstance) {
                    sInstance = new ExceptionLogManager();
                }
            }
        }
        return sInstance;
    }

    public void setExceptionLogListener(ExceptionLogListener exceptionLogListener) {
        mExceptionLogListener = exceptionLogListener;
    }

    public ExceptionLogListener getExceptionLogListener() {
        return mExceptionLogListener;
    }

    /**
     * 异常日志
     */
    public void logError(final Throwable e) {
        if (e == null) {
            return;
        }
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (null != mExceptionLogListener) {
                    mExceptionLogListener.onOccurException(e);
                }
            }
        });
    }
}

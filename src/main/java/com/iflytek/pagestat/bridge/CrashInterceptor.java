/*
 * Crash handler: if crash logging is on, it records the crash and then always passes the exception
 * to the previous handler.
 */
package com.iflytek.pagestat.bridge;

import android.os.Message;

import com.iflytek.pagestat.persist.PersistUtil;

/**
 * 捕获崩溃
 */
public final class CrashInterceptor implements Thread.UncaughtExceptionHandler {
    private CrossProcessLogger bridge;
    public CrashInterceptor(Thread.UncaughtExceptionHandler defaultHandler, CrossProcessLogger bridge){
        this.defaultHandler = defaultHandler;
        this.bridge = bridge;
    }
    /**
     * 是否记录崩溃
     */
    private boolean enabled = true;
    private Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        if (enabled) {
            // The log process writes the crash time itself. Any other process asks the log process
            // to do so through a message posted on the bridge.
            if (bridge.isRemoteProcess) {
                PersistUtil.recordCrashTime();
            } else {
                // 7: 通知独立进程记录crash
                bridge.post(Message.obtain(null, 7));
            }
        }
        // If there was no previous handler, nothing more happens after the record.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}

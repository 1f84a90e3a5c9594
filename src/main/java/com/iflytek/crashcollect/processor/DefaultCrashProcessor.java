/*
 * Only logs when debug logging is on and never calls terminateProcess, so it neither kills the
 * process nor invokes a callback set on it.
 */
package com.iflytek.crashcollect.processor;

import android.content.Context;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 * <b> 默认的崩溃处理器，不进行具体的处理</b>
 */
public class DefaultCrashProcessor extends AbsCrashProcessor{

    private static final String tag = DefaultCrashProcessor.class.getSimpleName();


    /**
     * 仅打印日志，不进行具体的操作
     */
    @Override
    public void handleCrash(Context context, CrashInfo crashInfo) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug(tag, "handleCrash");
        }
    }

}

/*
 * Trims a crash record in place by clearing its thread information and system logcat, then returns
 * the same object and logs the result when debug logging is on.
 */
package com.iflytek.crashcollect.crashupload.shrink;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 *
 * <b>功能描述</b> 数据收缩器，使用精简模式进行处理，故，会过滤掉线程信息和系统日志<br>
 */
public class LiteDataShrinker implements DataShrinker {

    @Override
    public CrashInfo shrink(CrashInfo info) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("crashcollector_LiteDataShrink", "shrinkDatas");
        }

        // A null record skips trimming and is returned as null.
        if (info != null) {
            info.threadsInfos = null;
            info.systemLogCat = null;
        }

        if (LogUtils.isDebugEnabled() && null != info) {
            LogUtils.debug("crashcollector_LiteDataShrink", "after shrinkDatas:" + info.toJson());
        }

        return info;
    }
}

/*
 * Returns a crash record unchanged and logs its JSON form when debug logging is on; a null record
 * is returned as null.
 */
package com.iflytek.crashcollect.crashupload.shrink;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 *
 * <b>功能描述</b> 全量数据收缩器，不过滤任何数据 <br>
 */
public class FullDataShrinker implements DataShrinker {

    @Override
    public CrashInfo shrink(CrashInfo info) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("crashcollector_FullDataShrink", "shrinkDatas");
        }

        // The null check keeps toJson from being called on a missing record.
        if (LogUtils.isDebugEnabled() && null != info) {
            LogUtils.debug("crashcollector_FullDataShrink", "after shrinkDatas:" + info.toJson());
        }

        return info;
    }
}

package com.iflytek.crashcollect.processor;

import android.content.Context;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 * <b> 基础崩溃分析器</b>
 * <p>
 * <b>功能描述：</b> 提供基础的崩溃信息分析操作， <br>
 * <b>使用说明：</b> 由{@link  CrashProcessorFactory#create(CrashInfo)}创建 <br>
 */

public class BaseCrashProcessor extends AbsCrashProcessor{

    /**
     * 提供最基本的崩溃分析
     * @param context apn上下文
     * @param crashInfo 崩溃信息
     */
    @Override
    public void handleCrash(Context context, CrashInfo crashInfo) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("crashcollector_BaseCrashProcessor", "handleCrash");
        }

        // Null info returns without terminating. Otherwise this only terminates the process, or
        // runs the callback, with no further analysis.
        if (crashInfo == null) {
            return;
        }

        super.terminateProcess();
    }

}

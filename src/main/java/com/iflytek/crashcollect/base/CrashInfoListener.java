package com.iflytek.crashcollect.base;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 * 收集到崩溃信息时回调
 */
public interface CrashInfoListener
{
    /**
     * @param crashInfo 崩溃信息
     */
    void onCrash(CrashInfo crashInfo);
}

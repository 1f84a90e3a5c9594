package com.iflytek.crashcollect.internal.api;

import com.iflytek.crashcollect.userstrategy.UserStrategy;

/**
 * 供同一开发方的组件使用的崩溃采集设置。
 */
public class CrashInternalApi {

    /**
     * 多应用协作模式：几个应用把崩溃写到同一个目录，各条崩溃以 appTag 标明来自哪个应用。
     *
     * @param appTag   本应用的标识，写入崩溃信息的 usedApp
     * @param cacheDir 共用的崩溃文件目录
     */
    public static void setMultiAppCooperativeMode(String appTag, String cacheDir) {
        UserStrategy.setUsedApp(appTag);
        UserStrategy.setCrashLogCacheDir(cacheDir);
        UserStrategy.setMulAppCooperativeMode(true);
    }
}

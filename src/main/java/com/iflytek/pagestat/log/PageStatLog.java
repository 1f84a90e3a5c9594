/*
 * Sends info and error lines to LogUtils, adding the prefix "pagestat_" to every tag.
 */
package com.iflytek.pagestat.log;

import com.iflytek.common.util.log.LogUtils;

/**
 * 日志打印
 */
public final class PageStatLog {
    /**
     * 普通日志
     * @param tag
     * @param message
     */
    public static void info(String tag,String message){
        LogUtils.info("pagestat_"+tag, message);
    }

    public static void error(String tag,String message){
        LogUtils.error("pagestat_"+tag,message);
    }
}

/*
 * Checks whether a log time, given as epoch seconds in text, is over thirty days old.
 */
package com.iflytek.printer.log.util;

/**
 * 日志工具类
 */
public class LogUtils {

    /**
     * 判断时间日志是否过期
     * @param logCTime 日志时间
     */
    public static boolean isExpired(String logCTime) {
        final long days = 30;
        // Non-numeric or null text throws NumberFormatException.
        long timestamp = Long.parseLong(logCTime) * 1000L;
        long now = System.currentTimeMillis();
        return now - timestamp > days * 24 * 60 * 60 * 1000;
    }
}

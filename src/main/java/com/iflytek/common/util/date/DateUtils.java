package com.iflytek.common.util.date;

import com.iflytek.common.date.DateUtils2;

public class DateUtils {

    /** 当前时间按 pattern 格式化；pattern 为空时用 yyyy-MM-dd HH:mm:ss */
    public static String formatCurrentTime(String pattern) {
        return DateUtils2.formatCurrentTime(pattern);
    }
}

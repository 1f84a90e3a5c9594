/*
 * Formats millisecond timestamps with the default locale, falling back to Locale.CHINA when none
 * is set.
 */
package com.iflytek.easytrans.core.util.misc;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateUtils2 {
    public static String formatTime(long time) {
        // Takes milliseconds since the epoch and prints to millisecond precision in the default
        // time zone.
        return format("yyyy-MM-dd HH:mm:ss.SSS", time);
    }

    public static String format(String pattern, long date) {
        // A new SimpleDateFormat per call means concurrent callers share no formatter; an invalid
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, getLocale()).format(date);
    }

    public static String now() {
        return formatTime(System.currentTimeMillis());
    }

    public static Locale getLocale() {
        Locale locale = Locale.getDefault();
        return locale != null ? locale : Locale.CHINA;
    }
}

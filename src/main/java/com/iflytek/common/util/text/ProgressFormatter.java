/*
 * Turns progress over max into a whole percentage, clamped to 0 through 100 and computed with
 * integer division.
 */
package com.iflytek.common.util.text;

public class ProgressFormatter {

    /** 进度百分比文本，如 "45%"；max 不大于 0 时为 "0%" */
    public static String format(long progress, long max) {
        if (max <= 0) {
            return "0%";
        }
        // The division truncates, so 3 of 7 gives 300 / 7 = 42; progress past max gives 100, and
        // negative progress gives 0.
        long percent = Math.max(0, Math.min(100, progress * 100 / max));
        return percent + "%";
    }
}

/*
 * Computes upload delays that spread requests around the top and the half of the hour. Both delay
 * methods share one static Calendar and are synchronized on the class, and isAllowedTime is only
 * called from inside them.
 */
package com.iflytek.statssdk.upload;

import com.iflytek.common.date.DateUtils2;
import com.iflytek.statssdk.config.LogConfigManager;
import com.iflytek.statssdk.utils.LogX;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class UploadTimeHelper {

    private static Calendar calendar;

    /**
     * Returns 0 unless the target time is in a configured upload hour, inside a minute window, and
     * past the random draw. Otherwise the time moves to the nearest boundary and a random 5 to 25
     * minutes is added. For example, 10:32 moves back to 10:30 and lands between 10:35 and 10:55,
     * a delay of 3 to 23 minutes.
     */
    public static synchronized long getRushTimeDelay(String logType, long targetTime) {
        if (calendar == null) {
            calendar = Calendar.getInstance(Locale.CHINA);
        }

        calendar.setTimeInMillis(targetTime);
        if (!isAllowedTime(logType, calendar, true)) {
            return 0;
        }

        int minute = calendar.get(Calendar.MINUTE);
        int diffMinute = 0;
        if (minute <= 5) {
            diffMinute = -minute;// 回到整点
        } else if (minute >= 25 && minute <= 35) {
            diffMinute = 30 - minute;// 回到半点
        } else {
            // isAllowedTime has passed, so only minutes 55 to 59 reach this branch.
            diffMinute = 60 - minute;// 回到下一个整点
        }

        long fixedTime = targetTime + diffMinute * 60 * 1000L;
        fixedTime += (5 + Math.random() * 20) * 60 * 1000L;
        if (LogX.isEnabled()) {
            LogX.warnLegacy("UploadTimeHelper", "getRushTimeFixDelay | rush time, fix to: "
                    + DateUtils2.formatDateTime(fixedTime));
        }

        return fixedTime - targetTime;
    }

    // 10 ~ 20 秒
    public static synchronized long getRetryDelay(long targetTime) {
        if (calendar == null) {
            calendar = Calendar.getInstance(Locale.CHINA);
        }

        calendar.setTimeInMillis(targetTime);
        long delay = 10 * 1000L;
        // The hour is not checked here: minute 40 always gives exactly 10 s, and minute 2 gives 10
        // to 20 s 70% of the time.
        if (isAllowedTime(null, calendar, false)) {
            delay += (long) (Math.random() * 10 * 1000L);
        }

        return delay;
    }

    /**
     * Uses the absolute gap, so a time more than delta in the future also counts as expired.
     */
    public static boolean isExpired(long time, long delta) {
        long now = System.currentTimeMillis();
        return Math.abs(now - time) > delta;
    }

    /**
     * Minutes 0–5, 25–35 and 55–59 pass, and with calculateHour a null or non-matching hour list
     * fails first. Even inside a window, 30% of calls return false.
     */
    private static boolean isAllowedTime(String logType, Calendar calendar, boolean calculateHour) {
        if (calculateHour) {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            List<Integer> hourPeriodList = LogConfigManager.getUploadHours(logType);

            if (hourPeriodList == null || !hourPeriodList.contains(hour)) {
                return false;
            }
        }

        int minute = calendar.get(Calendar.MINUTE);
        if (minute > 5 && minute < 25) {
            // 不在正负5分钟以内
            return false;
        }

        if (minute > 35 && minute < 55) {
            // 不在半点正负5分钟以内
            return false;
        }

        // 按 30% 概率随机放过
        if (Math.random() < 0.3) {
            return false;
        }

        return true;
    }

}

/*
 * Date helpers built on Calendar and SimpleDateFormat. They compare calendar days, parse and
 * format times in the default locale, and count whole days between two millisecond times. Each
 * call builds its own SimpleDateFormat, so the methods share no formatter state.
 */
package com.iflytek.common.date;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateUtils2 {

	public static boolean isSameDayAsNow(long time) {
		return isSameDay(System.currentTimeMillis(), time);
	}

	/**
	 * Both times are split in the default time zone, so two instants a minute apart on either side
	 * of local midnight count as different days.
	 */
	public static boolean isSameDay(long time1, long time2) {
		Calendar calendar1 = Calendar.getInstance();
		calendar1.setTimeInMillis(time1);
		int year1 = calendar1.get(Calendar.YEAR);
		int month1 = calendar1.get(Calendar.MONTH);
		int day1 = calendar1.get(Calendar.DAY_OF_MONTH);

		Calendar calendar2 = Calendar.getInstance();
		calendar2.setTimeInMillis(time2);
		int year2 = calendar2.get(Calendar.YEAR);
		int month2 = calendar2.get(Calendar.MONTH);
		int day2 = calendar2.get(Calendar.DAY_OF_MONTH);
		return year1 == year2 && month1 == month2 && day1 == day2;
	}

	/**
	 * Returns epoch milliseconds, or 0 when either argument is empty or when parsing throws.
	 */
	public static long parseDate(String pattern, String date) {
		if (!TextUtils.isEmpty(pattern) && !TextUtils.isEmpty(date)) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(pattern, getLocale());
				return format.parse(date).getTime();
			} catch (Exception e) {
				return 0L;
			}
		} else {
			return 0L;
		}
	}

	public static String formatCurrentTime(String pattern) {
		if (TextUtils.isEmpty(pattern)) {
			pattern = "yyyy-MM-dd HH:mm:ss";
		}

		SimpleDateFormat format = new SimpleDateFormat(pattern, getLocale());
		return format.format(System.currentTimeMillis());
	}

	public static String formatDateTime(long time) {
		return formatTime("yyyy-MM-dd HH:mm:ss", time);
	}

	public static String formatDateTimeMillis(long time) {
		return formatTime("yyyy-MM-dd HH:mm:ss.SSS", time);
	}

	public static String formatTime(String fmt, long time) {
		SimpleDateFormat sdf = new SimpleDateFormat(fmt, getLocale());
		return sdf.format(time);
	}

	public static String formatNowMillis() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", getLocale());
		return sdf.format(System.currentTimeMillis());
	}

	public static Locale getLocale() {
		Locale locale = Locale.getDefault();
		// Locale.CHINA is used only if the default locale comes back null.
		return locale != null ? locale : Locale.CHINA;
	}

	public static int daysBetween(long startDate, long endDate) {
		// Each time is cut back to a multiple of 86400000 ms, which is a UTC day from the epoch
		// rather than a local one. For example, a start of 90000000 becomes 86400000 and an end of
		// 180000000 becomes 172800000, which gives 1.
		long date0 = startDate - startDate % 86400000L;
		long date1 = endDate - endDate % 86400000L;
		return (int) ((date1 - date0) / 86400000L);
	}
}

package com.iflytek.elpmobile.framework.ui.widget.htmlparse.log;

import android.util.Log;

/**
 * HTML日志工具
 */
public class HtmlLogger {
	/**
	 * 是否记录
	 */
	private static boolean enabled = false;

	/**
	 * 设置日志状态
	 * 
	 * @param enabled
	 *            是否记录
	 */
	public static void setEnabled(boolean enabled) {
		// A process-wide switch: one call turns logging on or off for every caller of this class.
		HtmlLogger.enabled = enabled;
	}

	/**
	 * 获取日志状态
	 * 
	 * @return true为记录，反之为不记录
	 */
	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * 记录Verbose级别日志
	 * 
	 * @param tag
	 *            分类
	 * @param msg
	 *            消息
	 * @return 写入的字节数，未记录时为0
	 */
	public static int verbose(String tag, String msg) {
		// Every tag gets the HTV_ prefix, so the tag "Parser" is logged as "HTV_Parser". While
		// logging is disabled nothing is written and 0 is returned.
		if (enabled) {
			return Log.v("HTV_" + tag, msg);
		}
		return 0;
	}

	/**
	 * 记录Debug级别日志
	 * 
	 * @param tag
	 *            分类
	 * @param msg
	 *            消息
	 * @return 写入的字节数，未记录时为0
	 */
	public static int debug(String tag, String msg) {
		if (enabled) {
			return Log.d("HTV_" + tag, msg);
		}
		return 0;
	}

	/**
	 * 记录Debug级别日志，并在Log中添加Throwable信息
	 * 
	 * @param tag
	 *            分类
	 * @param msg
	 *            消息
	 * @param tr
	 *            事件Throwable信息
	 * @return 写入的字节数，未记录时为0
	 */
	public static int debugWithThrowable(String tag, String msg, Throwable tr) {
		if (enabled) {
			// Same as debug, but also hands the throwable to Log so its stack trace is printed.
			return Log.d("HTV_" + tag, msg, tr);
		}
		return 0;
	}

	/**
	 * 记录Warn级别日志
	 * 
	 * @param tag
	 *            分类
	 * @param msg
	 *            消息
	 * @return 写入的字节数，未记录时为0
	 */
	public static int warn(String tag, String msg) {
		if (enabled) {
			return Log.w("HTV_" + tag, msg);
		}
		return 0;
	}

	/**
	 * 记录Error级别日志
	 * 
	 * @param tag
	 *            分类
	 * @param msg
	 *            消息
	 * @return 写入的字节数，未记录时为0
	 */
	public static int error(String tag, String msg) {
		if (enabled) {
			return Log.e("HTV_" + tag, msg);
		}
		return 0;
	}

	/**
	 * 记录Error级别日志，并在Log中添加Throwable信息
	 * 
	 * @param tag
	 *            分类
	 * @param msg
	 *            消息
	 * @param tr
	 *            事件Throwable信息
	 * @return 写入的字节数，未记录时为0
	 */
	public static int errorWithThrowable(String tag, String msg, Throwable tr) {
		if (enabled) {
			// Same as error, but also hands the throwable to Log so its stack trace is printed.
			return Log.e("HTV_" + tag, msg, tr);
		}
		return 0;
	}

}

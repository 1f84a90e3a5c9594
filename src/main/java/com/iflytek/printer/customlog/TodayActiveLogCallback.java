/*
 * Scans all activeLog rows for the first one whose sn equals the task's sn and whose create time,
 * read as seconds, falls on the current day. It then reports that row, or null, to the task's
 * callback. Rows with an empty create time are skipped. A create time that fails to parse stops
 * the scan and reports an error instead of a result.
 */
package com.iflytek.printer.customlog;

import android.text.TextUtils;

import com.iflytek.common.date.DateUtils2;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.log.model.ActiveLog;
import com.iflytek.printer.log.model.LogDbInfo;

import java.util.List;

class TodayActiveLogCallback implements Callback<List<LogDbInfo<ActiveLog>>> {

	final TodayActiveLogTask task;

	TodayActiveLogCallback(final TodayActiveLogTask task) {
		this.task = task;
	}

	@Override
	public void onResult(List<LogDbInfo<ActiveLog>> result) {
		if (HtmlLogger.isEnabled()) {
			HtmlLogger.debug(CustomLogManager.TAG + "_" + "CustomLogCacher", "queryTodayActiveLogBySn() | queryLogs ! result: " + result);
		}

		LogDbInfo<ActiveLog> todayLog = null;
		for (int i = 0; i < result.size(); i++) {
			LogDbInfo<ActiveLog> logDbInfo = result.get(i);
			if (logDbInfo != null) {
				if (TextUtils.equals(task.sn, logDbInfo.getSn())) {
					String createTimeStr = logDbInfo.getCreateTime();
					if (!TextUtils.isEmpty(createTimeStr)) {
						try {
							long createTime = Long.parseLong(createTimeStr);
							// createTime holds seconds, so it is multiplied by 1000 to get
							// milliseconds before the same-day check.
							if (DateUtils2.isSameDayAsNow(createTime * 1000)) {
								if (HtmlLogger.isEnabled()) {
									HtmlLogger.debug(CustomLogManager.TAG + "_" + "CustomLogCacher", "queryTodayActiveLogBySn() | queryLogs ! log is today, return! ");
								}
								// 同一天
								todayLog = logDbInfo;
								// Breaking here ensures onResult is called only once for a match.
								break;
							}
						} catch (Exception e) {
							if (HtmlLogger.isEnabled()) {
								HtmlLogger.debug(CustomLogManager.TAG + "_" + "CustomLogCacher", "Exception: " + e);
							}
							// A parse failure reports an error and stops scanning, so no onResult
							// follows.
							task.callback.onError("", "");
							return;
						}
					}
				}
			}
		}
		// todayLog is still null here when no row matched both the sn and the current day.
		task.callback.onResult(todayLog);
	}

	/**
	 * Forwards through notifyError, which skips a null callback.
	 */
	@Override
	public void onError(String errorCode, String errorMsg) {
		task.manager.notifyError(errorCode, errorMsg, task.callback);
	}
}

/*
 * Receives every activeLog row from a full query and deletes, in one batch, the rows that are no
 * longer needed. A row is dropped when its create time is expired and it is not the first row seen
 * for its sn, or when it was created on an earlier day and its state is "2". The deletion runs
 * synchronously through the manager's database helper.
 */
package com.iflytek.printer.customlog;

import android.text.TextUtils;

import com.iflytek.common.date.DateUtils2;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.log.model.ActiveLog;
import com.iflytek.printer.log.model.LogDbInfo;
import com.iflytek.printer.log.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

class CleanActiveLogCallback implements Callback<List<LogDbInfo<ActiveLog>>> {

	final CleanActiveLogTask task;

	CleanActiveLogCallback(final CleanActiveLogTask task) {
		this.task = task;
	}

	@Override
	public void onResult(List<LogDbInfo<ActiveLog>> result) {
		List<String> deleteLogIds = new ArrayList<String>();
		for (int i = 0; i < result.size(); i++) {
			LogDbInfo<ActiveLog> logDbInfo = result.get(i);
			if (logDbInfo != null) {
				String createTime = logDbInfo.getCreateTime();
				if (LogUtils.isExpired(createTime) && !logDbInfo.isFirstLog()) {
					// 待删除
					deleteLogIds.add(logDbInfo.getLogId());
					continue;
				}
				// createTime holds seconds, so it is multiplied by 1000 to get milliseconds.
				// Long.parseLong throws on a null or non-numeric value, and nothing in this method
				// catches it.
				if (!DateUtils2.isSameDayAsNow(Long.parseLong(createTime) * 1000)) {
					// 不同一天
					if (TextUtils.equals(logDbInfo.getState(), "2")) {
						deleteLogIds.add(logDbInfo.getLogId());
						continue;
					}
				}
			}
		}

		// When nothing matched, no delete call is made.
		if (!deleteLogIds.isEmpty()) {
			task.manager.dbHelper.deleteByIds("activeLog", deleteLogIds);
		}
	}

	/**
	 * Errors leave the table untouched.
	 */
	@Override
	public void onError(String errorCode, String errorMsg) {

	}
}

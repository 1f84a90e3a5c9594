package com.iflytek.printer.customlog;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.log.model.LogDbInfo;
import com.iflytek.printer.log.model.PrintLog;
import com.iflytek.printer.log.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the cached print logs older than the log lifetime, on the cacher thread.
 */
class CleanPrintLogTask implements Runnable, Callback<List<LogDbInfo<PrintLog>>> {

	final CustomLogManager manager;

	CleanPrintLogTask(final CustomLogManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.dbHelper.queryAll("printLog", PrintLog.class, this);
	}

	@Override
	public void onResult(List<LogDbInfo<PrintLog>> result) {
		List<String> deleteLogIds = new ArrayList<String>();
		for (LogDbInfo<PrintLog> logDbInfo : result) {
			if (logDbInfo != null && LogUtils.isExpired(logDbInfo.getCreateTime())) {
				deleteLogIds.add(logDbInfo.getLogId());
			}
		}
		if (!deleteLogIds.isEmpty()) {
			manager.dbHelper.deleteByIds("printLog", deleteLogIds);
		}
	}

	@Override
	public void onError(String errorCode, String errorMsg) {
		// a failed query leaves the table as it is
	}
}

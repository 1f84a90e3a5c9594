/*
 * Runnable that reads at most 100 printLog rows and hands them straight to the caller's callback,
 * with no filtering by state. With a null callback the rows are read and dropped.
 */
package com.iflytek.printer.customlog;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.log.model.PrintLog;

/**
 * query log to upload
 *
 */
class QueryUploadPrintLogTask implements Runnable {

	final CustomLogManager manager;
	final Callback callback;

	QueryUploadPrintLogTask(final CustomLogManager manager, final Callback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (HtmlLogger.isEnabled()) {
			HtmlLogger.debug(CustomLogManager.TAG + "_" + "CustomLogCacher", "queryNeedUploadedPrintLog() | run!");
		}
		manager.dbHelper.queryLimit("printLog", PrintLog.class, 100, callback);
	}
}

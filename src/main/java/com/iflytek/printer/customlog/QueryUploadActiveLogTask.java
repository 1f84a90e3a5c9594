/*
 * Runnable that reads every activeLog row and passes them to UploadActiveLogCallback. That
 * callback removes rows in state "2" before handing the rest to the callback stored here. Unlike
 * the print-log query, no row limit applies.
 */
package com.iflytek.printer.customlog;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.log.model.ActiveLog;

/**
 * query active log to upload
 */
class QueryUploadActiveLogTask implements Runnable {

	final CustomLogManager manager;
	final Callback callback;

	QueryUploadActiveLogTask(final CustomLogManager manager, final Callback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (HtmlLogger.isEnabled()) {
			HtmlLogger.debug(CustomLogManager.TAG + "_" + "CustomLogCacher", "queryNeedUploadedActiveLog() | run!");
		}
		manager.dbHelper.queryAll("activeLog", ActiveLog.class, new UploadActiveLogCallback(this));
	}
}

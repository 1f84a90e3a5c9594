/*
 * Runnable posted by the manager that logs the ids when debug logging is on and then deletes each
 * printLog row whose logId is in the list. A null or empty list deletes nothing.
 */
package com.iflytek.printer.customlog;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;

import java.util.List;

/**
 * delete print log from database
 *
 */
class DeletePrintLogTask implements Runnable {

	final CustomLogManager manager;
	final List<String> logIds;

	DeletePrintLogTask(final CustomLogManager manager, final List<String> logIds) {
		this.manager = manager;
		this.logIds = logIds;
	}

	@Override
	public void run() {
		if (HtmlLogger.isEnabled()) {
			HtmlLogger.debug(CustomLogManager.TAG + "_" + "CustomLogCacher", "deletePrintLog() | run! logIds: " + logIds);
		}
		manager.dbHelper.deleteByIds("printLog", logIds);
	}
}

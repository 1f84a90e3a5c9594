/*
 * Runnable posted by the manager that logs the ids when debug logging is on and then deletes each
 * activeLog row whose logId is in the list. A null or empty list deletes nothing.
 */
package com.iflytek.printer.customlog;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;

import java.util.List;

/**
 * delete active log
 */
class DeleteActiveLogTask implements Runnable {

	final CustomLogManager manager;
	final List<String> logIds;

	DeleteActiveLogTask(final CustomLogManager manager, final List<String> logIds) {
		this.manager = manager;
		this.logIds = logIds;
	}

	@Override
	public void run() {
		if (HtmlLogger.isEnabled()) {
			HtmlLogger.debug(CustomLogManager.TAG + "_" + "CustomLogCacher", "deleteActiveLog() | run! logIds: " + logIds);
		}
		manager.dbHelper.deleteByIds("activeLog", logIds);
	}
}

/*
 * Runnable that writes one active log on the manager's thread. It passes a limit of 0 to
 * insertWithLimit, so no old rows are trimmed, and a row with an existing logId is replaced. The
 * callback receives null on success.
 */
package com.iflytek.printer.customlog;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.log.model.LogDbInfo;

/**
 * save active log
 */
class SaveActiveLogTask implements Runnable {

	final CustomLogManager manager;
	final LogDbInfo logDbInfo;
	final Callback callback;

	SaveActiveLogTask(final CustomLogManager manager, final LogDbInfo logDbInfo, final Callback callback) {
		this.manager = manager;
		this.logDbInfo = logDbInfo;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (HtmlLogger.isEnabled()) {
			HtmlLogger.debug(CustomLogManager.TAG + "_" + "CustomLogCacher", "saveActiveLog() | run ! logDbInfo: " + logDbInfo);
		}
		manager.dbHelper.insertWithLimit("activeLog", logDbInfo, 0, callback);
	}
}

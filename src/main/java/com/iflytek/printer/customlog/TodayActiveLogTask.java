/*
 * Runnable that looks up today's active log for one sn. An empty sn is rejected with an error.
 * Otherwise it queries every activeLog row and lets TodayActiveLogCallback pick the match, which
 * TodayActiveLogCallback reads from the sn field. The query and the callback run synchronously on
 * the manager's thread.
 */
package com.iflytek.printer.customlog;

import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.log.model.ActiveLog;

/**
 * query active log from database
 */
class TodayActiveLogTask implements Runnable {

	final CustomLogManager manager;
	final Callback callback;
	final String sn;

	TodayActiveLogTask(final CustomLogManager manager, final String sn, final Callback callback) {
		this.manager = manager;
		this.sn = sn;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (HtmlLogger.isEnabled()) {
			HtmlLogger.debug(CustomLogManager.TAG + "_" + "CustomLogCacher", "getTodayActiveLog() | run! sn: " + sn);
		}

		// An empty sn reports an error and returns without running the query.
		if (TextUtils.isEmpty(sn)) {
			callback.onError("", "");
			return;
		}

		manager.dbHelper.queryAll("activeLog", ActiveLog.class, new TodayActiveLogCallback(this));

	}
}

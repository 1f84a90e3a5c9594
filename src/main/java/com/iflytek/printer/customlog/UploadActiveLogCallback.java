/*
 * Filters the full activeLog result before it goes back to the upload caller. Rows in state "2"
 * are removed in place, and the rest of the list, including any null entries, is passed on through
 * the manager's null-safe notifyResult.
 */
package com.iflytek.printer.customlog;

import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.log.model.ActiveLog;
import com.iflytek.printer.log.model.LogDbInfo;

import java.util.Iterator;
import java.util.List;

class UploadActiveLogCallback implements Callback<List<LogDbInfo<ActiveLog>>> {

	final QueryUploadActiveLogTask task;

	UploadActiveLogCallback(final QueryUploadActiveLogTask task) {
		this.task = task;
	}

	@Override
	public void onResult(List<LogDbInfo<ActiveLog>> result) {
		if (HtmlLogger.isEnabled()) {
			HtmlLogger.debug(CustomLogManager.TAG + "_" + "CustomLogCacher", "queryNeedUploadedActiveLog() | queryLogs onresult: " + result);
		}
		// Iterator.remove lets entries be dropped during the loop without a
		// ConcurrentModificationException. It changes the list that query built.
		Iterator<LogDbInfo<ActiveLog>> it = result.iterator();
		while (it.hasNext()) {
			LogDbInfo<ActiveLog> logDbInfo = it.next();
			if (logDbInfo != null) {
				// state "2": already uploaded
				if (TextUtils.equals(logDbInfo.getState(), "2")) {
					it.remove();
				}
			}
		}

		task.manager.notifyResult(result, task.callback);
	}

	@Override
	public void onError(String errorCode, String errorMsg) {
		task.manager.notifyError(errorCode, errorMsg, task.callback);
	}
}

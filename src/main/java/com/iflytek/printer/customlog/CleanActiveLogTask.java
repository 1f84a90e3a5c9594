/*
 * Wraps the active-log cleanup as a Runnable that queries all activeLog rows and hands them to
 * CleanActiveLogCallback, which deletes the stale ones.
 */
package com.iflytek.printer.customlog;

import com.iflytek.printer.log.model.ActiveLog;

/**
 * clean active log
 */
class CleanActiveLogTask implements Runnable {

	final CustomLogManager manager;

	CleanActiveLogTask(final CustomLogManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.dbHelper.queryAll("activeLog", ActiveLog.class, new CleanActiveLogCallback(this));
	}
}

/*
 * Loads the file once on the preferences executor and marks the preferences as loaded.
 */
package com.iflytek.common.lib.prefs;

import com.iflytek.common.util.log.LogUtils;

class LoadFileRunnable implements Runnable {
	final AsynSharedPreferences prefs;

	LoadFileRunnable(AsynSharedPreferences prefs) {
		this.prefs = prefs;
	}

	@Override
	public void run() {
		// The monitor is held for the whole load, so gets and puts block until it ends. The loaded
		// check turns a repeat run into a no-op, and notifyAll wakes the threads sleeping in
		// waitForLoad.
		synchronized (prefs) {
			if (prefs.loaded) {
				return  ;
			}
			if (LogUtils.isDebug()) {
				LogUtils.d("AsynSharedPreferences", "readFromDiskRunnable begin:" + System.currentTimeMillis());
			}
			prefs.loadFromDisk();
			prefs.loaded = true;
			if (LogUtils.isDebug()) {
				LogUtils.d("AsynSharedPreferences", "readFromDiskRunnable end:" + System.currentTimeMillis());
			}
			prefs.notifyAll();
		}
	}
}

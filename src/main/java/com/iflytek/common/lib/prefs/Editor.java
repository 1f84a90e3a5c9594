/*
 * Chainable front end for AsynSharedPreferences. Puts and removes change the in-memory map at
 * once, after the load wait. apply and commit then decide when the map is written.
 */
package com.iflytek.common.lib.prefs;

public final class Editor {
	final AsynSharedPreferences prefs;

	public Editor(AsynSharedPreferences prefs) {
		this.prefs = prefs;
	}

	public Editor putString(String key, String value) {
		prefs.putValue(key, value);
		return this;
	}

	public Editor putInt(String key, int value) {
		prefs.putValue(key, value);
		return this;
	}

	public Editor putLong(String key, long value) {
		prefs.putValue(key, value);
		return this;
	}

	public Editor putBoolean(String key, boolean value) {
		prefs.putValue(key, value);
		return this;
	}

	public Editor remove(String key) {
		prefs.removeValue(key);
		return this;
	}

	public void apply() {
		scheduleDelayedWrite();
	}

	/**
	 * Removes any pending message 0 and posts a new one 250 ms ahead. A run of apply calls each
	 * less than 250 ms after the previous one therefore ends in one write.
	 */
	public boolean scheduleDelayedWrite() {
		prefs.handler.removeMessages(0);
		prefs.handler.sendEmptyMessageDelayed(0, 250);
		return true;
	}

	public boolean commit()
	{
		// Drops any pending delayed write and queues one now. It returns true without waiting for
		// the write.
		prefs.handler.removeMessages(0);
		return prefs.scheduleWrite();
	}
}

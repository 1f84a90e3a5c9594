/*
 * Callbacks for each in-memory change and for load, wait or write errors.
 */
package com.iflytek.common.lib.prefs;

public interface SharedPreferencesListener {
	void onValueChanged();
	
	void onError(String error);
}

/*
 * Main-thread Handler that asks its preferences to queue a disk write whenever it receives a
 * message. The weak reference lets the preferences be collected while a delayed message is still
 * pending.
 */
package com.iflytek.common.lib.prefs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class DelayedWriteHandler extends Handler {
	
	private WeakReference<AsynSharedPreferences> prefsRef;
	
	public DelayedWriteHandler(AsynSharedPreferences prefs) {
		super(Looper.getMainLooper());
		prefsRef = new WeakReference<AsynSharedPreferences>(prefs);
		
	}

	@Override
	public void handleMessage(Message msg) {
		AsynSharedPreferences prefs = prefsRef.get();
		if (prefs != null) {
			prefs.scheduleWrite();
		}
	}
}

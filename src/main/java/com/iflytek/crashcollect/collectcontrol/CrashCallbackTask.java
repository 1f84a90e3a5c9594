/*
 * Turns a captured crash into a CrashSnapshot and passes it to a CrashCallback's doFastWork.
 * Running it as a Runnable lets the callback be run on whichever thread the task is handed to.
 */
package com.iflytek.crashcollect.collectcontrol;

import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.entity.CrashSnapshot;

/**
 * 处理callback功能
 * 
 */
class CrashCallbackTask implements Runnable {
	final CrashHandler crashHandler;
	final CrashInfo info;
	final CrashCallback callback;
	
	CrashCallbackTask(CrashHandler crashHandler,CrashInfo info,CrashCallback callback){
		this.crashHandler = crashHandler;
		this.info = info;
		this.callback = callback;
	}

	@Override
	public void run() {
		// The snapshot is built from the CrashInfo given at construction; 100L is passed through
		// to doFastWork unchanged.
		CrashSnapshot snapshot = new CrashSnapshot(this.info);
		callback.doFastWork(snapshot, 100L);
	}
	
}

/*
 * Runnable that only calls the handler's triggerClearStartUpCount when it runs.
 */
package com.iflytek.crashcollect.collectcontrol;

class ClearStartUpCountTask implements Runnable{
	
	final CrashHandler crashHandler;
	
	ClearStartUpCountTask(CrashHandler crashHandler){
		this.crashHandler = crashHandler;
	}
	
	public void run(){
		crashHandler.triggerClearStartUpCount();
	}

}

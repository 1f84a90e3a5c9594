/*
 * Bridges a crash processor's completion callback to the Java collector. When processing finishes,
 * control goes to the collector's dispatchToOriginalHandler.
 */
package com.iflytek.crashcollect.collectcontrol;

import com.iflytek.crashcollect.processor.CrashProcessorCallback;

/**
 * 回调时转交给JavaCollector处理
 * 
 */
class JavaCollectorCallback implements CrashProcessorCallback {
	
	final CrashHandler crashHandler;
	
	JavaCollectorCallback(CrashHandler crashHandler){
		this.crashHandler = crashHandler;
	}

	@Override
	public void onCallback() {
		crashHandler.javaCollector.dispatchToOriginalHandler();
	}

}

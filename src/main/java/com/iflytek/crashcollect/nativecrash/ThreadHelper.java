/*
 * Finds the Java-side ThreadInfo for a native thread id by asking ThreadJni for a "name id" string
 * and looking the name up through DynamicInfoUtils.
 */
package com.iflytek.crashcollect.nativecrash;

import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.display.DynamicInfoUtils;
import com.iflytek.common.display.ThreadInfo;

public class ThreadHelper {

	public static ThreadInfo getThreadByTid(int tid){
		String result = ThreadJni.getThreadName(tid);
		if(TextUtils.isEmpty(result)||result.startsWith("Failed")){
			return null;
		}
		
		int threadId;
		String threadName;
		try{
		   // Splits at the last space, so "my worker 42" gives the name "my worker" and the id 42,
		   // which is only logged.
		   threadId = Integer.valueOf(result.substring(result.lastIndexOf(' ')+1));
		   threadName = result.substring(0, result.lastIndexOf(' '));
		}catch(Exception e){
			if(LogUtils.isDebugging())
			 LogUtils.warn("crashcollector_ThreadHelper", "getThreadById | error", e);
			return null;
		}

		if(LogUtils.isDebugging())
		    LogUtils.debug("crashcollector_ThreadHelper", "getThreadByTid | tid = "+tid+", threadId = "+threadId+", threadName = "+ threadName); 
	
		return DynamicInfoUtils.getThreadInfo(threadName);
	}
}

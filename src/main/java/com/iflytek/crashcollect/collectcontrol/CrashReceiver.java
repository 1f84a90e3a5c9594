/*
 * Listens for broadcasts whose action names CrashHandler builds from fixed suffixes, and turns
 * each into a message code for CrashHandler. Upload-related actions are forwarded only while
 * UserStrategy allows uploading. Any Throwable is caught and logged so a bad intent never escapes
 * onReceive.
 */
package com.iflytek.crashcollect.collectcontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.userstrategy.UserStrategy;

class CrashReceiver extends BroadcastReceiver {
	final CrashHandler crashHandler;

	CrashReceiver(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null || intent == null) {
			if(LogUtils.isDebugging()){
				LogUtils.debug("crashcollector_CrashHandler", "onReceive | context or intent is null");
			}
			return;
		}
		
		try{
			String action = intent.getAction();
			
			if (action != null && action.equals(crashHandler.buildActionName(".action_new_crash"))) {
				if(UserStrategy.isEnableUpload()){
					// Code 10001 is the one ServiceHandler maps to handleCheckCrashFile.
					crashHandler.sendMsgDelayed(10001, 0);
				}
				
			} else if(action != null && action.equals(crashHandler.buildActionName(".action_uid_change"))){
				// A missing extra gives pid 0.
				int pid = intent.getIntExtra("extra_pid", 0);
				int myPid = android.os.Process.myPid();
				if(LogUtils.isDebugging()){
					LogUtils.debug("crashcollector_CrashHandler", "onReceive | pid = " + pid + ", myPid = " + myPid);
				}
				
				// 排除自身消息
				if(pid == myPid){
					if(LogUtils.isDebugging()){
						LogUtils.debug("crashcollector_CrashHandler", "onReceive | discard which send self");
					}
					return;
				}
				
				String uid = intent.getStringExtra("extra_uid");
				if(!TextUtils.isEmpty(uid)){
					crashHandler.sendMsg(1009, 0, uid);
				}
			} else if(action != null && action.equals(crashHandler.buildActionName(".action_flush_crashlog"))){
				if(UserStrategy.isEnableUpload()){
					// Same check code as a new crash, but with the intent attached as the message
					// object.
					crashHandler.sendMsg(10001, 0, intent);
				}
				
			} else if(action != null && action.equals(crashHandler.buildActionName(".action_cleart_startup_count"))){
				if(UserStrategy.isEnableUpload()){
					// The process name may be null when the extra is missing; it is passed on as
					// is.
					String name = intent.getStringExtra("extra_proc_name");
					crashHandler.sendMsg(1011, 0, name);
				}
			}
		}catch(Throwable e){
			if (LogUtils.isDebugging()){
				LogUtils.error("crashcollector_CrashHandler", "onReceive error", e);
			}
			
		}
	}
}

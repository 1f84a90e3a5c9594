/*
 * Queries ActivityManager for facts about the current process: its ANR error state, found by
 * polling, or the name of a running process looked up by pid. Both helpers return null instead of
 * throwing.
 */
package com.iflytek.crashcollect.process;

import android.app.ActivityManager;
import android.app.ActivityManager.ProcessErrorStateInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;
import android.os.SystemClock;

import com.iflytek.common.util.log.LogUtils;

import java.util.List;

public class ProcessUtil {

	/**
	 * Runs on the calling thread and can block for about ten seconds, so it should not be called
	 * on the main thread. It returns null on a null context, a timeout or any error.
	 */
	public static ProcessErrorStateInfo getAnrStateInfo(Context context) {
		if (context == null) {
			return null;
		}
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// 最多轮询20次，每次间隔500ms，查找本进程的ANR状态
			for (long i = 0; i < 20; i++) {
				List<ProcessErrorStateInfo> processes = am.getProcessesInErrorState();
				if (processes != null) {
					for (ProcessErrorStateInfo process : processes) {
						if (process.pid == Process.myPid() && process.condition == ProcessErrorStateInfo.NOT_RESPONDING) {
							return process;
						}
					}
				}
				SystemClock.sleep(500);
			}
		} catch (Throwable e) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.error("crashcollector_ProcessUtil", "getAnrStateInfo error", e);
			}
		}
		return null;
	}

	/**
	 * Returns the first running process whose pid matches. Any exception, such as one from a null
	 * context, yields null, as does a pid that is not found.
	 */
	public static String getProcessNameByPid(int pid, Context context) {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<RunningAppProcessInfo> list = am.getRunningAppProcesses();
			for (RunningAppProcessInfo info:list) {
				if(info.pid == pid){
					return info.processName;
				}
			}

		} catch (Exception e) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.error("crashcollector_ProcessUtil", "getProcessNameByPid error", e);
			}
		}
		return null;
	}

}

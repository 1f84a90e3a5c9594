/*
 * Collects the ids, names and stack traces of live threads through Thread.getAllStackTraces and
 * wraps them in ThreadInfo objects. It can return one thread chosen by name or every thread. Each
 * stack is printed one frame per line. Once the text reaches 20000 characters it is cut off and a
 * marker line is appended. A failed snapshot is logged only in debug mode and reaches callers as
 * null.
 */
package com.iflytek.common.display;

import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DynamicInfoUtils {

	
	/**
	 * Returns null for a null thread, and a null stack gives empty text. The length is checked
	 * before each frame is appended, so the text can pass 20000 characters by one frame plus the
	 * marker.
	 */
	private static ThreadInfo createThreadInfo(Thread t, StackTraceElement[] stackTrace) {
		if (t == null) {
			return null;
		}
		long threadId = t.getId();
		String threadName = t.getName();
		StringBuilder threadStack = new StringBuilder();
		if (null != stackTrace) {
			for (StackTraceElement ste : stackTrace) {
				if (threadStack.length() >= 20000) {
					threadStack.append("\n[Stack over limit size :" + 20000
							+ " , has been cutted !]");
					break;
				} else {
					threadStack.append(ste.toString());
					threadStack.append('\n');
				}
			}
		}
		return new ThreadInfo(threadId, threadName, threadStack.toString());
	}

	/**
	 * 获取线程信息
	 */
	public static ThreadInfo getThreadInfo(String threadName) {
		// An empty name returns null without taking a snapshot.
		if (TextUtils.isEmpty(threadName)) {
			return null;
		}
		ThreadInfo threadInfo = null;
		Map<Thread, StackTraceElement[]> stackTraces = getAllStackTraces();
		if (stackTraces != null && !stackTraces.isEmpty()) {
			for (Map.Entry<Thread, StackTraceElement[]> entry : stackTraces.entrySet()) {
				Thread thread = entry.getKey();
				// Only the first name match in the map's iteration order is used, so when names
				// are duplicated the choice of thread follows that order.
				if (TextUtils.equals(threadName, thread.getName())) {
					StackTraceElement[] stackTrace = entry.getValue();
					StringBuilder threadStack = new StringBuilder();
					if (null != stackTrace) {
						for (StackTraceElement ste : stackTrace) {
							if (threadStack.length() >= 20000) {
								threadStack.append("\n[Stack over limit size :" + 20000 + " , has been cutted !]");
								break;
							} else {
								threadStack.append(ste.toString());
								threadStack.append('\n');
							}
						}
					}
					threadInfo = new ThreadInfo(thread.getId(), threadName, threadStack.toString());
					break;
				}
			}
		}
		return threadInfo;
	}

	/**
	 * 获取全部线程堆栈
	 */
	private static Map<Thread, StackTraceElement[]> getAllStackTraces() {
		Map<Thread, StackTraceElement[]> stackTraces = null;
		// 获取全部线程
		try {
			// Any Throwable here, for example a SecurityException, leaves the map null.
			stackTraces = Thread.getAllStackTraces();
		} catch (Throwable e) {
			if (LogUtils.isDebug()) {
				LogUtils.e("DynamicInfoUtils", "getAllThreadStackTraces error", e);
			}
		}
		return stackTraces;
	}

	/**
	 * 获取当前线程信息
	 */
	public static List<ThreadInfo> getCurrentThreadsInfo() {
		List<ThreadInfo> threads = null;
		// 获取全部线程
		try {
			Map<Thread, StackTraceElement[]> stackTraces = getAllStackTraces();
			if (stackTraces != null) {
				// The list exists only if the snapshot succeeded, so a null result means failure,
				// not an absence of threads.
				threads = new ArrayList<ThreadInfo>();
				for (Map.Entry<Thread, StackTraceElement[]> entry : stackTraces.entrySet()) {
					threads.add(createThreadInfo(entry.getKey(), entry.getValue()));
				}
			}
		} catch (Throwable e) {
			if (LogUtils.isDebug()) {
				LogUtils.w("DynamicInfoUtils", "getCurrentThreadsInfo error", e);
			}
		}
		return threads;
	}
}

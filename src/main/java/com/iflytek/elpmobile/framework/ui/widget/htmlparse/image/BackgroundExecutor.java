/*
 * Runs span tasks on one single-thread executor, created on first use, so tasks run one after
 * another in the order they were submitted. Null commands are ignored.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Span任务并发处理
 */
class BackgroundExecutor {
	/**
	 * 处理器
	 */
	private static ExecutorService executor;

	/**
	 * 获取一个线程池
	 * 
	 * @return 处理器{@code ExecutorService}
	 */
	private static ExecutorService getExecutor() {
		if (executor == null) {
			// The executor is checked twice, and locks on the SpanTask class in between, so that
			// two first calls made at the same time create only one executor.
			synchronized (SpanTask.class) {
				if (executor == null) {
					executor = Executors.newSingleThreadExecutor();
				}
			}
		}
		return executor;
	}

	/**
	 * 执行一个Span任务
	 * 
	 * @param command
	 *            Span任务
	 */
	public static void execute(Runnable command) {
		if (command == null) {
			return;
		}
		ExecutorService executor = getExecutor();
		executor.submit(command);
	}

}

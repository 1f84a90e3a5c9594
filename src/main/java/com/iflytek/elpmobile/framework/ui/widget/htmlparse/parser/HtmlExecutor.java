/*
 * Runs image tasks on a thread pool sized from the processor count. Before each execute, the pool
 * is recreated if it is missing or has been shut down.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.factory.ParserFactories;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 图片加载线程池
 */
public class HtmlExecutor {

	private static final int cpuCount = Runtime.getRuntime().availableProcessors();

	/**
	 * With 4 processors the core size is 5 and the maximum is 9. Because the LinkedBlockingQueue
	 * has no bound, extra tasks wait in the queue rather than adding threads beyond the core
	 * count.
	 */
	private static final int corePoolSize = cpuCount + 1;
	private static final int maxPoolSize = cpuCount * 2 + 1;

	private ExecutorService executor = null;

	private final Map<Integer, String> keyNames = new ConcurrentHashMap<Integer, String>();

	private final Map<String, ReentrantLock> locks = Collections
			.synchronizedMap(new WeakHashMap<String, ReentrantLock>());

	public HtmlExecutor() {
		executor = createExecutor();
	}

	public void execute(ImageTask task) {
		ensureExecutor();
		executor.execute(task);
	}

	private void ensureExecutor() {
		if (executor == null || executor.isShutdown()) {
			executor = createExecutor();
		}
	}

	private ExecutorService createExecutor() {
		return new ThreadPoolExecutor(corePoolSize, maxPoolSize, 20, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
				ParserFactories.newThreadFactory(5, "html_uil-pool-d-"));
	}
}

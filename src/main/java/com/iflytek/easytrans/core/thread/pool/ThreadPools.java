/*
 * Sets up two pool configurations sized from the CPU count, a shared thread factory and callback,
 * and keeps a name-keyed registry of HandlerThreads. getHandlerThread returns the thread for a
 * name, starting a new one when none exists or the previous one has died, and holds each name to
 * the priority it was first registered with.
 */
package com.iflytek.easytrans.core.thread.pool;

import android.os.HandlerThread;

import com.iflytek.easytrans.core.thread.executor.callback.Callback;
import com.iflytek.easytrans.core.thread.executor.config.ExecutorConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    private static final ExecutorConfig[] executorConfigs;
    private static ThreadFactory threadFactory;
    private static Callback<Object> defaultCallback;
    private static Map<String, HandlerEntry> handlerThreads;

    static {
        // availableProcessors is floored at 1, so sizes never start from zero.
        int cpu = Math.max(Runtime.getRuntime().availableProcessors(), 1);
        // With 4 CPUs: core clamp(8,4,6)=6 and max clamp(12,10,16)=12; with 1 CPU they are 4 and
        // 10.
        int normalCoreSize = clamp(cpu * 2, 4, 6);
        int normalMaxSize = clamp(cpu * 3, 10, 16);
        // The second config halves the first, rounding up, so 6 and 12 become 3 and 6, with a 5
        // second keep-alive that also applies to core threads.
        executorConfigs = new ExecutorConfig[]{
                new ExecutorConfig(normalCoreSize, normalMaxSize, 10, TimeUnit.SECONDS, false),
                new ExecutorConfig((normalCoreSize + 1) / 2, (normalMaxSize + 1) / 2, 5, TimeUnit.SECONDS, true),
        };
        threadFactory = new NamedThreadFactory("common");
        defaultCallback = new DefaultCallback();
    }

    public static synchronized HandlerThread getHandlerThread(String name, int priority) {
        // Created on first use; class-level synchronization guards both creation and lookup.
        if (handlerThreads == null) {
            handlerThreads = new HashMap<>();
        }

        HandlerEntry entry = handlerThreads.get(name);
        if (entry != null) {
            // Priority is fixed per name, so a caller asking for another priority gets a
            // RuntimeException instead of a thread.
            if (entry.getPriority() != priority) {
                throw new RuntimeException("priority is not equal. thread name = " + name);
            }
        } else {
            entry = new HandlerEntry(name, priority);
            handlerThreads.put(name, entry);
        }

        HandlerThread thread = entry.getThread();
        // A finished or quit thread is replaced under the same entry, so the returned thread has
        // been started.
        if (thread == null || !thread.isAlive()) {
            thread = new HandlerThread(name, priority);
            thread.start();
            entry.setThread(thread);
        }
        return thread;
    }

    private static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
}

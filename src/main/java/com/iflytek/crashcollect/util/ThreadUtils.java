package com.iflytek.crashcollect.util;

/**
 * Thread helpers of the environment collector.
 */
public final class ThreadUtils {

    /** The top thread group of the process. */
    public static ThreadGroup getRootThreadGroup() {
        ThreadGroup group = Thread.currentThread().getThreadGroup();
        while (group != null && group.getParent() != null) {
            group = group.getParent();
        }
        return group;
    }

    private ThreadUtils() {
    }
}

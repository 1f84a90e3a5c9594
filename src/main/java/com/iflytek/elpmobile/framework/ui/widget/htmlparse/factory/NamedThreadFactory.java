/*
 * Thread factory that builds names from the keyword, a per-factory pool number, "-thread-" and a
 * per-factory thread number. For example, the first factory made with "parse" yields
 * parse1-thread-1, then parse1-thread-2. Each thread joins the security manager's group or the
 * caller's group, is non-daemon, and gets the given priority.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.factory;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory {

    /**
     * Static and shared by every instance, so each new factory takes the next pool number.
     */
    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final String namePrefix;
    private final int priority;

    NamedThreadFactory(int priority, String keyword) {
        this.priority = priority;
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        namePrefix = keyword + POOL_NUMBER.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 leaves the stack size to the VM.
        Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
        // A new thread takes its daemon status from the thread that creates it, so the status is
        // cleared here.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        t.setPriority(priority);
        return t;
    }
}

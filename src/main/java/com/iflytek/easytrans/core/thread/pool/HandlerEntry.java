package com.iflytek.easytrans.core.thread.pool;

import android.os.HandlerThread;

/**
 * The HandlerThread kept by ThreadPools for one name, with the priority it was first asked for.
 */
final class HandlerEntry {

    private final String name;
    private final int priority;
    private HandlerThread thread;

    HandlerEntry(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    String getName() {
        return name;
    }

    int getPriority() {
        return priority;
    }

    HandlerThread getThread() {
        return thread;
    }

    void setThread(HandlerThread thread) {
        this.thread = thread;
    }
}

package com.iflytek.f.threading.impl;

import android.os.HandlerThread;

/**
 * One named handler thread kept by ThreadPoolManager: its priority is fixed when the name is first
 * asked for; the thread itself is replaced when it has died.
 */
class NamedHandlerThread {
    private final String name;
    private final int priority;
    private HandlerThread thread;

    NamedHandlerThread(String name, int priority) {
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

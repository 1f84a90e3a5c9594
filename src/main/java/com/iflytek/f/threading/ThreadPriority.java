/*
 * Task priority levels handed to the shared pool; each level carries a priority, a delay and an
 * urgent value read through TaskPriority.
 */
package com.iflytek.f.threading;

import com.iflytek.common.threading.core.pool.TaskPriority;

public enum ThreadPriority implements TaskPriority {
    IMMEDIATE(2, 0, 1),
    HIGH(1, 0, 0),
    NORMAL(0, 0, 0),
    LOW(-1, 10, 0),
    LOWEST(-2, 10, 0);
    private int urgent;
    private int priority;
    private int delay;

    /**
     * Arguments come in the order priority, delay, urgent. IMMEDIATE(2, 0, 1) is therefore
     * priority 2, no delay and urgent 1, while LOW and LOWEST carry delay 10.
     */
    private ThreadPriority(int p, int d, int u) {
        this.urgent = u;
        this.priority = p;
        this.delay = d;
    }

    @Override
    public int getPriority() {
        return this.priority;
    }

    @Override
    public int getDelay() {
        return this.delay;
    }

    @Override
    public int getUrgent() {
        return this.urgent;
    }
}

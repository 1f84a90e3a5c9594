package com.iflytek.statssdk.storage.quota;

/**
 * Byte budget for one load of logs: each loaded log consumes its size, and loading stops once
 * nothing remains.
 */
public final class LogQuota {

    private final long quota;
    private long remaining;

    public LogQuota(long quota) {
        this.quota = quota;
        this.remaining = quota;
    }

    public void consume(long size) {
        remaining -= size;
    }

    public long getRemaining() {
        return remaining;
    }

    public void setRemaining(long remaining) {
        this.remaining = remaining;
    }

    /** Bytes taken so far (never negative). */
    public long getUsed() {
        return Math.max(0L, quota - remaining);
    }

    /** Bytes of this quota that loads have taken, as charged to the traffic counter. */
    public long getQuota() {
        return getUsed();
    }
}

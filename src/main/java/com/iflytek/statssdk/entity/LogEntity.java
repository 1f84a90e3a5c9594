package com.iflytek.statssdk.entity;

import com.iflytek.statssdk.utils.ObjectPool;

/**
 * One collected log record: its type, name, count, JSON payload, time and the control code,
 * timeliness and importance that decide when and how it is uploaded. Instances come from a small
 * pool through obtain() and go back with tryRecycle().
 */
public class LogEntity {

    private static final ObjectPool<LogEntity> POOL = new ObjectPool<LogEntity>(32);

    /** Row id in the log table; 0 while the entity is only in memory. */
    public int id;
    public String eventType;
    public String eventName;
    public int count;
    public String logData;
    public long time;

    private String controlCode;
    private int timely;
    private int importance;

    public static LogEntity obtain(String eventType, String eventName, int count, String logData) {
        LogEntity entity;
        synchronized (POOL) {
            entity = POOL.acquire();
        }
        if (entity == null) {
            entity = new LogEntity();
        }
        entity.set(eventType, eventName, count, logData);
        return entity;
    }

    protected LogEntity() {
    }

    final void set(String eventType, String eventName, int count, String logData) {
        this.id = 0;
        this.eventType = eventType;
        this.eventName = eventName;
        this.count = count;
        this.logData = logData;
        this.time = System.currentTimeMillis();
        this.controlCode = eventType;
        this.timely = 0;
        this.importance = 0;
    }

    public String getControlCode() {
        return controlCode;
    }

    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    public int getTimely() {
        return timely;
    }

    public void setTimely(int timely) {
        this.timely = timely;
    }

    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    /**
     * Returns a plain LogEntity to the pool; subclasses are left to the garbage collector.
     */
    public void tryRecycle() {
        if (getClass() != LogEntity.class) {
            return;
        }
        set(null, null, 0, null);
        synchronized (POOL) {
            try {
                POOL.release(this);
            } catch (IllegalStateException alreadyPooled) {
                // recycled twice: keep the pooled copy
            }
        }
    }

    @Override
    public String toString() {
        return "LogEntity{id=" + id + ", type=" + eventType + ", name=" + eventName + ", count=" + count
                + ", ctrl=" + controlCode + ", timely=" + timely + ", impt=" + importance + ", time=" + time
                + ", data=" + logData + "}";
    }
}

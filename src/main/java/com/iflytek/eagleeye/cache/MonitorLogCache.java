/*
 * Holds monitor logs that are still being filled in, keyed by trace id, in a static LRU cache
 * capped at 50 entries. Later calls use the trace id to find a log and add data to it. All methods
 * except getSize are synchronized on the class, so a lookup followed by an insert happens as one
 * step. An entry leaves the cache through eviction, removeLog or clearAll. When EagleEye is
 * enabled, the entryRemoved hook then resets the departing log object. A put that replaces an
 * entry does not reset the old object.
 */
package com.iflytek.eagleeye.cache;

import android.text.TextUtils;
import android.util.LruCache;

import com.iflytek.eagleeye.EagleEye;
import com.iflytek.eagleeye.entity.InterfaceMonitorLog;
import com.iflytek.eagleeye.entity.PooledLogEntry;
import com.iflytek.eagleeye.util.EagleEyeLog;

import java.util.Map;

/**
 * 缓存列表
 */
public class MonitorLogCache {
    /**
     * Only static members are used; the throwing constructor blocks instantiation, including
     * through reflection.
     */
    private MonitorLogCache() {
        throw new IllegalStateException("can't create MonitorLogCache");
    }

    private static final String TAG = "MonitorLogCache";
    /**
     * 默认最大长度
     */
    private static final int DEFAULT_MAX_SIZE = 50;
    /**
     * 缓存池
     */
    private final static LruCache<String, InterfaceMonitorLog> cache
            = new LruCache<String, InterfaceMonitorLog>(DEFAULT_MAX_SIZE) {
        @Override
        protected void entryRemoved(boolean evicted, String key, InterfaceMonitorLog oldValue, InterfaceMonitorLog newValue) {
            recycleLog(evicted, key, oldValue, newValue);
        }

        protected void recycleLog(boolean evicted, String key, InterfaceMonitorLog oldValue, InterfaceMonitorLog newValue) {
            // The log is reset only on LRU eviction or an explicit remove, where newValue is null.
            // A put that replaces an entry passes a non-null newValue, so addLog can store the
            // same object again without wiping it. While EagleEye is disabled, nothing is reset.
            if ((evicted || newValue == null) && oldValue != null && EagleEye.isEagleEyeEnable()) {
                if (EagleEyeLog.isDebugEnabled()) {
                    EagleEyeLog.logInfo(TAG, "start recycle monitor log traceId is " + oldValue.traceId);
                }
                oldValue.reset();
            }
        }
    };

    /**
     * 添加一个新的日志记录到缓存池中，如果不存在则添加，如果存在则替换。
     *
     * @param monitorLog 需添加的日志
     */
    public synchronized static void addLog(InterfaceMonitorLog monitorLog) {
        if (monitorLog != null && !TextUtils.isEmpty(monitorLog.traceId)) {
            String key = monitorLog.traceId;
            // oldValue is null for a new key. It is the same object as monitorLog when that log is
            // stored again, and the check below logs that case as an add rather than a replace.
            InterfaceMonitorLog oldValue = cache.put(key, monitorLog);
            if (EagleEyeLog.isDebugEnabled()) {
                if (oldValue != null && oldValue != monitorLog) {
                    EagleEyeLog.logNotice(TAG, "replace log success! traceId=[" + key + "] ,new=[" + monitorLog + "] ,origin=[" + oldValue + "]");
                } else {
                    EagleEyeLog.logDebug(TAG, "add log success! traceId=[" + key + "] ,detail=[" + monitorLog + "]");
                }
            }
        } else if (EagleEyeLog.isDebugEnabled()) {
            EagleEyeLog.logNotice(TAG, "log is null or not contains traceId!");
        }
    }

    /**
     * 移除指定TraceId的缓存
     *
     * @param traceId TraceId
     */
    public synchronized static void removeLog(String traceId) {
        if (!TextUtils.isEmpty(traceId)) {
            cache.remove(traceId);
        } else if (EagleEyeLog.isDebugEnabled()) {
            EagleEyeLog.logNotice(TAG, "remove log failed, traceId is empty!");
        }
    }

    /**
     * 获取一个ITEM，如果不存在则创建一个新的添加到缓存池中
     *
     * @param traceId traceId
     * @return traceID对应的日志
     */
    public synchronized static InterfaceMonitorLog getOrCreateLog(String traceId) {
        // Both calls hold the class lock, so two threads asking for one trace id get the same
        // object rather than two new entries.
        InterfaceMonitorLog monitorLog = getLog(traceId);
        if (monitorLog == null) {
            // traceId is set before the put so the cached object's own traceId matches its key.
            monitorLog = InterfaceMonitorLog.obtain();
            monitorLog.traceId = traceId;
            cache.put(traceId, monitorLog);
            if (EagleEyeLog.isDebugEnabled()) {
                EagleEyeLog.logInfo(TAG, "getWithAutoCreate auto create.");
            }
        }
        return monitorLog;
    }

    /**
     * 获取一个ITEM，不保证结果非空，如果不存在则返回空
     *
     * @param traceId traceId
     * @return traceID对应的日志
     */
    public synchronized static InterfaceMonitorLog getLog(String traceId) {
        if (TextUtils.isEmpty(traceId)) {
            return null;
        }
        return cache.get(traceId);
    }

    /**
     * 获取缓存池的长度
     *
     * @return 当前缓存池的长度
     */
    public static int getSize() {
        // This method does not hold the class lock, so the count may be stale by the time the
        // caller uses it.
        return cache.size();
    }

    /**
     * 清空缓存
     */
    public synchronized static void clearAll() {
        // The loop iterates a snapshot copy, so removing keys from the live cache does not disturb
        // it. Each remove passes a null newValue to the hook, which resets that log when EagleEye
        // is enabled.
        Map<String, InterfaceMonitorLog> snapshot = cache.snapshot();
        if (snapshot != null && !snapshot.isEmpty()) {
            for (Map.Entry<String, InterfaceMonitorLog> entry : snapshot.entrySet()) {
                cache.remove(entry.getKey());
            }
        }
        // Both object pools are cleared only after every cached entry has been removed.
        InterfaceMonitorLog.clearPool();
        PooledLogEntry.clearPool();
    }
}

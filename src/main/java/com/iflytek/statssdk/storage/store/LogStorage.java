package com.iflytek.statssdk.storage.store;

import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.storage.quota.LogQuota;
import com.iflytek.statssdk.upload.LogBatch;

import java.util.List;
import java.util.Set;

/**
 * Where collected logs are kept until uploaded.
 */
public interface LogStorage {

    /** Keeps the logs collected under one event type. */
    void collect(String eventType, List<LogEntity> logs);

    /** Logs kept, in memory and on disk. */
    int count();

    /**
     * Loads up to maxCount logs of this timeliness and importance, provided importance is one of
     * importances, within the quota. Null when none.
     */
    List<LogEntity> loadLogs(int timely, Set<Integer> importances, int importance, int maxCount, LogQuota quota);

    /** Loads up to maxCount logs of one event type and importance, within the quota. */
    List<LogEntity> loadLogs(String eventType, int importance, int maxCount, LogQuota quota);

    /** Drops (or marks handled) the logs of an uploaded batch. */
    void removeUploaded(LogBatch batch);
}

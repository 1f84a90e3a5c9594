package com.iflytek.statssdk.storage.log;

import com.iflytek.statssdk.storage.db.DbTableContract;
import com.iflytek.statssdk.storage.quota.LogQuota;

import java.util.List;

/**
 * Contract for a log table keyed by importance and time. The varargs on delete, query and update
 * carry a where clause followed by its bind arguments.
 */
public interface LogStore<T> extends DbTableContract {

    int countByImportance(int importance);

    void deleteExpiredLogs();

    void deleteLogs(String... args);

    String getTableName();

    void insertLogs(List<T> logEntities);

    boolean isExpiryEnabled();

    List<T> queryLogs(int limit, LogQuota quota, String... args);

    void updateLog(T log, String... args);
}

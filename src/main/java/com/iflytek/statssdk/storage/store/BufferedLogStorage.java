/*
 * Keeps logs in three pairs of memory buffer and database table, one pair per storage type.
 * collect fills a buffer. trim moves every buffer into its table and deletes expired rows. Both
 * load methods call trim first, so queries also see logs collected just before. Every public
 * method is synchronized on the instance, so buffers and tables are not changed by two threads at
 * once.
 */
package com.iflytek.statssdk.storage.store;

import android.text.TextUtils;

import com.iflytek.statssdk.config.LogConfigManager;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.entity.NoRepeatLogEntity;
import com.iflytek.statssdk.storage.buffer.DefaultLogStorage;
import com.iflytek.statssdk.storage.buffer.MergeLogStorage;
import com.iflytek.statssdk.storage.buffer.NoRepeatLogStorage;
import com.iflytek.statssdk.storage.db.DatabaseManager;
import com.iflytek.statssdk.storage.log.CommonLogTable;
import com.iflytek.statssdk.storage.log.LogStore;
import com.iflytek.statssdk.storage.log.NoRepeatLogTable;
import com.iflytek.statssdk.storage.log.StatisticsLogTable;
import com.iflytek.statssdk.storage.quota.LogQuota;
import com.iflytek.statssdk.storage.strategy.ImportanceStrategy;
import com.iflytek.statssdk.upload.LogBatch;
import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Logs go first into a memory buffer chosen by the storage type of their log type (statistics
 * counts are merged per day, one-shot logs lose repeats) and are written to the matching table by
 * trim() or before any load. Uploaded rows are deleted; one-shot rows are only flagged handled.
 */
final class BufferedLogStorage implements TrimmableLogStorage {

    private final com.iflytek.statssdk.storage.cache.LogStorage commonBuffer = new DefaultLogStorage("common");
    private final com.iflytek.statssdk.storage.cache.LogStorage statsBuffer = new MergeLogStorage();
    private final com.iflytek.statssdk.storage.cache.LogStorage noRepeatBuffer = new NoRepeatLogStorage();

    private final CommonLogTable commonTable = new CommonLogTable("common_log");
    private final StatisticsLogTable statsTable = new StatisticsLogTable("statistics_log");
    private final NoRepeatLogTable noRepeatTable = new NoRepeatLogTable("norepeat_log");

    BufferedLogStorage() {
        DatabaseManager.getInstance().attachTable(commonTable);
        DatabaseManager.getInstance().attachTable(statsTable);
        DatabaseManager.getInstance().attachTable(noRepeatTable);
    }

    /**
     * Storage type 2 selects the statistics pair and 3 the one-shot pair; any other value falls
     * back to the common pair. tableOf must map types the same way, so that collected logs and
     * their later deletes land in the same table.
     */
    private com.iflytek.statssdk.storage.cache.LogStorage bufferOf(int storageType) {
        if (storageType == 2) {
            return statsBuffer;
        }
        if (storageType == 3) {
            return noRepeatBuffer;
        }
        return commonBuffer;
    }

    private LogStore<LogEntity> tableOf(int storageType) {
        if (storageType == 2) {
            return statsTable;
        }
        if (storageType == 3) {
            return noRepeatTable;
        }
        return commonTable;
    }

    @Override
    public synchronized void collect(String eventType, List<LogEntity> logs) {
        if (logs == null || logs.isEmpty()) {
            return;
        }
        // The storage type comes from the first log's event type, not from the eventType argument,
        // and the whole list goes to that one buffer.
        int storageType = LogConfigManager.getLogStructure(logs.get(0).eventType).getStorageType();
        bufferOf(storageType).store(logs);
    }

    @Override
    public synchronized int count() {
        // Adds the buffered logs to the table rows counted for importance 1, 2 and 3. Rows with
        // any other importance are not counted, and a per-importance count that is not positive
        // adds nothing.
        int total = commonBuffer.size() + statsBuffer.size() + noRepeatBuffer.size();
        for (LogStore<LogEntity> table : new LogStore[]{commonTable, statsTable, noRepeatTable}) {
            for (Integer importance : ImportanceStrategy.IMPORTANCE_SORT_LIST) {
                int n = table.countByImportance(importance);
                if (n > 0) {
                    total += n;
                }
            }
        }
        return total;
    }

    @Override
    public synchronized void trim() {
        flush(commonBuffer, commonTable);
        flush(statsBuffer, statsTable);
        flushNoRepeat();
        // Expired rows are deleted only from the common and statistics tables; one-shot rows are
        // not aged out here.
        commonTable.deleteExpiredLogs();
        statsTable.deleteExpiredLogs();
    }

    private void flush(com.iflytek.statssdk.storage.cache.LogStorage buffer, LogStore<LogEntity> table) {
        if (buffer.size() == 0) {
            return;
        }
        List<LogEntity> entities = buffer.getEntities();
        // The buffer is emptied before the insert, so a later trim does not write the same
        // entities again.
        buffer.clear();
        table.insertLogs(entities);
        if (LogX.isEnabled()) {
            LogX.debug("BufferedLogStorage", "moved " + entities.size() + " logs to " + table.getTableName());
        }
    }

    /** A one-shot log whose identity is already in the table is dropped. */
    private void flushNoRepeat() {
        if (noRepeatBuffer.size() == 0) {
            return;
        }
        List<LogEntity> entities = noRepeatBuffer.getEntities();
        noRepeatBuffer.clear();
        List<LogEntity> fresh = new ArrayList<LogEntity>();
        for (LogEntity entity : entities) {
            String identity = ((NoRepeatLogEntity) entity).identity;
            // The existence check is a one-row query with an unlimited quota against rows already
            // stored. A log with an empty identity is never checked and is always inserted.
            List<LogEntity> same = TextUtils.isEmpty(identity) ? null
                    : noRepeatTable.queryLogs(1, new LogQuota(Long.MAX_VALUE), "identity=?", identity);
            if (same == null || same.isEmpty()) {
                fresh.add(entity);
            }
        }
        if (!fresh.isEmpty()) {
            noRepeatTable.insertLogs(fresh);
        }
    }

    @Override
    public synchronized List<LogEntity> loadLogs(int timely, Set<Integer> importances, int importance, int maxCount,
                                                 LogQuota quota) {
        // Returns null without touching storage when the requested importance is not in the
        // allowed set or maxCount is not positive.
        if (importances == null || !importances.contains(importance) || maxCount <= 0) {
            return null;
        }
        trim();
        String t = String.valueOf(timely);
        String i = String.valueOf(importance);
        List<LogEntity> result = new ArrayList<LogEntity>();
        // The tables are tried in the order common, statistics, one-shot. Each later query asks
        // only for the count still missing, and runs only while the quota has bytes left. For
        // example, with maxCount 50 and 30 common rows returned, the statistics table is asked for
        // 20.
        addAll(result, commonTable.queryLogs(maxCount, quota, "timely=? and impt=?", t, i));
        if (result.size() < maxCount && quota.getRemaining() > 0) {
            addAll(result, statsTable.queryLogs(maxCount - result.size(), quota, "timely=? and impt=?", t, i));
        }
        if (result.size() < maxCount && quota.getRemaining() > 0) {
            addAll(result, noRepeatTable.queryLogs(maxCount - result.size(), quota,
                    "timely=? and impt=? and flag=0", t, i));
        }
        return result.isEmpty() ? null : result;
    }

    @Override
    public synchronized List<LogEntity> loadLogs(String eventType, int importance, int maxCount, LogQuota quota) {
        if (eventType == null || maxCount <= 0) {
            return null;
        }
        trim();
        String i = String.valueOf(importance);
        LogStore<LogEntity> table = tableOf(LogConfigManager.getLogStructure(eventType).getStorageType());
        // Only the table for the event type's storage type is queried, and the one-shot table
        // again leaves out rows already flagged handled.
        String where = table == noRepeatTable ? "etype=? and impt=? and flag=0" : "etype=? and impt=?";
        List<LogEntity> logs = table.queryLogs(maxCount, quota, where, eventType, i);
        return logs == null || logs.isEmpty() ? null : logs;
    }

    private static void addAll(List<LogEntity> to, List<LogEntity> from) {
        if (from != null) {
            to.addAll(from);
        }
    }

    @Override
    public synchronized void removeUploaded(LogBatch batch) {
        if (batch == null) {
            return;
        }
        for (Map.Entry<Integer, List<Integer>> entry : batch.idsByStorage.entrySet()) {
            List<Integer> ids = entry.getValue();
            if (ids == null || ids.isEmpty()) {
                continue;
            }
            LogStore<LogEntity> table = tableOf(entry.getKey());
            if (table == noRepeatTable) {
                // One-shot rows are not deleted. Their ids are joined as a comma list, for example
                // 4,7,9, and passed to updateLog. The rows stay in the table, so flushNoRepeat
                // still finds their identities and drops repeats.
                StringBuilder list = new StringBuilder();
                for (Integer id : ids) {
                    if (list.length() > 0) {
                        list.append(',');
                    }
                    list.append(id.intValue());
                }
                noRepeatTable.updateLog(null, list.toString());
            } else {
                // args[0] holds the where clause and args[1..] its bind values, one placeholder
                // per id: ids 5 and 9 give {"id in (?,?)", "5", "9"}.
                String[] args = new String[ids.size() + 1];
                StringBuilder where = new StringBuilder("id in (");
                for (int k = 0; k < ids.size(); k++) {
                    where.append(k == 0 ? "?" : ",?");
                    args[k + 1] = String.valueOf(ids.get(k));
                }
                args[0] = where.append(')').toString();
                table.deleteLogs(args);
            }
        }
    }
}

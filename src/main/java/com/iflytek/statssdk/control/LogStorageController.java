/*
 * Wraps one LogStorage built by LogStorageFactory and serves the controller's storage requests:
 * collecting logs, counting and trimming them, loading batches for upload under count and quota
 * limits, and deleting what a successful upload confirmed. Loading walks timeliness and importance
 * in the fixed orders of TimelyStrategy and ImportanceStrategy, so earlier list entries are
 * drained before later ones get any budget. Quotas are LogQuota objects whose used and remaining
 * amounts change as the storage loads into them, which is how this class measures what each call
 * consumed.
 */
package com.iflytek.statssdk.control;

import android.util.Pair;

import com.iflytek.statssdk.config.LogConfigManager;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.storage.quota.LogQuota;
import com.iflytek.statssdk.storage.store.LogStorage;
import com.iflytek.statssdk.storage.store.LogStorageFactory;
import com.iflytek.statssdk.storage.store.TrimmableLogStorage;
import com.iflytek.statssdk.storage.strategy.ImportanceStrategy;
import com.iflytek.statssdk.upload.LogBatch;
import com.iflytek.statssdk.upload.TimelyStrategy;
import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LogStorageController {
    /**
     * Every method except handleUploadEnd checks this for null and then returns zero, null or
     * nothing.
     */
    private LogStorage storage = LogStorageFactory.create();

    LogStorageController() {
    }

    /**
     * Returns the total stored count after the new logs are added, not the number just added; with
     * no storage nothing is collected and 0 is returned.
     */
    final int collectLog(String checksum, List<LogEntity> logs) {
        if (this.storage == null) {
            return 0;
        }
        this.storage.collect(checksum, logs);
        int itemCount = getLogCount();
        if (LogX.isEnabled()) {
            LogX.warnLegacy("LogStorageController", "after collectLog, total count is " + itemCount);
        }
        return itemCount;
    }

    final int getLogCount() {
        return this.storage != null ? this.storage.count() : 0;
    }

    /**
     * Only a storage that implements TrimmableLogStorage is trimmed; any other storage is left
     * unchanged.
     */
    final void trimStorage() {
        if (this.storage == null) {
            return;
        }
        if (this.storage instanceof TrimmableLogStorage) {
            ((TrimmableLogStorage) this.storage).trim();
        }
    }

    /**
     * Loads logs whose timeliness is in priorityFilter, visiting each timeliness and importance
     * pair in sort-list order and asking storage once per value of allowedTimelyness. When
     * normalQuotaMap is given, each pair is limited by its own remaining entry and that entry is
     * charged for what is loaded. Returns null when storage or either set is null, or when nothing
     * loads.
     */
    final List<LogEntity> loadLogsByPriority(Set<Integer> allowedTimelyness, Set<Integer> priorityFilter, int maxCount, Map<Pair<Integer, Integer>, LogQuota> normalQuotaMap) {
        // Running global budget, read before the null checks, and reduced by every load across all
        // pairs.
        long totalQuota = LogConfigManager.getLogQuota();
        if (this.storage == null || allowedTimelyness == null || priorityFilter == null) {
            return null;
        }
        List<LogEntity> combinedLogs = null;
        for (Integer timely : TimelyStrategy.TIMELY_SORT_LIST) {
            if (priorityFilter.contains(timely)) {
                Pair<Integer, Integer> key;
                // Single-element set so each storage call is limited to the current timeliness.
                Set<Integer> hashSet = new HashSet(1);
                hashSet.add(timely);
                for (Integer importance : ImportanceStrategy.IMPORTANCE_SORT_LIST) {
                    // Without a map, a pair is limited only by the global budget.
                    long quotaRemaining = Long.MAX_VALUE;
                    key = null;
                    if (normalQuotaMap != null) {
                        key = new Pair(timely, importance);
                        // Pairs missing from the map or already used up are skipped without
                        // touching storage.
                        if (!normalQuotaMap.containsKey(key) || normalQuotaMap.get(key).getRemaining() <= 0) {
                            continue;
                        }
                        quotaRemaining = normalQuotaMap.get(key).getRemaining();
                    }
                    // A fresh quota per pair, sized to the smaller limit. Example: global 5000 and
                    // pair remaining 2000 give a quota of 2000.
                    LogQuota nonNetQuota = new LogQuota(Math.min(totalQuota, quotaRemaining));
                    // Tracks how much of nonNetQuota has already been charged, so each call is
                    // billed only for its new usage. Example: used goes 0, then 300, then 500; the
                    // charges are 300 and then 200.
                    long chargedQuota = 0;
                    for (Integer priority : allowedTimelyness) {
                        List<LogEntity> logs = this.storage.loadLogs(priority, hashSet, importance, maxCount, nonNetQuota);
                        long consumedQuota = nonNetQuota.getUsed() - chargedQuota;
                        chargedQuota += consumedQuota;
                        totalQuota -= consumedQuota;
                        if (normalQuotaMap != null) {
                            // key is non-null here because it is built whenever the map is
                            // present.
                            normalQuotaMap.get(key).consume(consumedQuota);
                        }
                        if (logs != null) {
                            if (!logs.isEmpty()) {
                                if (combinedLogs == null) {
                                    combinedLogs = new ArrayList();
                                }
                                combinedLogs.addAll(logs);
                                maxCount -= logs.size();
                                // Stops as soon as the count budget or this pair's quota is spent;
                                // the updated maxCount is what the next storage call receives.
                                if (maxCount <= 0 || nonNetQuota.getRemaining() <= 0) {
                                    return combinedLogs;
                                }
                            }
                        }
                    }
                }
            }
        }
        return combinedLogs;
    }

    /**
     * Loads one user's logs importance by importance against a single quota sized from the
     * configured total, passing the shrinking maxCount each time and stopping once count or quota
     * runs out. Returns null when there is no storage or nothing loads.
     */
    final List<LogEntity> loadLogsFromStorage(String userId, int maxCount) {
        LogQuota logQuota = new LogQuota(LogConfigManager.getLogQuota());
        List<LogEntity> combinedLogs = null;
        if (this.storage == null) {
            return combinedLogs;
        }
        for (Integer importance : ImportanceStrategy.IMPORTANCE_SORT_LIST) {
            List<LogEntity> logs = this.storage.loadLogs(userId, importance.intValue(), maxCount, logQuota);
            if (logs != null && !logs.isEmpty()) {
                if (combinedLogs == null) {
                    combinedLogs = new ArrayList();
                }
                combinedLogs.addAll(logs);
                maxCount -= logs.size();
                if (maxCount <= 0 || logQuota.getRemaining() <= 0) {
                    break;
                }
            }
        }
        return combinedLogs;
    }

    /**
     * Deletes stored records only after a successful upload of a batch that recorded ids per
     * storage; a failed upload leaves them stored.
     */
    final void handleUploadEnd(boolean isUploadSuccess, LogBatch pendingUpload) {
        if (LogX.isEnabled()) {
            LogX.info("LogStorageController", "handleUploadEnd(), isUploadSuccess is " + isUploadSuccess);
        }
        if (isUploadSuccess && pendingUpload != null && !pendingUpload.idsByStorage.isEmpty()) {
            this.storage.removeUploaded(pendingUpload);
        }
    }
}

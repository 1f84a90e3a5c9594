/*
 * Decides when and how stored log entries are uploaded and records each log batch as it arrives.
 * collectLog2 filters incoming logs by their config switches and by EmergencyController, stores
 * them through LogStorageController, and then starts an upload or reports the real-time status
 * through the listener. The auto, real-time and manual trigger paths each check for an upload in
 * progress, stored logs, network access and the data-traffic limit. Each path then walks the
 * UploadItem array and starts at most one upload through LogUploadController. handleUploadEnd2
 * closes that cycle, using pendingTriggerFlag, triggerType and retryCount to post delayed retry
 * messages to LogHandler.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.os.Message;
import android.util.Pair;

import com.iflytek.common.display.NetworkUtils;
import com.iflytek.statssdk.core.RequestHelper;
import com.iflytek.statssdk.core.UploadState;
import com.iflytek.statssdk.config.LogConfigManager;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.entity.options.LogOptions;
import com.iflytek.statssdk.interfaces.ILogConfig;
import com.iflytek.statssdk.internal.api2.StatsService;
import com.iflytek.statssdk.internal.api2.StatusListener;
import com.iflytek.statssdk.storage.db.DatabaseManager;
import com.iflytek.statssdk.storage.quota.LogQuota;
import com.iflytek.statssdk.upload.UploadTimeHelper;
import com.iflytek.statssdk.utils.LogX;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Not thread-safe by itself: the trigger flags, retry counter and item array are plain fields
 * changed by each trigger path. Callers are expected to reach it from one handler thread.
 */
final class LogController {
    /**
     * Reset to the order realtime, metadata, log by initItemArray before each pass. It is sorted
     * only on non-mobile networks.
     */
    private UploadItem[] uploadItems;
    private UploadItem realtimeItem, metadataItem, logItem;
    private Context context;
    // 最近一次自动上传的触发源，失败重试时使用
    private int triggerType;
    /**
     * Log type from a manual trigger that could not run yet. autoTriggerUpload replays it once the
     * manual interval has passed.
     */
    private String pendingManualType;
    // 自动上传后为31，实时上传后为19，无待重试的上传时为-1
    private int pendingTriggerFlag = -1;
    /**
     * Consecutive failed uploads that have been retried. Only a successful upload resets it.
     */
    private int retryCount = 0;
    private LogStorageController logStore;
    private LogHandler handler;
    private LogUploadController uploader;
    /**
     * ItemComparator receives this controller and orders uploadItems when they are sorted.
     */
    private Comparator<UploadItem> itemComparator = new ItemComparator(this);
    /**
     * Its isEnabled result blocks auto uploads, and reportEvent posts the delayed auto trigger
     * used when a rush-time delay applies.
     */
    private StatsService scheduler;

    LogController(Context context, StatsService scheduler, LogHandler handler) {
        this.context = context;
        this.scheduler = scheduler;
        this.handler = handler;
    }

    /**
     * Must run before any other method, since every other method reads logStore, uploader and the
     * items created here. The database and config manager are initialised first because the
     * storage and upload controllers are built right after them.
     */
    public void initialize(ILogConfig config) {
        DatabaseManager.getInstance().initialize(context);
        LogConfigManager.init(context, config);
        logStore = new LogStorageController();
        uploader = new LogUploadController(this.context, this.scheduler);
        realtimeItem = new UploadItem(this, "uplog_realtime", 10, 1);
        metadataItem = new UploadItem(this, "upmd", 0, 2);
        logItem = new UploadItem(this, "uplog", 0, 1);
        uploadItems = new UploadItem[3];
        initItemArray();
    }

    /**
     * Only the first entry of the list is checked against EmergencyController, so the whole batch
     * shares that entry's fate. An empty list throws at list.get(0).
     */
    void collectLog2(String sid, String controlCode, String name, List<LogEntity> list, StatusListener statusListener) {
        boolean isRealTimeUp;
        LogOptions options = LogConfigManager.getLogOptions(controlCode);
        if (!options.isLogSwitchOn()) {
            if (LogX.isEnabled()) {
                LogX.warnLegacy("LogController", "collectLog(), switch is off for controlCode:" + controlCode);
            }
            return;
        }

        LogEntity one = list.get(0);
        if (EmergencyController.shouldRecord(one)) {
            if (LogX.isEnabled()) {
                LogX.warnLegacy("LogController", "emergency control, close record type:" + sid + " ,name:" + name + " ,controlcode:" + controlCode);
            }
            return;
        }
        // A name ending in "__immediately" marks every entry as timely 1 and importance 1 and
        // requests a real-time upload. An emergency option set below can still override this.
        if (name.endsWith("__immediately")) {
            isRealTimeUp = true;
            Iterator ite = list.iterator();
            while (ite.hasNext()) {
                LogEntity log = (LogEntity) ite.next();
                log.setTimely(1);
                log.setImportance(1);
            }
        } else {
            isRealTimeUp = false;
        }

        // Emergency options replace the config options and rewrite each entry's importance and
        // timely values. They also cancel the "__immediately" real-time flag. If the emergency
        // switch is off, the batch is dropped even though the normal switch was on.
        LogOptions eOptions = EmergencyController.getLogOptions(one);
        if (eOptions != null) {
            if (!eOptions.isLogSwitchOn()) {
                return;
            } else {
                options = eOptions;
                Iterator ite = list.iterator();
                while (ite.hasNext()) {
                    LogEntity log = (LogEntity) ite.next();
                    log.setImportance(options.getImportanceStrategy());
                    log.setTimely(options.getTimelyStrategy());
                }
                isRealTimeUp = false;
            }
        }

        if (LogX.isEnabled()) {
            LogX.warnLegacy("LogController", "add log : " + list);
        }

        // If the stored count after this insert exceeds the trigger count, an auto upload with
        // trigger 1 starts. A listener is still required, even though it is not called on this
        // branch.
        int currentLogCount = logStore.collectLog(sid, list);
        if (currentLogCount > LogConfigManager.getUploadTriggerCount() && statusListener != null) {
            autoTriggerUpload(1);

        } else {
            // A real-time request comes either from the name suffix or from a timely strategy of
            // 1. The listener receives the importance strategy and whether the suffix forced it.
            boolean isNeedRealTimeUpload = isRealTimeUp || 1 == options.getTimelyStrategy();
            if (LogX.isEnabled()) {
                LogX.warnLegacy("LogController", "collectLog(), isNeedRealTimeUpload is " + isNeedRealTimeUpload);
            }

            if (isNeedRealTimeUpload && statusListener != null) {
                statusListener.onStatusChanged(options.getImportanceStrategy(), isRealTimeUp);
            }
        }
        // Runs for every accepted batch, whichever branch was taken above.
        handler.scheduleTimingMove(options.getImportanceStrategy());
    }

    void triggerPeriodicUpload() {
        if (LogX.isEnabled()) {
            LogX.warnLegacy("LogController", "trigger upload logs: periodTriggerUpload");
        }
        autoTriggerUpload(3);
    }

    void triggerNetworkUpload() {
        // The absolute difference also treats a clock that moved backwards as elapsed. For
        // example, with an interval of 60000 ms, a trigger 30 s after the stored time is ignored
        // and one 90 s after is accepted. The stored time is updated before the upload checks run,
        // so a trigger that is later cancelled still starts a new interval.
        boolean isOutInterval = Math.abs(System.currentTimeMillis() - SettingsStore.getLong("last_net_trigger_up_time")) > LogConfigManager.getNetTriggerInterval();
        if (!isOutInterval) {
            return;
        }
        SettingsStore.putLong("last_net_trigger_up_time", System.currentTimeMillis());
        if (LogX.isEnabled()) {
            LogX.warnLegacy("LogController", "trigger upload logs: networkConnectedTriggerUpload");
        }
        autoTriggerUpload(4);
    }

    void triggerUploadSuccess() {
        if (LogX.isEnabled()) {
            LogX.info("LogController", "trigger upload logs: uploadSuccessTriggerUpload");
        }
        autoTriggerUpload(5);
    }

    /**
     * Trigger codes seen in this class: 1 after the count threshold, 3 periodic, 4 network
     * connected, 5 after a successful upload. The checks run from cheapest to most involved. Any
     * failed check ends the pass without an upload.
     */
    void autoTriggerUpload(int trigger) {
        if (LogX.isEnabled()) {
            LogX.warnLegacy("LogController", "autoTriggerUpload, trigger: " + trigger);
        }

        if (uploader.hasPendingUpload()) {
            if (LogX.isEnabled()) {
                LogX.warnLegacy("LogController", "autoTriggerUpload cancel, there is another uploading task!");
            }
            return;
        }

        int totalLogCount = logStore.getLogCount();
        if (totalLogCount <= 0) {
            return;
        }

        boolean isRequestAllowed = RequestHelper.isRequestAllowed(context);
        if (!isRequestAllowed) {
            if (LogX.isEnabled()) {
                LogX.warnLegacy("LogController", "autoTriggerUpload cancel, network is not available!");
            }
            return;
        }

        // 检查是否有手动上传发起点，在此处手动调用
        if (pendingManualType != null && uploader.isNormalUploadDue(6)) {
            // manualTriggerUpload returns false when it started an upload or could not proceed.
            // Either way this auto pass stops, so two uploads never run at once.
            boolean result = manualTriggerUpload(pendingManualType);
            if (!result) {
                return;
            }
        }

        // Mobile networks use the first threshold flag from checkUploadThresholds, while manual
        // uploads use the second.
        boolean isGPRSRequest = NetworkUtils.isMobileNetwork(context);
        if (isGPRSRequest && LogUploadController.checkUploadThresholds().first.booleanValue()) {
            if (LogX.isEnabled()) {
                LogX.warnLegacy("LogController", "autoTriggerUpload cancel, data traffic over total limit");
            }
            return;
        }

        if (scheduler.isEnabled()) {
            if (LogX.isEnabled()) {
                LogX.warnLegacy("LogController", "autoTriggerUpload cancel, there is an avoid rush time delay task!");
            }
            return;
        }
        // A non-zero delay hands this trigger to the scheduler to run later. For example, a delay
        // of 1800000 ms logs 30 minutes and returns without uploading.
        long delay = UploadTimeHelper.getRushTimeDelay("1002", System.currentTimeMillis());
        if (0L != delay) {
            scheduler.reportEvent(delay, trigger, null);
            if (LogX.isEnabled()) {
                LogX.warnLegacy("LogController", "autoTriggerUpload delay for rush time, delay minute is " + delay / 60 / 1000);
            }
            return;
        }
        // 初始化接口数组
        initItemArray();
        // On mobile networks the items are neither prepared nor sorted, so they are tried in the
        // fixed order realtime, metadata, log.
        if (!isGPRSRequest) {
            realtimeItem.prepare();
            if (5 != trigger &&
                    uploader.isBatchUploadDue(trigger)) {
                metadataItem.prepare();
            }
            if (uploader.isNormalUploadDue(trigger)) {
                logItem.prepare();
            }
            Arrays.sort(uploadItems, itemComparator);
        }

        // Recorded before any upload so that a failure reported to handleUploadEnd2 retries
        // through the auto path with the same trigger.
        pendingTriggerFlag = 31;
        triggerType = trigger;

        // Each case returns as soon as one interface sends logs. If an item finds nothing to send,
        // the loop moves on to the next one.
        for (UploadItem item : uploadItems) {
            switch (item.name) {
                case "uplog_realtime":
                    realtimeItem.upload();
                    if (uploadRealtime(isGPRSRequest, trigger))
                        return;
                    break;
                case "upmd":
                    metadataItem.upload();
                    if (uploadMetadata(isGPRSRequest, trigger))
                        return;
                    break;
                case "uplog":
                    logItem.upload();
                    boolean isLogUpload;
                    // The normal log interface also needs its interval to have passed for this
                    // trigger.
                    if (!uploader.isNormalUploadDue(trigger)) {
                        isLogUpload = false;
                    } else {
                        // On mobile networks only importance 2 is sent here, while other networks
                        // also send importance 3.
                        HashSet<Integer> importanceSet = new HashSet<>();
                        importanceSet.add(2);
                        if (!isGPRSRequest) {
                            importanceSet.add(3);
                        }
                        HashSet<Integer> timelySet = new HashSet<>();
                        timelySet.add(1);
                        timelySet.add(4);
                        timelySet.add(3);
                        // Timely value 2 is added only when the stat-log interval since the last
                        // "statlog" upload has passed. Otherwise those entries wait for a later
                        // pass.
                        if (Math.abs(System.currentTimeMillis() - SettingsStore.getLastUploadTime("statlog"))
                                > LogConfigManager.getStatLogInterval()) {
                            timelySet.add(2);
                        }
                        isLogUpload = uploadLogs(timelySet, importanceSet, "uplog", isGPRSRequest, trigger);
                    }
                    if (isLogUpload) {
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The real-time path (trigger 2) considers only the realtime and metadata interfaces and skips
     * the rush-time and scheduler checks used by autoTriggerUpload.
     */
    void realTimeTrigger() {
        if (uploader.hasPendingUpload()) {
            return;
        }

        if (logStore.getLogCount() <= 0) {
            return;
        }

        boolean isRequestAllowed = RequestHelper.isRequestAllowed(context);
        if (!isRequestAllowed) {
            return;
        }

        boolean isGPRSRequest = NetworkUtils.isMobileNetwork(context);
        if (isGPRSRequest && LogUploadController.checkUploadThresholds().first.booleanValue()) {
            return;
        }

        // 初始化接口数组
        initItemArray();
        if (!isGPRSRequest) {
            realtimeItem.prepare();
            if (uploader.isBatchUploadDue(2)) {
                metadataItem.prepare();
            }
            Arrays.sort(uploadItems, itemComparator);
        }
        if (LogX.isEnabled()) {
            LogX.warnLegacy("LogController", "realTimeTrigger, interface array sort: " + Arrays.toString(uploadItems));
        }

        // A retry after a failure posts message 19 without an arg1 trigger.
        pendingTriggerFlag = 19;

        for (UploadItem item : uploadItems) {
            switch (item.name) {
                case "uplog_realtime":
                    realtimeItem.upload();
                    if (uploadRealtime(isGPRSRequest, 2))
                        return;
                    break;
                case "upmd":
                    metadataItem.upload();
                    if (uploadMetadata(isGPRSRequest, 2))
                        return;
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Returns true when nothing is left to do or the call was deferred. Returns false when an
     * upload is in progress, the network is unavailable, or an upload was started here. An unknown
     * type throws before any state changes.
     */
    boolean manualTriggerUpload(String type) {
        if (LogX.isEnabled()) {
            LogX.warnLegacy("LogController", "trigger upload logs: manual trigger");
        }
        if (LogConfigManager.getLogTypeConfig(type) == null) {
            throw new IllegalArgumentException("manual trigger upload log type: " + type + " haven't initialized");
        }
        // 如果允许上传标志为否，则直接返回，并缓存此调用
        if (uploader.hasPendingUpload()) {
            pendingManualType = type;
            return false;
        }

        // 如果无请求数据，则直接返回true
        int totalLogCount = logStore.getLogCount();
        if (totalLogCount <= 0) {
            pendingManualType = null;
            return true;
        }

        // 1.无网返回false
        boolean isRequestAllowed = RequestHelper.isRequestAllowed(context);
        if (!isRequestAllowed) {
            return false;
        }
        // 2.运营商网络下流量超限，直接结束本次上传，返回true
        boolean isGPRSRequest = NetworkUtils.isMobileNetwork(context);
        // Over the limit, the request is dropped rather than kept in pendingManualType.
        if (isGPRSRequest && LogUploadController.checkUploadThresholds().second.booleanValue()) {
            pendingManualType = null;
            return true;
        }
        // 3.若手动上传在最小间隔内，重新缓存此调用
        boolean isOutInterval = uploader.isNormalUploadDue(6);
        if (!isOutInterval) {
            pendingManualType = type;
            return true;
        }

        pendingManualType = null;
        // Loads up to the configured maximum of entries of this type only and sends them through
        // the high-priority upload.
        List<LogEntity> normalLogs = logStore.loadLogsFromStorage(type, LogConfigManager.getMaxUploadCount());
        if (normalLogs != null && !normalLogs.isEmpty()) {
            if (LogX.isEnabled()) {
                LogX.warnLegacy("LogController", "manualTriggerUpload, upload " + type + " log!");
            }
            uploader.uploadHighPriority(normalLogs);
        } else {
            if (LogX.isEnabled()) {
                LogX.warnLegacy("LogController", "manualTriggerUpload, there is no " + type + "  log!");
            }
            return true;
        }

        // False here means an upload was started, which stops the caller's auto pass.
        return false;
    }

    /**
     * Any code other than 6 and 2 goes through the auto path, which includes the retry message
     * arg1 values.
     */
    void dispatchTrigger(int trigger, String type) {
        if (6 == trigger) {
            manualTriggerUpload(type);
        } else if (2 == trigger) {
            realTimeTrigger();
        } else {
            autoTriggerUpload(trigger);
        }
    }

    void cleanupLogs() {
        logStore.trimStorage();
    }

    /**
     * The storage controller receives the finished batch before the uploader's end handling runs.
     */
    void handleUploadEnd2(boolean isUploadSuccess) {
        if (LogX.isEnabled()) {
            LogX.warnLegacy("LogController", "handleUploadEnd(), isUploadSuccess " + isUploadSuccess);
        }
        logStore.handleUploadEnd(isUploadSuccess, uploader.getPendingUpload());

        UploadState.onUploadEnd();
        uploader.handleUploadEnd(isUploadSuccess);

        if (!isUploadSuccess) {
            // The flag and trigger are copied before the reset at the end of this method, so the
            // delayed message carries the trigger of the failed pass.
            int posttmpflag = pendingTriggerFlag;
            int posttmpTriggerType = triggerType;
            if (posttmpflag != -1) {
                Pair<Long, Integer> retryModel = LogConfigManager.getRetryStrategy();
                // With a retry strategy of (60000, 3), failures one to three each post a retry 60
                // s later. Further failures post nothing until a success resets the count.
                if (retryModel != null && retryCount < retryModel.second.intValue()) {
                    if (LogX.isEnabled()) {
                        LogX.info("LogController", "retry upload, because upload failed, retry " + retryCount + " times, delay mills: " + retryModel.first);
                    }
                    retryCount++;
                    // The message code is the pending flag. Only 31 needs arg1 to rebuild the auto
                    // trigger.
                    Message msg = handler.obtainMessage(posttmpflag);
                    if (posttmpflag == 31) {
                        msg.arg1 = posttmpTriggerType;
                    }
                    handler.sendMessageDelayed(msg, retryModel.first);
                }
            }
        } else {
            retryCount = 0;
        }
        // Cleared after every upload end, so the next failure retries only if a new trigger path
        // set the flag again.
        pendingTriggerFlag = -1;
    }

    /**
     * Restores the fixed order after an earlier sort, so every pass starts from the same sequence.
     */
    private void initItemArray() {
        uploadItems[0] = realtimeItem;
        uploadItems[1] = metadataItem;
        uploadItems[2] = logItem;
    }

    /**
     * Real-time uploads send importance 1 entries with timely 1, 3 or 4.
     */
    private boolean uploadRealtime(boolean isGPRSRequest, int trigger) {
        HashSet<Integer> importanceSet = new HashSet<>();
        importanceSet.add(1);
        HashSet<Integer> timelySet = new HashSet<>();
        timelySet.add(1);
        timelySet.add(4);
        timelySet.add(3);
        return uploadLogs(timelySet, importanceSet, "uplog_realtime", isGPRSRequest, trigger);
    }

    private boolean uploadMetadata(boolean isGPRSRequest, int trigger) {
        boolean isMetaUpload;
        // The upload-success trigger (5) never sends metadata, so each successful upload does not
        // chain into another metadata upload.
        if (5 != trigger) {
            isMetaUpload = uploader.isBatchUploadDue(trigger);
            if (!isMetaUpload && LogX.isEnabled()) {
                LogX.warnLegacy("LogController", "trigger: " + trigger + " , upmd within interval!");
            }
        } else {
            isMetaUpload = false;
            if (LogX.isEnabled()) {
                LogX.warnLegacy("LogController", "UPLOAD_SUCCESS_TRIGGER , don't upload!");
            }
        }

        if (!isMetaUpload) {
            return false;
        }

        // Metadata uploads send timely 5 entries of importance 1 or 2.
        HashSet<Integer> importanceSet = new HashSet<>();
        importanceSet.add(1);
        importanceSet.add(2);
        HashSet<Integer> timelySet = new HashSet<>();
        timelySet.add(5);

        return uploadLogs(timelySet, importanceSet, "upmd", isGPRSRequest, trigger);
    }

    /**
     * Returns true only when entries were loaded and passed to the uploader chosen by the
     * interface name. An empty load returns false, so the caller tries the next item.
     */
    private boolean uploadLogs(Set<Integer> timelySet, Set<Integer> importanceSet, String interface_name,
            boolean isGPRSRequest, int trigger) {
        long usedFlow;
        float mControlRatio;

        Map<Pair<Integer, Integer>, LogQuota> quotaModelMap;

        if (!isGPRSRequest) {
            quotaModelMap = null;
        } else {
            // The control ratio is the share of the traffic limit still unused. For example, with
            // a limit of 100 and 25 used, it is 1 - 25/100 = 0.75. The quota map for this
            // importance set is then derived from that ratio.
            usedFlow = LogConfigManager.getDataTrafficLimit();
            mControlRatio = Float.valueOf(1.0F)
                    - Float.valueOf((float) SettingsStore.getUsedDataTraffic() / Float.valueOf(usedFlow));
            quotaModelMap = LogConfigManager.getQuotaMap(mControlRatio, importanceSet);
        }

        // Without a quota map, on non-mobile networks, the load is capped only by the maximum
        // upload count.
        List<LogEntity> logs = logStore.loadLogsByPriority(timelySet, importanceSet, LogConfigManager.getMaxUploadCount(), quotaModelMap);
        if (logs != null && !logs.isEmpty()) {
            switch (interface_name) {
                case "uplog_realtime":
                    uploader.uploadDelayed(trigger, logs);
                    break;
                case "upmd":
                    uploader.uploadBatch(trigger, logs);
                    break;
                case "uplog":
                    uploader.uploadLogs(trigger, logs);
                    break;
                default:
                    break;
            }

            // The map is non-null on this branch because it was built above for mobile requests.
            // Only keys whose second value is 3 have their quota applied after the upload starts.
            if (isGPRSRequest) {
                for (Pair quotaPair : quotaModelMap.keySet()) {
                    if (((Integer) quotaPair.second).intValue() == 3) {
                        LogConfigManager.applyQuota(quotaModelMap.get(quotaPair).getQuota());
                    }
                }
            }

            return true;

        } else {
            return false;
        }

    }

}

/*
 * Sends log lists through three LogUploadProcessor instances that differ only in strategy, and
 * records when each one last accepted a batch. Every submission overwrites the single pending
 * LogBatch, which stays set until handleUploadEnd clears it, and hasPendingUpload reports whether
 * one is outstanding. The due checks compare the time since a channel's last accepted batch with
 * the urgent or normal interval from LogConfigManager. checkUploadThresholds compares today's
 * traffic with the daily limit and with the rush limit.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.util.Pair;

import com.iflytek.statssdk.config.LogConfigManager;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.internal.api2.StatsService;
import com.iflytek.statssdk.upload.DelayedUploadStrategy;
import com.iflytek.statssdk.upload.ImmediateUploadStrategy;
import com.iflytek.statssdk.upload.LogBatch;
import com.iflytek.statssdk.upload.LogUploadProcessor;
import com.iflytek.statssdk.upload.UpmdLogUploader;
import com.iflytek.statssdk.utils.LogX;

import java.util.List;

public final class LogUploadController {
    private LogUploadProcessor batchUploader;
    private LogUploadProcessor delayedUploader;
    private long lastBatchUploadTime;
    private long lastDelayedUploadTime;
    private long lastNormalUploadTime;
    /**
     * The batch from the latest submit on any channel; null after a submit that returned nothing,
     * or after handleUploadEnd.
     */
    private LogBatch pendingUpload;
    private LogUploadProcessor normalUploader;

    LogUploadController(Context context, StatsService statsService) {
        this.normalUploader = new LogUploadProcessor(context, new ImmediateUploadStrategy(), statsService);
        this.delayedUploader = new LogUploadProcessor(context, new DelayedUploadStrategy(), statsService);
        this.batchUploader = new LogUploadProcessor(context, new UpmdLogUploader(), statsService);
    }

    final void uploadLogs(int priority, List<LogEntity> logs) {
        if (uploadWith(priority, this.normalUploader, logs)) {
            this.lastNormalUploadTime = System.currentTimeMillis();
        }
    }

    /**
     * Submits on the immediate channel with type 6 whatever the logs are.
     */
    final void uploadHighPriority(List<LogEntity> logs) {
        if (uploadWith(6, this.normalUploader, logs)) {
            this.lastNormalUploadTime = System.currentTimeMillis();
        }
    }

    final void uploadDelayed(int priority, List<LogEntity> logs) {
        if (uploadWith(priority, this.delayedUploader, logs)) {
            this.lastDelayedUploadTime = System.currentTimeMillis();
        }
    }

    final void uploadBatch(int priority, List<LogEntity> logs) {
        if (uploadWith(priority, this.batchUploader, logs)) {
            this.lastBatchUploadTime = System.currentTimeMillis();
        }
    }

    /**
     * A null batch from submit means nothing was sent, and the caller then keeps its old
     * timestamp. The pending field is overwritten either way, so a null result also drops any
     * earlier batch.
     */
    private boolean uploadWith(int type, LogUploadProcessor uploadProcessor, List<LogEntity> logs) {
        this.pendingUpload = uploadProcessor.submit(type, logs);
        return this.pendingUpload != null;
    }

    final boolean hasPendingUpload() {
        return this.pendingUpload != null;
    }

    final LogBatch getPendingUpload() {
        return this.pendingUpload;
    }

    /**
     * Returns (over daily limit, over rush limit), where the rush limit is the daily limit times
     * the rush ratio. Example: limit 1000, ratio 1.5 and usage 1200 give (true, false).
     */
    static Pair<Boolean, Boolean> checkUploadThresholds() {
        long dayLimit = LogConfigManager.getDataTrafficLimit();
        long todayUsage = SettingsStore.getUsedDataTraffic();
        return Pair.create(Boolean.valueOf(todayUsage > dayLimit), Boolean.valueOf(todayUsage > dayLimit * LogConfigManager.getRushLimitRatio()));
    }

    final void handleUploadEnd(boolean isUploadSuccess) {
        if (LogX.isEnabled()) {
            LogX.info("LogUploadController", "handleUploadEnd()");
        }
        // Only a successful batch flagged dailyGroup records the statlog upload time; the pending
        // batch is cleared whatever the outcome.
        if (isUploadSuccess && this.pendingUpload != null && this.pendingUpload.dailyGroup) {
            SettingsStore.setLastUploadTime("statlog", System.currentTimeMillis());
        }
        this.pendingUpload = null;
    }

    /**
     * For the batch channel, timeliness 2 or 6 selects the urgent interval and any other value the
     * normal one. With the timestamp still 0 before any batch, the first check is due; Math.abs
     * also makes it due if the clock moves back by more than the interval.
     */
    final boolean isBatchUploadDue(int normalTimelyness) {
        if (2 == normalTimelyness || 6 == normalTimelyness) {
            return Math.abs(System.currentTimeMillis() - this.lastBatchUploadTime) > LogConfigManager.getUrgentInterval();
        } else {
            return Math.abs(System.currentTimeMillis() - this.lastBatchUploadTime) > LogConfigManager.getNormalInterval();
        }
    }

    /**
     * Unlike the batch check, 6 and 5 select the urgent interval here.
     */
    final boolean isNormalUploadDue(int normalTimelyness) {
        if (6 == normalTimelyness || 5 == normalTimelyness) {
            return Math.abs(System.currentTimeMillis() - this.lastNormalUploadTime) > LogConfigManager.getUrgentInterval();
        } else {
            return Math.abs(System.currentTimeMillis() - this.lastNormalUploadTime) > LogConfigManager.getNormalInterval();
        }
    }
}

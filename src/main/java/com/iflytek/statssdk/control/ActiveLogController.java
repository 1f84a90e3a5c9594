/*
 * Decides when to send the accumulated active log to the server and applies what comes back.
 * Events from recordActiveEvent are merged into an ActiveLogManager and persisted.
 * handleCheckUploadActive then runs a chain of gates (queued message 18, activation, uid, both
 * intervals, network, rush-time throttle) before RequestHelper uploads. The request reports back
 * through onResponse, which passes the result to StatsService, while handleUploadResponse stores
 * success state or schedules retries. Handler message 17 carries the next check, so the periodic
 * timer, the throttle and the retries all reschedule through it.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.common.util.text.StringUtils;
import com.iflytek.common.date.DateUtils2;
import com.iflytek.statssdk.config.LogConfigManager;
import com.iflytek.statssdk.core.AppEnvironment;
import com.iflytek.statssdk.core.RequestHelper;
import com.iflytek.statssdk.entity.ActiveLogManager;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.pb.nano.ActiveProtos$ParamConf;
import com.iflytek.statssdk.internal.api2.StatsService;
import com.iflytek.statssdk.upload.OnRequestEndListener;
import com.iflytek.statssdk.upload.UploadResult;
import com.iflytek.statssdk.upload.UploadTimeHelper;
import com.iflytek.statssdk.upload.Uploader;
import com.iflytek.statssdk.utils.LogX;

import java.util.Arrays;
import java.util.List;

final class ActiveLogController implements OnRequestEndListener {
  private Context context;
  private StatsService responseProcessor;
  private LogHandler handler;
  private ActiveLogManager activeLogRecorder;
  /**
   * Set when an event changes the active log and cleared only after an upload returns true; while
   * it is set, event-triggered checks skip both interval gates.
   */
  private boolean hasPendingActiveEvent = false;
  /**
   * Held in memory only, so it is 0 after each process start until the first upload here returns
   * true.
   */
  private long lastUploadTime;
  /**
   * Together with throttleEndTime this forms an open window (start, end) in which reporting checks
   * return false without asking UploadTimeHelper again; both 0 means no window.
   */
  private long throttleStartTime = 0;
  private long throttleEndTime = 0;
  /**
   * Failures retried so far under the current retry policy; reset to 0 on any success.
   */
  private int uploadRetryCount = 0;
  private Uploader uploader;

  ActiveLogController(Context context, LogHandler handler,
      StatsService responseProcessor) {
    this.context = context;
    this.handler = handler;
    this.responseProcessor = responseProcessor;
    this.uploader = new Uploader();

    if (activeLogRecorder == null) {
      activeLogRecorder = new ActiveLogManager(context,
          SettingsStore.getActiveLogString());
    }

    // Runs during construction, so a version change is handled before any upload check can run.
    checkVersionChange();
  }

  /**
   * Returns true only on a first run with a custom id set, when no version was stored yet. On a
   * later version change it clears the stored config time, queues message 18 and drops the
   * emergency config, then returns false. Without a custom id nothing is read or stored.
   */
  final boolean checkVersionChange() {
    if (StringUtils.isEmpty(AppEnvironment.getInstance().getCustomId())) {
      if (LogX.isEnabled()) {
        LogX.debug("ActiveLogController",
            "checkVersionChange | channel has not set yet");
      }
      return false;
    }

    boolean needSendActiveEvent = false;
    String currentVersion = AppEnvironment.getInstance().getAppVersion();
    String lastVersion = SettingsStore.getString(
        "current_version", null);
    AppEnvironment.getInstance();
    String currentAssets = "";
    String lastAssets = SettingsStore.getString(
        "current_bundle", null);

    if (!StringUtils.isEqual(currentVersion, lastVersion)
        || !StringUtils.isEqual(currentAssets, lastAssets)) {
      SettingsStore.putString("current_version",
          currentVersion);
      SettingsStore.putString("current_bundle", currentAssets);

      // A missing stored version means a first install rather than an upgrade.
      if (StringUtils.isEmpty(lastVersion)) {
        needSendActiveEvent = true;
      } else {
        SettingsStore.putString("last_get_config_time",
            "");
        handler.sendEmptyMessage(18);
        if (LogX.isEnabled()) {
          LogX.debug("ActiveLogController",
              "upload activeLog because app version or bundle version changed");
        }

        EmergencyController.clearConfig();
      }
    }
    return needSendActiveEvent;
  }

  final void recordActiveEvent(String eventType,
      String eventName, String controlCode, String logData, String useUid) {
    boolean ok = activeLogRecorder.updateActiveLog(eventType, eventName,
        controlCode, logData, useUid);
    if (ok) {
      SettingsStore.setActiveLog(eventName,
          this.activeLogRecorder.buildSaveJson(eventName));
    }
    // The OR keeps the flag set across later events that change nothing, until an upload clears
    // it.
    hasPendingActiveEvent |= ok;
    // A pending event skips the interval gates, so new data can go out at once.
    this.handleCheckUploadActive("onActiveEvent", !hasPendingActiveEvent, true);
  }

  /**
   * @param from
   *          触发该次上传检查的标识，用于log中的定位
   * @param needCheckMinInterval
   *          是否需要检查时间间隔
   */
  final boolean handleCheckUploadActive(String from,
      boolean needCheckMinInterval, boolean needReportInfo) {
    if (LogX.isEnabled()) {
      LogX.debug("ActiveLogController",
          "handleCheckUploadActive | from=" + from
              + ", checkInterval=" + needCheckMinInterval);
    }

    // While message 18 is queued, this check is discarded and returns false.
    if (this.handler.hasMessages(18)) {
      if (LogX.isEnabled()) {
        LogX.debug("ActiveLogController",
            "checkUploadActiveLog | there has another uncheckinterval task in handler, discard this task");
      }
      return false;
    }

    // This is scheduled before the remaining gates, so the periodic check keeps running even when
    // this one bails out. Example: Math.random() of 0.5 gives 21,600,000 + 43,200,000 = 64,800,000
    // ms, logged as 1080 minutes.
    if (!this.handler.hasMessages(17)) {
      // next periodic check after a random delay between 12 and 24 hours
      long delay = (long) (Math.random() * 3.6E06 * 12.0) + 43200000L;
      this.handler.sendEmptyMessageDelayed(17, delay);
      if (LogX.isEnabled()) {
        LogX.debug("ActiveLogController",
            "trigger next CheckUploadActive after " + (delay / 60000)
                + " minutes");
      }
    }

    if (!ActiveLogManager.isActivated()) {
      if (LogX.isEnabled()) {
        LogX.debug("ActiveLogController",
            "checkUploadActiveLog | channel has not set yet");
      }
      return false;
    }

    if (!UidManager.getInstance().isUidReady()) {
      if (LogX.isEnabled()) {
        LogX.debug("ActiveLogController",
            "checkUploadActiveLog | has no uid");
      }
      return false;
    }

    if (needCheckMinInterval) {
      // The first gate measures from the last upload call that returned true; the second measures
      // from the last response the server accepted.
      long lastActiveUploadTime = SettingsStore.getLong("last_upload_active_time");
      if (!UploadTimeHelper
          .isExpired(lastActiveUploadTime, LogConfigManager.getActiveMinInterval())) {
        if (LogX.isEnabled()) {
          LogX.debug("ActiveLogController",
              "checkUploadActiveLog | within min interval");
        }
        return false;
      }

      long lastActiveSuccessUploadTime = SettingsStore.getLong("last_upload_active_success_time");
      if (!UploadTimeHelper.isExpired(lastActiveSuccessUploadTime,
          LogConfigManager.getActiveUploadInterval())) {
        if (LogX.isEnabled()) {
          LogX.debug("ActiveLogController",
              "checkUploadActiveLog | within upload interval");
        }
        return false;
      }
    }

    if (!RequestHelper.isRequestAllowed(context)) {
      if (LogX.isEnabled()) {
        LogX.debug("ActiveLogController",
            "checkUploadActiveLog | has no network");
      }
      return false;
    }
    long currentTime;
    if (needReportInfo) {
      currentTime = System.currentTimeMillis();
      // Example: a 5000 ms throttle found at time 1000 blocks calls from 1001 to 5999; at 6000 the
      // window is over and UploadTimeHelper is asked again.
      if (currentTime > throttleStartTime && currentTime < throttleEndTime) {
        return false;
      }
      long throttleTime = UploadTimeHelper.getRushTimeDelay("1018",
          currentTime);
      if (0 != throttleTime) {
        throttleStartTime = currentTime;
        throttleEndTime = currentTime + throttleTime;
        // Message 17 re-runs the check once the throttle delay ends.
        this.handler.sendEmptyMessageDelayed(17, throttleTime);
        return false;
      }
      throttleStartTime = 0;
      throttleEndTime = 0;
    }

    // When the last upload in this process was on an earlier day, the stored config time is
    // cleared before it is read for this request.
    if (0 != lastUploadTime
        && Math.abs(DateUtils2.daysBetween(lastUploadTime,
            System.currentTimeMillis())) > 0) {
      SettingsStore
          .putString("last_get_config_time", "");
    }
    String uploadString = this.activeLogRecorder.buildUploadString();
    RequestHelper requester = new RequestHelper(this);
    boolean success = requester.uploadActiveLog(uploadString,
        SettingsStore.getLastConfigTime());
    // The server's answer is handled in handleUploadResponse; here only the attempt time is saved
    // for the min-interval gate.
    if (success) {
      hasPendingActiveEvent = false;
      currentTime = System.currentTimeMillis();
      if (LogX.isEnabled()) {
        LogX.debug("ActiveLogController",
            "uploadActiveLog | time = " + currentTime);
      }
      lastUploadTime = currentTime;
      SettingsStore.putLong("last_upload_active_time",
          currentTime);
    }
    return success;
  }

  /**
   * A null result skips StatsService processing but still reports the monitor record.
   */
  @Override
  public final void onResponse(UploadResult pResult,
      InterfaceMonitorLog report) {
    if (null != pResult) {
      this.responseProcessor.onUploadResult(pResult);
      this.responseProcessor.setUserId(pResult.message);
    }
    this.responseProcessor.reportMonitor(report);
  }

  /**
   * On failure, pair.first is the delay in ms and pair.second is the retry limit. Example: policy
   * (60000, 3) retries three failures 60 s apart, and the fourth failure only logs. A null policy
   * means no retry. On success it stores the success time, config time, uid, phone number and
   * param configs.
   */
  final void handleUploadResponse(UploadResult pResult) {
    if (!(pResult != null && pResult.isSuccess())) {
      Pair nextRetryPair = LogConfigManager.getRetryPolicy();
      if (nextRetryPair != null) {
        if (uploadRetryCount < ((Integer) nextRetryPair.second)) {
          uploadRetryCount++;
          if (LogX.isEnabled()) {
            LogX.info(
                "ActiveLogController",
                "checkUploadActiveLog | upload failed, trigger the "
                    + uploadRetryCount + " time retry, delay mills: "
                    + nextRetryPair.first);
          }
          this.handler.sendEmptyMessageDelayed(17,
              ((Long) nextRetryPair.first));
        } else if (LogX.isEnabled()) {
          LogX.info("ActiveLogController",
              "checkUploadActiveLog | upload failed, do not retry, times: "
                  + uploadRetryCount + " ran out");
        }
      }
    } else {
      SettingsStore.putLong("last_upload_active_success_time",
          System.currentTimeMillis());
      if (!TextUtils.isEmpty(pResult.getExtraInfo())) {
        SettingsStore.putString(
            "last_get_config_time",
            pResult.getExtraInfo());
      }
      if (!StringUtils.isEmpty(pResult.getLogType())) {
        UidManager.getInstance().saveUid(context,
            pResult.getLogType());
      }
      if (!StringUtils.isEmpty(pResult.getChannel())) {
        AppEnvironment.getInstance().setPhoneNo(pResult.getChannel());
      }
      if (pResult.getPayload() != null) {
        // The payload is cast to a ParamConf array, and message 24 is queued only after the
        // configs are updated.
        ActiveProtos$ParamConf[] items = (ActiveProtos$ParamConf[]) pResult
            .getPayload();
        if (null != items) {
          List list = Arrays.asList(items);
          LogConfigManager.updateParamConfs(list, true);
          handler.sendEmptyMessage(24);
        }
      }
      uploadRetryCount = 0;
    }
  }
}

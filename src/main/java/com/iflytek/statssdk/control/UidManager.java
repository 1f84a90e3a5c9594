/*
 * Singleton that holds the device uid, loading it in init from SDK settings and then external
 * storage, and obtaining one through anonymous login when none is found or the device is not
 * marked active. Login checks run as message 16 on the LogHandler: scheduling keeps at most one
 * queued, handleCheckAnonLogin applies id, interval and network rules before sending the request,
 * and onResponse records the reply. Callers that arrive before init block in getUidInFeature for
 * up to four seconds until init signals the lock. Scheduling does nothing until init has supplied
 * the handler.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.f.threading.ThreadPools;
import com.iflytek.common.util.text.StringUtils;
import com.iflytek.statssdk.config.LogConfigManager;
import com.iflytek.statssdk.core.AppEnvironment;
import com.iflytek.statssdk.core.RequestHelper;
import com.iflytek.statssdk.entity.AnonUserInfo;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.pb.nano.AnonLogin$UserInfo;
import com.iflytek.statssdk.internal.api2.DataStatsProxy;
import com.iflytek.statssdk.internal.api2.StatsService;
import com.iflytek.statssdk.storage.SettingsStorage;
import com.iflytek.statssdk.upload.OnRequestEndListener;
import com.iflytek.statssdk.upload.UploadResult;
import com.iflytek.statssdk.upload.UploadTimeHelper;
import com.iflytek.statssdk.utils.LogX;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("all")
public final class UidManager implements OnRequestEndListener {
    private static UidManager instance;
    private Context context;
    /**
     * Set only at the end of init, after uid is assigned, so a thread that sees true also sees the
     * loaded uid.
     */
    volatile boolean initialized;
    volatile String uid;
    private LogHandler handler;
    private DataStatsProxy uidListener;
    private StatsService anonLoginCallback;
    /**
     * Mirrors the device_active setting; false keeps needsAnonLogin true even when a uid exists.
     */
    private volatile boolean deviceActive;
    /**
     * Set when a request is sent and cleared in onResponse, so a check made in between sends no
     * second request.
     */
    private volatile boolean anonLoginInProgress;
    /**
     * Monitor that UidFetchTask waits on and init notifies once initialized is true.
     */
    final Object lock = new Object();

    private UidManager() {
    }

    /**
     * After init this returns the cached uid at once and, if the uid is empty or the device is not
     * active, queues an immediate login check; before init it waits with a timeout.
     */
    public final String getUid() {
        if (this.initialized) {
            if (needsAnonLogin()) {
                if (LogX.isEnabled()) {
                    LogX.debug("UidManager", "getUid | no uid, trigger check anonlogin");
                }
                scheduleAnonLogin(0);
            }
            return this.uid;
        }
        return getUidInFeature();
    }

    private String getUidInFeature() {
        if (LogX.isEnabled()) {
            LogX.debug("UidManager", "getUidInFeature");
        }
        // The wait runs on a pool thread so the four-second limit can be applied with get; on
        // timeout, interruption or failure the current uid, possibly null, is returned.
        FutureTask<String> futureTask = new FutureTask<>(new UidFetchTask(this));
        ThreadPools.execute2(futureTask);
        try {
            return futureTask.get(4L, TimeUnit.SECONDS);
        } catch (Exception e) {
            if (LogX.isEnabled()) {
                LogX.warn("UidManager", "getUidInFeature fail:" + e.toString());
            }
            return this.uid;
        }
    }

    public static synchronized UidManager getInstance() {
        UidManager uidManager;
        synchronized (UidManager.class) {
            if (instance == null) {
                instance = new UidManager();
            }
            uidManager = instance;
        }
        return uidManager;
    }

    /**
     * Runs once; later calls return at once. The uid is looked up in SDK settings and then in
     * external storage, and an external hit is copied back into SDK settings.
     */
    public final void init(Context context, LogHandler handler, StatsService anonLoginCallback, DataStatsProxy uidListener) {
        if (this.initialized) {
            return;
        }
        this.context = context;
        this.handler = handler;
        this.anonLoginCallback = anonLoginCallback;
        this.uidListener = uidListener;
        String uid = SettingsStorage.loadSetting("ifly_uid");
        if (!StringUtils.isEmpty(uid) && LogX.isEnabled()) {
            LogX.debug("UidManager", "got uid from sdk sp");
        }
        if (StringUtils.isEmpty(uid)) {
            uid = SettingsStorage.loadSettingFromExternal(context, "ifly_uid");
            if (!StringUtils.isEmpty(uid)) {
                if (LogX.isEnabled()) {
                    LogX.debug("UidManager", "got uid from sdk sdcard");
                }
                SettingsStorage.saveSetting("ifly_uid", uid);
            }
        }
        if (StringUtils.isEmpty(uid) && this.uidListener != null) {
            String compatUid = null;
            if (!TextUtils.isEmpty(compatUid)) {
                if (LogX.isEnabled()) {
                    LogX.debug("UidManager", "got uid from app Compatible data");
                }
                SettingsStorage.saveSetting("ifly_uid", compatUid);
                SettingsStore.removeKey("device_active");
                ThreadPools.execute2(new ClearUidTask(this, this.context));
            }
            uid = compatUid;
        }
        // uid is assigned before initialized, and both before notifyAll, so released waiters read
        // the loaded value; listeners are told and the login check is queued only afterwards.
        this.uid = uid;
        this.deviceActive = SettingsStore.getBoolean("device_active");
        this.initialized = true;
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
        notifyUidReady();
        if (needsAnonLogin()) {
            scheduleAnonLogin(0);
        }
    }

    public final boolean isUidReady() {
        if (!this.initialized) {
            return false;
        }
        if (needsAnonLogin()) {
            scheduleAnonLogin(0);
        }
        return !StringUtils.isEmpty(this.uid);
    }

    private boolean needsAnonLogin() {
        return StringUtils.isEmpty(this.uid) || !this.deviceActive;
    }

    /**
     * A queued message 16 means a check is already pending, so this call does nothing and a
     * shorter delay does not replace the longer one.
     */
    private void scheduleAnonLogin(long delay) {
        if (this.handler == null) {
            return;
        }
        if (this.handler.hasMessages(16)) {
            if (LogX.isEnabled()) {
                LogX.debug("UidManager", "postAnonLoginTaskDelay | has another task");
                return;
            }
            return;
        }
        this.handler.sendEmptyMessageDelayed(16, delay);
    }

    /**
     * Returns early when nothing is needed, before init, while a request is in flight, or without
     * an app id or custom id. A delayed check also honours the login interval since
     * last_anon_login_time, rescheduling with a jittered delay; without network it retries after
     * two hours; otherwise the request is sent.
     */
    final void handleCheckAnonLogin(boolean isDelayed) {
        if (LogX.isEnabled()) {
            LogX.debug("UidManager", "handleCheckAnonLogin");
        }
        if (!needsAnonLogin()) {
            return;
        }
        if (!this.initialized) {
            return;
        }
        if (this.anonLoginInProgress) {
            if (LogX.isEnabled()) {
                LogX.debug("UidManager", "handleCheckAnonLogin | anonLogin is just requesting");
                return;
            }
            return;
        }
        if (TextUtils.isEmpty(AppEnvironment.getInstance().getAppId())
                || TextUtils.isEmpty(AppEnvironment.getInstance().getCustomId())) {
            if (LogX.isEnabled()) {
                LogX.debug("UidManager", "handleCheckAnonLogin | there is no appId or channelId");
                return;
            }
            return;
        }
        if (isDelayed && !UploadTimeHelper.isExpired(SettingsStore.getLong("last_anon_login_time"), LogConfigManager.getAnonLoginInterval())) {
            long delay = getAnonLoginDelay();
            if (LogX.isEnabled()) {
                LogX.debug("UidManager", "handleCheckAnonLogin | request interval limit, set next check delay second: " + (delay / 1000));
            }
            scheduleAnonLogin(delay);
        } else if (!RequestHelper.isRequestAllowed(this.context)) {
            if (LogX.isEnabled()) {
                LogX.debug("UidManager", "handleCheckAnonLogin | no network, set next check after 2 hours");
            }
            // The queued check is removed first, because scheduleAnonLogin skips whenever one is
            // still pending.
            this.handler.removeMessages(16);
            scheduleAnonLogin(7200000);
        } else {
            this.anonLoginInProgress = true;
            new RequestHelper(this).anonLogin();
            // Stored when the request starts, not when it succeeds, so a failed attempt still
            // counts toward the interval.
            SettingsStore.putLong("last_anon_login_time", System.currentTimeMillis());
        }
    }

    /**
     * Ignores an empty uid. Otherwise it removes device_active from settings, writes SDK and
     * external settings and notifies the listener; the in-memory deviceActive flag is left as it
     * is.
     */
    final void saveUid(Context context, String uid) {
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        SettingsStore.removeKey("device_active");
        SettingsStorage.saveSetting("ifly_uid", this.uid);
        SettingsStorage.saveSettingToExternal(context, "ifly_uid", uid);
        notifyUidReady();
    }

    @Override
    public final void onResponse(UploadResult response, InterfaceMonitorLog monitorLog) {
        AnonLogin$UserInfo userInfo = null;
        this.handler.removeMessages(16);
        if (response != null) {
            if (response.getPayload() instanceof AnonLogin$UserInfo) {
                userInfo = (AnonLogin$UserInfo) response.getPayload();
                if (userInfo.uid != null) {
                    this.uid = userInfo.uid;
                    this.deviceActive = true;
                }
            }
            this.anonLoginCallback.setUserId(response.message);
        }
        this.anonLoginCallback.setUserInfo(userInfo);
        this.anonLoginCallback.reportMonitor(monitorLog);
        this.anonLoginInProgress = false;
    }

    /**
     * A null userInfo reschedules a check after the jittered interval, while an empty uid returns
     * without rescheduling. Otherwise it saves the uid, stores any caller number, posts message 17
     * after twenty seconds and hands the full info to the listener.
     */
    final void handleAnonLoginResult(AnonLogin$UserInfo userInfo) {
        if (userInfo == null) {
            long delay = getAnonLoginDelay();
            if (LogX.isEnabled()) {
                LogX.debug("UidManager", "anonLogin result | no userInfo, set next check delay second: " + (delay / 1000));
            }
            scheduleAnonLogin(delay);
            return;
        }
        String uid = userInfo.uid;
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        saveUid(this.context, uid);
        String phoneNo = userInfo.caller;
        if (!StringUtils.isEmpty(phoneNo)) {
            AppEnvironment.getInstance().setPhoneNo(phoneNo);
        }
        if (LogX.isEnabled()) {
            LogX.debug("UidManager", "trigger delay upload activeLog after anonLogin");
        }
        this.handler.sendEmptyMessageDelayed(17, 20000L);
        DataStatsProxy listener = this.uidListener;
        if (listener != null) {
            AnonUserInfo info = new AnonUserInfo(uid, phoneNo, userInfo.sid, userInfo.isnew, userInfo.expire);
            listener.onAnonUserInfo(info);
        }
    }

    /**
     * Needs both a listener and a non-empty uid; each notification is followed by message 19 on
     * the handler.
     */
    private void notifyUidReady() {
        if (this.uidListener != null && !StringUtils.isEmpty(this.uid)) {
            this.uidListener.onUid(this.uid);
            this.handler.sendEmptyMessage(19);
        }
    }

    /**
     * Configured interval plus up to 30 seconds of random jitter, in milliseconds. Example:
     * interval 600000 with a random value of 0.5 gives 615000.
     */
    private static long getAnonLoginDelay() {
        return ((long) (LogConfigManager.getAnonLoginInterval() + (Math.random() * 30000.0d))) + 0;
    }
}

/*
 * Singleton callback object for the stats SDK: initLogger starts the Logger with this object and a
 * fresh LogConfigImpl, and the SDK then queries it for switches, privacy consent and a device
 * identifier and reports uids back. Uid callbacks are recorded in RunConfig and passed to
 * CrashReporter.
 */
package com.iflytek.printer.depend.log;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.log.DebugLog;
import com.iflytek.common.util.text.StringUtils;
import com.iflytek.printer.depend.appconfig.AppConfig;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.depend.crash.CrashReporter;
import com.iflytek.statssdk.Logger;
import com.iflytek.statssdk.entity.AnonUserInfo;
import com.iflytek.statssdk.interfaces.IDataStatsInterface;

import java.util.Map;

public final class StatsDataImpl implements IDataStatsInterface {

    /**
     * Static and set from the first getInstance call's context, as its application context, so it
     * never holds an Activity.
     */
    private static Context appContext;
    private static StatsDataImpl instance;

    public void initLogger() {
        // Each call makes a new LogConfigImpl through create(), replacing the static one.
        Logger.init(appContext, this, LogConfigImpl.create());
    }

    private StatsDataImpl(Context context) {
        if (DebugLog.isDebug()) {
            DebugLog.d("StatsDataImpl", "StatsDataImpl new Instance");
        }
        appContext = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls return the same instance and ignore
     * the argument.
     */
    public static synchronized StatsDataImpl getInstance(Context context) {
        if (null == instance) {
            instance = new StatsDataImpl(context);
        }
        return instance;
    }

    @Override
    public boolean isBizLogStatEnable() {
        return AppConfig.readWifiMac(appContext).isBizLogStatEnable();
    }

    @Override
    public boolean isActiveStatEnable() {
        // 激活统计 在协议同意之后才进行上传
        return RunConfig.isPrivacyPolicyAuthorized();
    }

    @Override
    public void onUid(String uid) {
        handleUid(uid);
    }

    /**
     * Empty or null uids are ignored; otherwise the uid is saved to RunConfig first and then
     * handed to CrashReporter.
     */
    public void handleUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        if (DebugLog.isDebug()) {
            DebugLog.d("StatsDataImpl", "handleUid:" + uid);
        }
        RunConfig.setTerminalUid(uid);
        CrashReporter.logMessage(uid, appContext);
    }

    @Override
    public void onAnonUserInfo(AnonUserInfo anonUserInfo) {
        handleAnonUserInfo(anonUserInfo);
    }

    /**
     * Anonymous-login uids go only to CrashReporter and are not saved with
     * RunConfig.setTerminalUid.
     */
    public void handleAnonUserInfo(AnonUserInfo anonUserInfo) {
        if (anonUserInfo != null && !StringUtils.isEmpty(anonUserInfo.getUid())) {
            String uid = anonUserInfo.getUid();
            if (DebugLog.isDebug()) {
                DebugLog.d("StatsDataImpl", "anonLogin uid : " + uid + ", isNew = " + anonUserInfo.isNew());
            }
            if (!TextUtils.isEmpty(uid)) {
                CrashReporter.logMessage(uid, appContext);
            }
        } else {
            if (DebugLog.isDebug()) {
                DebugLog.w("StatsDataImpl", "anonLogin user info is null or uid is empty");
            }
        }
    }

    @Override
    public void onLoggerInited() {
        //  初始化完成之后的回调方法
        OpLogReporter.noOp();
    }

    @Override
    public String getUUID() {
        // The identifier returned is whatever readWlanMacFromInterfaces yields.
        return AppConfig.readWifiMac(appContext).readWlanMacFromInterfaces();
    }

    @Override
    public boolean isPrivacyAgree() {
        return RunConfig.isPrivacyPolicyAuthorized();
    }

    @Override
    public boolean isOem() {
        // Fixed answers: not OEM, no host lookup, no extra upload parameters.
        return false;
    }

    @Override
    public String getIpByHost(String host) {
        return null;
    }

    @Override
    public Map<String, String> getUploadLogExtraParams(Context context, String uuid) {
        return null;
    }

}

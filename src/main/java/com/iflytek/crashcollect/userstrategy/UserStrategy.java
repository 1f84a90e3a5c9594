/*
 * Holds process-wide crash-collection settings in one shared UserStrategyInfo instance, which
 * every static setter writes and every getter reads. The user-data, crash-setup and op-log methods
 * hand their work to that same instance. setCrashConfig is the only method that locks the
 * instance, and it only checks that values are numeric and reacts to one key. getCacheUid differs
 * from getUid: it reads the persisted "uid" from CrashCacheManager rather than the in-memory
 * field. getUserStrategyInfo returns the shared instance itself, so changes made through it are
 * seen by all the static accessors.
 */
package com.iflytek.crashcollect.userstrategy;

import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.bug.BugListener;
import com.iflytek.crashcollect.settings.CrashCacheManager;

import java.util.List;
import java.util.Map;

public class UserStrategy {
    /**
     * Created when the class loads, so getters return UserStrategyInfo's initial field values
     * until a setter runs.
     */
    private static UserStrategyInfo info = new UserStrategyInfo();

    /**
     * A null or empty map changes nothing and only logs in debug mode. Otherwise each value is
     * parsed as an int under the info lock. The key crash_is_wifi_only with a numeric value sets
     * maxOptimizeUploadBugCount to 5, whatever that number is.
     */
    public static void setCrashConfig(Map<String, String> configs) {
        if (configs == null || configs.isEmpty()) {
            if (LogUtils.isDebugging()) {
                LogUtils.e("crashcollector_UserStrategy", "initCrashConfig error,the configs are empty!");
            }
            return;
        }
        // Only this method synchronizes on info; the plain setters below write without the lock.
        synchronized (info) {
            try {
                // A null or non-numeric value makes parseInt throw NumberFormatException, which
                // ends the loop, so keys already visited keep their effect. Example:
                // {crash_is_wifi_only=1} sets the count to 5, but {crash_is_wifi_only=x} throws
                // before the assignment and leaves it unchanged.
                for (String key : configs.keySet()) {
                    // every value must be numeric, otherwise the whole config is rejected
                    Integer.parseInt(configs.get(key));
                    if (TextUtils.equals(key, "crash_is_wifi_only")) {
                        info.maxOptimizeUploadBugCount = 5;
                    }
                }
            } catch (Exception e) {
                // The failure is swallowed and logged only when LogUtils reports debugging, so
                // callers get no sign that processing stopped.
                if (LogUtils.isDebugging()) {
                    LogUtils.d("crashcollector_UserStrategy", "initApmConfig error", e);
                }
            }
        }
    }


    public static void setAppId(String appId) {
        info.appId = appId;
    }

    public static void setChannelId(String channelId) {
        info.channelId = channelId;
    }

    public static void setProcessName(String processName) {
        info.processName = processName;
    }

    public static void setUid(String uid) {
        info.uid = uid;
    }

    public static void setEnableNativeCrashMonitor(boolean enable) {
        info.enableNativeCrashMonitor = enable;
    }

    public static boolean isEnableNativeCrashMonitor() {
        return info.enableNativeCrashMonitor;
    }

    public static void setEnableJavaCrashMonitor(boolean enable) {
        info.enableJavaCrashMonitor = enable;
    }

    public static boolean isEnableExceptionMonitor() {
        return info.enableExceptionMonitor;
    }

    public static void setEnableExceptionMonitor(boolean enable) {
        info.enableExceptionMonitor = enable;
    }

    public static boolean isEnableJavaCrashMonitor() {
        return info.enableJavaCrashMonitor;
    }

    public static void setEnableAnrCrashMonitor(boolean enable) {
        info.enableAnrCrashMonitor = enable;
    }

    public static boolean isEnableAnrCrashMonitor() {
        return info.enableAnrCrashMonitor;
    }

    public static void setMimosaMode(int mimosaMode) {
        info.mimosaMode = mimosaMode;
    }

    public static int getMimosaMode() {
        return info.mimosaMode;
    }

    public static void setProcessEnableShrinkHaw(boolean process) {
        info.enableShrinkHawProcess = process;
    }

    public static boolean isEnableShrinkHawProcess() {
        return info.enableShrinkHawProcess;
    }

    /**
     * Stores the caller's map reference itself, so later changes to that map show up in the stored
     * strategy.
     */
    public static void setCustomParms(Map<String, String> parms) {
        info.customParms = parms;
    }

    public static void setCustomLogSize(int size) {
        info.customLogSize = size;
    }

    /**
     * Returns the live shared instance, not a copy; fields written through it are the same ones
     * the static getters read.
     */
    public static UserStrategyInfo getUserStrategyInfo() {
        return info;
    }

    public static void putUserData(String key, String value) {
        info.putUserData(key, value);
    }

    public static void addCrashSetup(String crashTime, String key, String value) {
        info.addCrashSetup(crashTime, key, value);
    }

    public static void addOpLog(String key, String value) {
        info.addOpLog(key, value);
    }

    public static List<String> getOpLogByLog(String catchInfo) {
        return info.getOpLogByLog(catchInfo);
    }

    public static Map<String, String> getCrashSetupByLog(String catchInfo) {
        return info.getCrashSetupByLog(catchInfo);
    }

    public static int getAppReportDelay() {
        return info.appReportDelay;
    }

    public static int getUploadTypeByMobile() {
        return info.uploadTypeByMobile;
    }

    public static void setUploadTypeByMobile(int type) {
        info.uploadTypeByMobile = type;
    }

    public static int getUploadTypeByWifi() {
        return info.uploadTypeByWifi;
    }

    public static void setUploadTypeByWifi(int type) {
        info.uploadTypeByWifi = type;
    }

    public static void setUsedApp(String usedApp) {
        info.usedApp = usedApp;
    }

    public static void setAppVersion(String appVersion) {
        info.appVersion = appVersion;
    }

    public static void setAppPackageName(String appPackageName) {
        info.appPackageName = appPackageName;
    }

    public static void setGpPackageName(String gpPackageName) {
        info.gpPackageName = gpPackageName;
    }

    public static void setEnableUpload(boolean enableUpload) {
        info.enableUpload = enableUpload;
    }

    public static boolean isEnableUpload() {
        return info.enableUpload;
    }

    public static boolean isEnableOptimizeUpload() {
        return info.enableOptimizeUpload;
    }

    public static void setEnableOptimizeUpload(boolean enable) {
        info.enableOptimizeUpload = enable;
    }

    public static String getUid() {
        return info.uid;
    }

    /**
     * Reads the persisted uid from CrashCacheManager instead of the in-memory field set by setUid,
     * and returns an empty string when the cache manager instance is null.
     */
    public static String getCacheUid() {
        CrashCacheManager crashCacheManager = CrashCacheManager.getInstance();
        if (crashCacheManager != null) {
            return crashCacheManager.getValue("uid");
        }
        return "";
    }

    public static BugListener getBugListener() {
        return info.bugListener;
    }

    public static void setBugListener(BugListener bugListener) {
        info.bugListener = bugListener;
    }

    public static int getMaxOptimizeUploadBugCount() {
        return info.maxOptimizeUploadBugCount;
    }

    /**
     * setCrashConfig can also overwrite this count, with 5.
     */
    public static void setMaxOptimizeUploadBugCount(int maxOptimizeUploadBugCount) {
        info.maxOptimizeUploadBugCount = maxOptimizeUploadBugCount;
    }

    /**
     * A null callback is ignored, so once a callback is set it cannot be cleared through this
     * method.
     */
    public static void setCrashCallBack(CrashCallback callBack) {
        if (callBack == null) {
            return;
        }
        info.crashCallback = callBack;
    }

    public static boolean isEnableCrashNotification() {
        return info.enableCrashNotfition;
    }

    /**
     * Returns the value it was given, so a caller can store and test it in one expression.
     */
    public static boolean setEnableCrashNotification(boolean enable) {
        info.enableCrashNotfition = enable;
        return enable;
    }

    public static CrashCallback getCrashCallback() {
        return info.crashCallback;
    }

    public static void setBroadcastPackageName(String name) {
        info.broadcastPackageName = name;
    }

    public static String getBroadcastPackageName() {
        return info.broadcastPackageName;
    }

    public static void setCrashLogCacheDir(String dir) {
        info.crashLogCacheDir = dir;
    }

    public static String getCrashLogCacheDir() {
        return info.crashLogCacheDir;
    }

    public static void setMulAppCooperativeMode(boolean isMulAppCooperativeMode) {
        info.mulAppCooperativeMode = isMulAppCooperativeMode;
    }

    public static boolean isMulAppCooperativeMode() {
        return info.mulAppCooperativeMode;
    }
}

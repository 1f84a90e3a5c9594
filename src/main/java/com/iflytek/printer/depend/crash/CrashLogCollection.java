/*
 * Gathers the version, config and channel, then configures and starts the crash SDK through
 * CrashCollectorHelper. init must run first, because it stores the context, channel and listener
 * that initCrashCollector and logMessage use later. mode stays at 2 and the helper is always
 * enabled, so isEnabled is true and reporting and user-id calls go straight through.
 */
package com.iflytek.printer.depend.crash;

import android.content.Context;
import android.util.Pair;

import com.iflytek.common.util.display.PackageUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.depend.appconfig.AppConfig;
import com.iflytek.printer.depend.appconfig.ConfigProvider;
import com.iflytek.printer.depend.channel.ChannelUtils;

import java.util.HashMap;
import java.util.LinkedList;

public class CrashLogCollection {
    private static String version;
    private static String channel;
    private static int versionType;
    private static boolean uploadEnabled;
    private static ConfigProvider appConfig;
    private static int mode = 2;
    private static Context appContext;
    private static HashMap<String, LinkedList<String>> logCache = new HashMap<>();
    private static HashMap<String, HashMap<String, String>> extraInfo = new HashMap<>();
    private static CrashEventListener listener;

    public static int init(Context context, boolean isUpload, CrashEventListener crashEventListener) {
        version = PackageUtils.getVersionName(context.getPackageName(), context);
        appConfig = AppConfig.readWifiMac(context);
        appContext = context;
        // Picks traffic strategy 2 while debugging and 0 otherwise; see
        // CrashCollectorHelper.setTrafficStrategy.
        versionType = LogUtils.isDebugging() ? 2 : 0;
        uploadEnabled = isUpload;
        if (LogUtils.isDebugging()) {
            LogUtils.d("CrashLogCollection", "init CrashLogCollection, version is : " + version);
        }
        // The channel and listener are set before the collector starts, because
        // initCrashCollector reads both.
        Pair<Integer, String> pair = ChannelUtils.getChannel(context);
        // The channel lookup can block for up to about a second when Walle has no channel; only
        // its string is kept here, and its code becomes init's return value.
        channel = pair.second;
        listener = crashEventListener;
        if (isEnabled()) {
            LogUtils.d("CrashLogCollection", "init crashcollector");
            initCrashCollector(uploadEnabled);
        } else if (LogUtils.isDebugging()) {
            LogUtils.d("CrashLogCollection", "there " + " crash colloector is clsoed!");
        }
        return pair.first;
    }

    private static void initCrashCollector(boolean isUpload) {
        if (LogUtils.isDebugging()) {
            LogUtils.d("CrashLogCollection", "initCrashCollector()，" + " mVerstionType is " + versionType + ", isUpload is " + isUpload);
        }
        // Strategy and channel are applied before CrashCollectorHelper.init starts the SDK.
        CrashCollectorHelper.setTrafficStrategy(appContext, versionType);
        CrashCollectorHelper.setChannelId(appContext, channel);
        CrashCollectorHelper.init(appContext, isUpload, listener);
    }

    public static void logMessage(String message) {
        if (isEnabled()) {
            // The string is passed to the collector as its user id.
            CrashCollectorHelper.setUid(appContext, message);
        }
    }

    public static boolean isEnabled() {
        return CrashCollectorHelper.isEnabled() && isModeActive();
    }

    private static boolean isModeActive() {
        return mode == 1 || mode == 2;
    }

    public static void reportThrowable(Throwable tr) {
        if (isEnabled()) {
            CrashCollectorHelper.reportThrowable(tr);
        }
    }
}

/*
 * Configures and starts the crash SDK once per process and forwards the channel, the user id and
 * caught exceptions to it. init uses a volatile flag to skip a second run and starts the SDK with
 * a CrashInfoCallback. It then applies settings chosen by process name and, when uploading,
 * registers a CrashBugListener that routes bug events to the app's listener. CrashLogCollection
 * calls setTrafficStrategy and setChannelId before init.
 */
package com.iflytek.printer.depend.crash;

import android.content.Context;

import com.iflytek.common.util.display.PackageUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.crashcollect.bug.BugEntity;

import java.util.HashMap;
import java.util.Map;

public class CrashCollectorHelper {
    private static volatile boolean initialized = false;
    /**
     * This class never changes the flag, so isEnabled always returns true.
     */
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * The flag is set before any configuration runs, so if a step part way through fails, a later
     * call will not run init again.
     */
    public static void init(Context context, boolean isUpload, CrashEventListener crashEventListener) {
        if (LogUtils.isDebugging()) {
            LogUtils.d("CrashCollectorHelper", "initCrashCollector()，" + " isUpload is " + isUpload);
        }
        if (initialized) {
            if (LogUtils.isDebugging())
                LogUtils.d("CrashCollectorHelper", "initCrashCollector | crashsdk is open, return!");
            return;
        }
        initialized = true;
        String processName = PackageUtils.getProcessName(context);
        CrashCollector.setMaxOptimizeUploadBugCount(50);
        CrashCollector.setEnableNativeCrashMonitor(true);
        CrashCollector.setEnableUpload(isUpload, null);
        CrashCollector.init(context, "YOUR_CRASH_APP_ID", new CrashInfoCallback(context, processName));
        prepareCrashInfo(context, processName);
        // Only the first listed process name starts AppStateMonitor, and both listed names get
        // setOomMimosaModel(2, false). When uploading is on, setOomMimosaModel(1, true) follows,
        // so those processes receive both calls in that order.
        if ("com.iflytek.printer".equals(processName)) {
            AppStateMonitor.start(context);
        }
        if ("com.iflytek.printer".equals(processName) || "com.iflytek.printer.settings".equals(processName)) {
            CrashCollector.setOomMimosaModel(2, false);
        }
        if (isUpload) {
            CrashCollector.setOomMimosaModel(1, true);
            CrashCollector.setBugListener(new CrashBugListener(crashEventListener, context));
        }
    }

    /**
     * Maps versionType to upload settings. 0 sets both upload types to 0 and turns off ANR and
     * exception monitoring; 1 sets mobile to 0 and Wi-Fi to 1; 2 sets both to 2 and enables crash
     * notification. Any other value changes nothing. CrashLogCollection passes 2 while
     * LogUtils.isDebugging() is true and 0 otherwise.
     */
    public static void setTrafficStrategy(Context context, int versionType) {
        if (LogUtils.isDebugging()) {
            LogUtils.d("CrashCollectorHelper", "setTrafficStrategy | isUpload is " + versionType);
        }
        if (versionType == 0) {
            CrashCollector.setUploadTypeByMobile(0);
            CrashCollector.setUploadTypeByWifi(0);
            CrashCollector.setEnableAnrCrashMonitor(false);
            CrashCollector.setEnableExceptionMonitor(false);
        } else if (versionType == 1) {
            CrashCollector.setUploadTypeByMobile(0);
            CrashCollector.setUploadTypeByWifi(1);
        } else if (versionType == 2) {
            CrashCollector.setUploadTypeByMobile(2);
            CrashCollector.setUploadTypeByWifi(2);
            CrashCollector.setEnableCrashNotification(true);
        }
    }

    public static void setChannelId(Context context, String channelId) {
        if (LogUtils.isDebugging()) {
            LogUtils.d("CrashCollectorHelper", "setChannelId | channelId = " + channelId);
        }
        CrashCollector.setChannelId(channelId);
    }

    public static void setUid(Context context, String uid) {
        if (LogUtils.isDebugging()) {
            LogUtils.d("CrashCollectorHelper", "setUid(), uid is " + uid);
        }
        CrashCollector.setUid(uid);
    }

    public static void reportThrowable(Throwable tr) {
        CrashCollector.postCatchedException(tr);
    }


    private static void prepareCrashInfo(Context context, String processName) {
    }

    /**
     * Flattens a BugEntity into string values for CrashEventListener; a null entity yields null,
     * which the listener receives as it is. The packagename key is filled from the entity's extra
     * field.
     */
    static Map<String, String> buildExtraMap(BugEntity bugEntity, int count) {
        if (bugEntity == null) {
            return null;
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("uid", bugEntity.uid);
            map.put("version", bugEntity.version);
            map.put("channel", bugEntity.channel);
            map.put("crashtime", bugEntity.crashtime);
            map.put("type", "" + bugEntity.type);
            map.put("crashstack", bugEntity.crashstack);
            map.put("exname", bugEntity.exname);
            map.put("feature", bugEntity.feature);
            map.put("bugid", bugEntity.bugid);
            map.put("count", String.valueOf(count));
            map.put("progressname", bugEntity.progressname);
            map.put("threadname", bugEntity.threadname);
            map.put("packagename", bugEntity.extra);
            return map;
        }
    }
}

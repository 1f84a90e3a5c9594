/*
 * Sets up crash collection by opening the settings store, building the crash config from it, and
 * then starting the collector. The upload request and debug flag held here are read while the
 * collector starts, so set them before init.
 */
package com.iflytek.easytrans.common.crash;

import android.content.Context;

import com.iflytek.crashcollect.crashupload.CrashUpLoadRequest;
import com.iflytek.easytrans.common.crash.agent.CrashCollectorHelper;
import com.iflytek.easytrans.common.crash.config.CrashConfigHolder;
import com.iflytek.easytrans.common.settings.SettingsHolder;

public class CrashManager {
    public static void init(Context context, String sessionId, boolean enableUpload) {
        try {
            // Order matters: the config load reads from the settings store, so the store has to
            // exist first.
            SettingsHolder.init(context);
            CrashConfigHolder.load();
            CrashCollectorHelper.initCrashCollector(context, sessionId, enableUpload);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static CrashUpLoadRequest request;

    public static void setUploadRequest(CrashUpLoadRequest request) {
        CrashManager.request = request;
    }

    public static CrashUpLoadRequest getUploadRequest() {
        return request;
    }

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}

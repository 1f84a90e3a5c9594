/*
 * Configures and starts the crash collector from the loaded CrashConfig and from the upload
 * request and debug flag held by CrashManager.
 */
package com.iflytek.easytrans.common.crash.agent;

import android.content.Context;

import com.iflytek.common.display.StorageUtil;
import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.crashcollect.internal.api.CrashInternalApi;
import com.iflytek.easytrans.common.crash.CrashManager;
import com.iflytek.easytrans.common.crash.config.CrashConfig;
import com.iflytek.easytrans.common.crash.config.CrashConfigHolder;

public class CrashCollectorHelper {
    private static String TAG = "AIStudy_CrashAgent";

    public static void initCrashCollector(Context context, String sessionId, boolean enableUpload) {
        try {
            // Passes whatever request was stored in CrashManager, which is null if none was set.
            CrashCollector.setEnableUpload(enableUpload, CrashManager.getUploadRequest());

            if (CrashManager.isDebugMode()) {
                // In debug mode, a directory named after TAG under the storage path is registered
                // before init.
                String path = StorageUtil.getStoragePath() + "/" + TAG;
                CrashInternalApi.setMultiAppCooperativeMode(TAG, path);
            }

            // The switches are set before init is called, in the same setter-then-init order as
            // the upload and debug settings above.
            applyCrashSwitches();
            CrashCollector.init(context, sessionId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each int flag becomes a boolean by testing > 0, so a stored 0 or negative value turns that
     * monitor off. ANR monitoring is always forced off, whatever the config says. The two upload
     * types and the max count pass through as raw ints. CrashConfigHolder.load must have run
     * first; otherwise config is null, and the resulting exception is printed and swallowed.
     */
    public static void applyCrashSwitches() {
        try {
            CrashConfig config = CrashConfigHolder.getConfig();
            CrashCollector.setEnableExceptionMonitor(config.exceptionEnabled > 0);
            CrashCollector.setEnableJavaCrashMonitor(config.javaCrashEnabled > 0);
            CrashCollector.setEnableNativeCrashMonitor(config.nativeCrashEnabled > 0);
            CrashCollector.setEnableAnrCrashMonitor(false);
            CrashCollector.setUploadTypeByMobile(config.uploadTypeMobile);
            CrashCollector.setUploadTypeByWifi(config.uploadTypeWifi);
            CrashCollector.setEnableOptimizeUpload(config.optimizeUploadEnabled > 0);
            CrashCollector.setMaxOptimizeUploadBugCount(config.optimizeUploadMaxCount);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

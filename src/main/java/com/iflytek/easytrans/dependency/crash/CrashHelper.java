/*
 * Sets up crash collection at startup. It stores the context and id in static fields and gives the
 * app version to the collector. It always turns on debug mode, and when uploads are requested it
 * registers a CrashUploader before calling CrashManager.init with the same context and id. Any
 * Throwable during setup is printed and swallowed.
 */
package com.iflytek.easytrans.dependency.crash;

import android.content.Context;

import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.crashcollect.crashupload.CrashUpLoadRequest;
import com.iflytek.easytrans.common.crash.CrashManager;

public class CrashHelper {
    static String TAG = "MobilequalityHelper";
    private static Context context;
    private static CrashUpLoadRequest uploadRequest;
    private static String appId;

    public static void init(Context context, String id, String appVersion, boolean uploadCrash) {
        try {
            // The application context is preferred, and the given context is kept only when
            // getApplicationContext returns null.
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                context = appContext;
            }
            CrashHelper.context = context;
            CrashHelper.appId = id;
            CrashCollector.setAppVersion(appVersion);
            CrashManager.setDebugMode(true);
            prepare();

            if (uploadCrash) {
                uploadRequest = new CrashUploader();
                CrashManager.setUploadRequest(uploadRequest);
            }
            // 初始化容错信息
            CrashManager.init(context, id, uploadCrash);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static void prepare() {
    }

}

/*
 * Stores the app context in HttpConfig, then starts EagleEye with auto commit off and sends its
 * uploads to LogAgentHelper.onMonitorLog.
 */
package com.iflytek.framelib.biz;

import android.app.Application;
import android.content.Context;

import com.iflytek.biz.http.HttpConfig;
import com.iflytek.eagleeye.EagleEye;
import com.iflytek.eagleeye.EagleEyeConfig;
import com.iflytek.framelib.stats.LogAgentHelper;

public class HttpInit {

    public static void init(Application application, EagleEyeConfig eagleEyeConfig) {
        Context appCtx = application;
        Context ac = application.getApplicationContext();
        // Falls back to the Application itself if getApplicationContext returns null.
        if (ac != null) {
            appCtx = ac;
        }
        HttpConfig.sAppContext = appCtx;


        EagleEye.init(appCtx, eagleEyeConfig);
        EagleEye.enableEagleEye();
        EagleEye.setAutoCommit(false);

        EagleEye.setOnUploadListener(LogAgentHelper::onMonitorLog);
    }
}

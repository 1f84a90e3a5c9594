/*
 * Stores EagleEye settings: a close version name kept in the eagle_eye preferences, and an on/off
 * flag held only in memory that starts as true. init must run first. Before it runs,
 * setCloseVersion does nothing and getCloseVersion returns an empty string.
 */
package com.iflytek.eagleeye.config;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.lib.prefs.AsynSharedPreferences;

/**
 * EagleEye配置
 */
public class EagleEyeConfigStore {
    private static final String PREF_NAME = "eagle_eye";
    private static AsynSharedPreferences prefs;
    /**
     * volatile so that a value set on one thread is seen by isEnabled on other threads.
     */
    private static volatile boolean enabled = true;

    public synchronized static void init(Context context) {
        // Later init calls keep the first preferences instance; the lock stops two threads from
        // each creating one.
        if (prefs != null) {
            return;
        }
        prefs = new AsynSharedPreferences(context, PREF_NAME);
    }

    /**
     * 设置关闭EagleEye SDK版本号
     *
     * @param versionName 版本号
     */
    public static void setCloseVersion(String versionName) {
        // Ignored before init or for an empty version; the write is queued through apply.
        if (prefs != null && !TextUtils.isEmpty(versionName)) {
            prefs.edit().putString(CLOSE_VERSION_KEY, versionName).apply();
        }
    }

    /**
     * 关闭EagleEye SDK版本号
     */
    public static final String CLOSE_VERSION_KEY = "key_close_eagle_eye_version";

    public static String getCloseVersion() {
        if (prefs != null) {
            return prefs.getString(CLOSE_VERSION_KEY, "");
        }
        return "";
    }

    public static void setEnabled(boolean enabled) {
        EagleEyeConfigStore.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}

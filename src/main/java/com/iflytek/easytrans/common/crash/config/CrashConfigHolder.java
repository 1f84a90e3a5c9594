/*
 * Holds one process-wide CrashConfig built from defaults and then overlaid with any values found
 * in the settings store. load creates the config on its first call and reapplies the stored values
 * on every call. getConfig returns null until load has run.
 */
package com.iflytek.easytrans.common.crash.config;

import com.iflytek.easytrans.common.settings.SettingsHolder;

public class CrashConfigHolder {
    private static CrashConfig config;

    public static void load() {
        // Reusing the existing instance means a later load overwrites fields in place rather than
        // resetting them to defaults. A key that has since been removed from settings therefore
        // keeps its last loaded value.
        if (config == null) {
            config = new CrashConfig();
        }

        applyRemoteConfig();
    }

    public static CrashConfig getConfig() {
        return config;
    }

    /**
     * A field changes only when its key exists in the store, so missing keys keep the CrashConfig
     * defaults; with only the wifi key stored as 0, just uploadTypeWifi becomes 0.
     * SettingsHolder.init must have run first. An error stops the remaining keys from being
     * applied and is printed.
     */
    private static void applyRemoteConfig() {
        try {
            if (SettingsHolder.hasKey(KEY_ENABLE_JAVA_CATCH)) {
                config.javaCrashEnabled = SettingsHolder.getInt(KEY_ENABLE_JAVA_CATCH);
            }

            if (SettingsHolder.hasKey(KEY_ENABLE_NATIVE_CATCH)) {
                config.nativeCrashEnabled = SettingsHolder.getInt(KEY_ENABLE_NATIVE_CATCH);
            }

            if (SettingsHolder.hasKey(KEY_ENABLE_EXCEPTION_CATCH)) {
                config.exceptionEnabled = SettingsHolder.getInt(KEY_ENABLE_EXCEPTION_CATCH);
            }

            if (SettingsHolder.hasKey(KEY_UPLOAD_TYPE_MOBILE)) {
                config.uploadTypeMobile = SettingsHolder.getInt(KEY_UPLOAD_TYPE_MOBILE);
            }

            if (SettingsHolder.hasKey(KEY_UPLOAD_TYPE_WIFI)) {
                config.uploadTypeWifi = SettingsHolder.getInt(KEY_UPLOAD_TYPE_WIFI);
            }

            if (SettingsHolder.hasKey(KEY_ENABLE_OPTIMIZE_UPLOAD)) {
                config.optimizeUploadEnabled = SettingsHolder.getInt(KEY_ENABLE_OPTIMIZE_UPLOAD);
            }

            if (SettingsHolder.hasKey(KEY_ENABLE_OPTIMING_UPLOAD_COUNT)) {
                config.optimizeUploadMaxCount = SettingsHolder.getInt(KEY_ENABLE_OPTIMING_UPLOAD_COUNT);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static final String KEY_ENABLE_JAVA_CATCH = "crash_enable_java_catch";
    private static final String KEY_ENABLE_NATIVE_CATCH = "crash_enable_native_catch";
    private static final String KEY_ENABLE_EXCEPTION_CATCH = "crash_enable_exception_catch";
    private static final String KEY_UPLOAD_TYPE_MOBILE = "crash_upload_type_mobile";
    private static final String KEY_UPLOAD_TYPE_WIFI = "crash_upload_type_wifi";
    private static final String KEY_ENABLE_OPTIMIZE_UPLOAD = "crash_enable_optimize_upload";
    private static final String KEY_ENABLE_OPTIMING_UPLOAD_COUNT = "crash_enable_optimize_upload_count";
}

/*
 * Wraps a SettingsStore named common_config_settings as a static cache. initCache must run before
 * getPollingInterval, which reads the cache without a null check.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.util;

import android.content.Context;

import com.iflytek.easytrans.core.settings.SettingsStore;
import com.iflytek.easytrans.core.util.misc.NumberUtils;

/**
 * 通用配置的本地缓存
 */
public class CommonConfig {

    private static SettingsStore cache;

    public static synchronized SettingsStore initCache(Context context) {
        if(context == null) {
            // A null context leaves any existing cache untouched.
            return null;
        }
        SettingsStore.init(context, "common_config_settings");
        cache = SettingsStore.get("common_config_settings");
        return cache;
    }

    public static SettingsStore getCache() {
        return cache;
    }

    public static long getPollingInterval(long defaultInterval) {
        // The key is per language, for example polling_interval_android_server_en; a missing key
        // yields the default as a string, which parses back to defaultInterval.
        String value = cache.getString("polling_interval_android" + getServerSuffix(), Long.toString(defaultInterval));
        return NumberUtils.parseLongOrDefault(value, defaultInterval);
    }

    public static String getServerSuffix() {
        String languageCode = LanguageUtil.getLanguageCode();
        return "_server_" + languageCode;
    }

}

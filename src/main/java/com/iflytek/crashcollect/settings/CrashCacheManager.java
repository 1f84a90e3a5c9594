/*
 * Holds one process-wide settings store, created by init and returned by getInstance. Every read
 * and write is passed straight to the store, and get and getValue behave the same.
 */
package com.iflytek.crashcollect.settings;

import android.content.Context;

/**
 * Process-wide settings of the crash collector (app id, uid, flags), kept in the
 * "crash_collector_settings" preferences. getInstance() is null until init(context).
 */
public final class CrashCacheManager {

    /**
     * Volatile so that getInstance, which is not synchronized, sees the instance that init
     * published.
     */
    private static volatile CrashCacheManager instance;
    private final SettingsStore store;

    private CrashCacheManager(Context context) {
        store = new SettingsImpl(context, "crash_collector_settings");
    }

    /**
     * Synchronized and guarded by the null check, so repeated or concurrent calls create the
     * instance only once. The application context is preferred so that an activity is not held; a
     * null context leaves the instance unset.
     */
    public static synchronized void init(Context context) {
        if (instance == null && context != null) {
            instance = new CrashCacheManager(context.getApplicationContext() == null ? context
                    : context.getApplicationContext());
        }
    }

    public static CrashCacheManager getInstance() {
        return instance;
    }

    public String get(String key) {
        return store.getString2(key);
    }

    public String getValue(String key) {
        return get(key);
    }

    public void put(String key, String value) {
        store.setString(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store.getBoolean2(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        store.setBoolean(key, value);
    }
}

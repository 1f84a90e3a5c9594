/*
 * Keeps one SettingsStore per namespace in a static map and forwards each read and write to a
 * SharedPreferences-backed SettingsBackend. Callers must call init for a namespace before get,
 * because get only looks up the map and never creates a store.
 */
package com.iflytek.easytrans.core.settings;

import android.content.Context;

import com.iflytek.easytrans.core.util.misc.StringUtils;

import java.util.HashMap;

public final class SettingsStore implements SettingsBackend {
    /**
     * Shared across threads; init and get are both synchronized on the class, which guards the
     * accesses to this map shown here.
     */
    private static HashMap<String, SettingsStore> instances = new HashMap<>();
    private SettingsBackend backend;
    private HashMap<String, Integer> intSettings;

    private SettingsStore(Context context, String name) {
        if (StringUtils.isEmpty(name)) {
            name = "SDK_IFLY_SETTING";
        }
        this.intSettings = new HashMap<>();
        this.backend = new SharedPreferencesSettings(context, name);
    }

    /**
     * Calling init again for the same namespace keeps the first store; the application context is
     * passed down rather than the caller's.
     */
    public static synchronized void init(Context context, String namespace) {
        if (StringUtils.isEmpty(namespace)) namespace = "SDK_IFLY_SETTING";

        SettingsStore store = instances.get(namespace);
        if (null == store) {
            store = new SettingsStore(context.getApplicationContext(), namespace);
            instances.put(namespace, store);
        }
    }

    /**
     * No default substitution happens here: after init(ctx, null) the store is kept under
     * SDK_IFLY_SETTING, so get(null) returns null.
     */
    public static synchronized SettingsStore get(String namespace) {
        return instances.get(namespace);
    }

    public boolean contains(String key) {
        return backend.contains(key);
    }

    public void putString(String key, String value) {
        backend.putString(key, value);
    }

    public String getString(String key) {
        return backend.getString(key);
    }

    public String getString(String key, String defValue) {
        return backend.getString(key, defValue);
    }
}

package com.iflytek.crashcollect.settings;

/**
 * Key-value settings of the crash collector.
 */
interface SettingsStore {

    void setBoolean(String key, boolean value);

    void setString(String key, String value);

    boolean getBoolean2(String key, boolean defaultValue);

    String getString2(String key);
}

/*
 * String key-value storage contract: presence check, write, and read with optional default.
 */
package com.iflytek.easytrans.core.settings;

public interface SettingsBackend {
    boolean contains(String key);

    void putString(String key, String value);

    String getString(String key);

    String getString(String key, String defValue);
}

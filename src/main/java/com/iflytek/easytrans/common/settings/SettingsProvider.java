/*
 * Minimal read-only view of stored settings: key presence and integer lookup.
 */
package com.iflytek.easytrans.common.settings;

public interface SettingsProvider {
    boolean contains(String key);

    int getInt(String key);
}

/*
 * Wraps one private SharedPreferences file that is opened by name at construction. Getters fall
 * back to the given default, and each put writes one key in its own edit.
 */
package com.iflytek.printer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one named preferences file of the app.
 */
public class PreferenceHelper {

    private final SharedPreferences preferences;

    public PreferenceHelper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putLong(String key, long value) {
        // apply updates the in-memory values at once, writes to disk in the background, and
        // reports no failure.
        preferences.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}

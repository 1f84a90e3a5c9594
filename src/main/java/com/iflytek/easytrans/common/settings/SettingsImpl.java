/*
 * Reads integer settings from a private SharedPreferences file whose name the caller chooses.
 */
package com.iflytek.easytrans.common.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

final class SettingsImpl implements SettingsProvider {
    private SharedPreferences preferences;

    public SettingsImpl(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public int getInt(String key) {
        // A missing key reads as 0, so callers use contains to tell a stored 0 from an absent key.
        return getIntOrDefault(key, 0);
    }

    /**
     * A non-int value stored under the key makes SharedPreferences.getInt throw; that is logged
     * and the default is returned instead.
     */
    public int getIntOrDefault(String key, int defaultValue) {
        try {
            return preferences.getInt(key, defaultValue);
        } catch (Exception e) {
            Log.e(TAG, "getSetting()", e);
        }

        return defaultValue;
    }

    private static final String TAG = "SettingsImpl";
}

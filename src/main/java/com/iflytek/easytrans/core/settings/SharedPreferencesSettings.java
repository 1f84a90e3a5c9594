package com.iflytek.easytrans.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.easytrans.core.util.log.LogUtil2;

final class SharedPreferencesSettings implements SettingsBackend {
    private SharedPreferences preferences;

    public SharedPreferencesSettings(Context context, String namespace) {
        super();
        this.preferences = context.getSharedPreferences(namespace, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void putString(String key, String value) {
        if (null != value) {
            value = value.replace("\u0000", "");
        }

        try {
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception ex) {
            LogUtil2.error("SettingsImpl", "setSetting(" + key + ", " + value + ")", ex);
        }

    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        try {
            return preferences.getString(key, defValue);
        } catch (Exception ex) {
            LogUtil2.error("SettingsImpl", "getString()", ex);
        }

        return defValue;
    }
}

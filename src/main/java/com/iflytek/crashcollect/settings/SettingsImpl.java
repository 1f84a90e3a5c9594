/*
 * Wraps a private SharedPreferences file named by the constructor. Setters write through an editor
 * with apply, which saves asynchronously, and getters read with a default. Any exception on either
 * side is logged only when debug logging is on and otherwise swallowed, so a failed write is lost
 * and a failed read yields the default.
 */
package com.iflytek.crashcollect.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.common.util.log.LogUtils;

/**
 * <b>功能描述</b>  这里对于设置SharedPreference的操作，不需要进行频繁的存储确认
 */
final class SettingsImpl implements SettingsStore{

    private SharedPreferences prefs;

    public SettingsImpl(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = null;
        try {
            editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception e) {
            if (LogUtils.isDebugEnabled()) {
                LogUtils.error("crashcollector_SettingsImpl", "setSetting(" +key +", " +value +")", e);
            }
        }
    }

    @Override
    public void setString(String key, String value) {
        if (value != null) {
            // NUL characters are stripped before storing, so 'a', NUL, 'b' is stored as "ab".
            value = value.replace("\0", "");
        }

        SharedPreferences.Editor editor = null;
        try {
            editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            if (LogUtils.isDebugEnabled()) {
                LogUtils.error("crashcollector_SettingsImpl", "setSetting(" +key +", " +value +")", e);
            }
        }
    }

    /**
     * If the value stored under the key has another type, getBoolean throws ClassCastException;
     * the catch keeps the default.
     */
    @Override
    public boolean getBoolean2(String key, boolean defaultValue) {
        boolean value = defaultValue;
        try {
            value = prefs.getBoolean(key, defaultValue);
        } catch (Exception e) {
            if (LogUtils.isDebugEnabled()) {
                LogUtils.error("crashcollector_SettingsImpl", "getBoolean()", e);
            }
        }

        return value;
    }

    @Override
    public String getString2(String key) {
        return getStringOrDefault(key, null);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        // A value of another type under the key makes getString throw, and the catch then keeps
        // defaultValue, which getString2 passes as null.
        String value = defaultValue;
        try {
            value = prefs.getString(key, defaultValue);
        } catch (Exception e) {
            if (LogUtils.isDebugEnabled()) {
                LogUtils.error("crashcollector_SettingsImpl", "getString()", e);
            }
        }

        return value;
    }
}

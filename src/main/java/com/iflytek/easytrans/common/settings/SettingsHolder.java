/*
 * Gives static access to one settings store named translate_mobilequality_sdk. init must run
 * first, because hasKey and getInt use the provider directly.
 */
package com.iflytek.easytrans.common.settings;

import android.content.Context;

public class SettingsHolder {
    private static SettingsProvider provider;

    public static synchronized void init(Context context) {
        // Calling init again replaces the provider with a new one.
        provider = SettingsFactory.create(context, "translate_mobilequality_sdk");
    }

    public static boolean hasKey(String key) {
        return provider.contains(key);
    }

    public static int getInt(String key) {
        return provider.getInt(key);
    }
}

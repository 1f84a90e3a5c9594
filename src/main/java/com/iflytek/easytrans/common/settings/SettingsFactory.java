/*
 * Creates the SharedPreferences-backed provider while keeping callers on the SettingsProvider
 * interface.
 */
package com.iflytek.easytrans.common.settings;

import android.content.Context;

public final class SettingsFactory {
    public static SettingsProvider create(Context context, String name) {
        return new SettingsImpl(context, name);
    }
}

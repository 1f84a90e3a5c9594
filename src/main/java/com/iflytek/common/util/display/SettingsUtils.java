/*
 * Reads a named Settings.Secure value through the context's content resolver; a name with no value
 * yields null.
 */
package com.iflytek.common.util.display;

import android.content.Context;
import android.provider.Settings;

public class SettingsUtils {

    public static String getSecureString(Context context, String name) {
        return Settings.Secure.getString(context.getContentResolver(), name);
    }
}

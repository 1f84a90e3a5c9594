/*
 * Reads and writes string and boolean values in one private preferences file of the application
 * context.
 */
package com.iflytek.framelib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用级键值存储（私有 SharedPreferences 文件 "framelib_sp"）。
 */
public class SPUtil {

    private static final String FILE_NAME = "framelib_sp";

    /**
     * The file is looked up on every call; the platform caches SharedPreferences by name, so the
     * file is not reread each time.
     */
    private static SharedPreferences prefs() {
        return UIUtils.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right
        // afterwards already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}

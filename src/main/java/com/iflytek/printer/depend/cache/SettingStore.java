/*
 * Static wrapper over a 'setting' preferences file that exposes only int reads. init runs once,
 * keeps the first context and calls onInit, which is empty; getInt called before init throws a
 * RuntimeException.
 */
package com.iflytek.printer.depend.cache;

import android.content.Context;

import com.iflytek.common.lib.prefs.AsynSharedPreferences;

public class SettingStore extends BaseStore {

    private static volatile Context appContext;
    private static volatile AsynSharedPreferences store;
    private static volatile boolean initialized;

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        // Set before the store is created, so a repeat call returns early.
        initialized = true;
        appContext = context;
        store = new AsynSharedPreferences(context, "setting");
        onInit(context);
    }

    private static void checkInit() {
        if (!initialized) {
            throw new RuntimeException("not init.");
        }
    }

    public static int getInt(String key, int defValue) {
        checkInit();
        return store.getInt(key, defValue);
    }

    private static void onInit(Context context) {

    }

}

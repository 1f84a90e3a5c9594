/*
 * Supplies a device identifier: the Android ID when the system returns one, otherwise a random
 * UUID generated once and kept in default shared preferences. init must run first, because it sets
 * the static context and loads any stored UUID.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.util;

import android.content.ContentResolver;
import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

/**
 * 设备 id 的获取
 */
public class BaseParamsUtil {

    private static Context appContext;
    private static String deviceUuid;

    public static String getAndroidId() {
        String androidId = "";
        try {
            ContentResolver cr = getAppContext().getContentResolver();
            androidId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Log.w("BaseParamsUtil", "getAndroidId error", e);
        }
        return androidId;
    }

    private static Context getAppContext() {
        return appContext;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        deviceUuid = PreferenceManager.getDefaultSharedPreferences(appContext)
                .getString("key_device_uuid", "");
    }

    public static String getUniqueId() {
        try {
            String uuid = BaseParamsUtil.getAndroidId();
            if(!TextUtils.isEmpty(uuid)) {
                return uuid;
            }
            else {
                // The UUID is created only if none was loaded or made earlier, and commit writes
                // it synchronously so later launches reuse it.
                if(TextUtils.isEmpty(deviceUuid)) {
                    deviceUuid = UUID.randomUUID().toString();
                    PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                            .putString("key_device_uuid", deviceUuid).commit();
                }
                return deviceUuid;
            }

        } catch (Exception e) {
            Log.w("BaseParamsUtil", "getUniqueID error", e);
        }
        // Reached only when an exception escapes the steps above.
        return "UNKONWN_ID";
    }
}

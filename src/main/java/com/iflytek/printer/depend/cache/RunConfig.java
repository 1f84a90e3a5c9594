/*
 * Static facade over an asynchronous preferences file named 'runconfig' that holds run-time flags,
 * counters, identifiers and input-layout maps. init must run before any getter or setter, which
 * otherwise throw, and repeated init calls are ignored. init loads layout types, several per-mode
 * layout maps and the input-mode method list into static fields, with defaults where nothing was
 * saved. Typed getters and setters wrap the preference calls, and named accessors fix the key and
 * default for each setting.
 */
package com.iflytek.printer.depend.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.iflytek.common.lib.prefs.AsynSharedPreferences;
import com.iflytek.common.util.text.StringUtils;

public class RunConfig extends CacheKeys {

    private static volatile boolean initialized;
    private static volatile AsynSharedPreferences prefs;
    private static int currentLayoutType;
    private static int currentFloatLandLayoutType;
    private static SparseIntArray landLayoutMap;
    private static SparseIntArray layoutMap;
    private static SparseIntArray floatLandLayoutMap;
    private static SparseIntArray urlLandLayoutMap;
    private static SparseIntArray urlLayoutMap;
    private static int[] inputModeMethods;

    /**
     * The flag is set before loading so the get calls inside loadConfig pass checkInit; only the
     * first context passed in is ever used.
     */
    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        prefs = new AsynSharedPreferences(context, "runconfig");
        loadConfig(context);
    }

    private static void checkInit() {
        if (!initialized) {
            throw new RuntimeException("not init.");
        }
    }

    private static void loadConfig(Context context) {
        RunConfig.currentLayoutType = RunConfig.getInt("current_layout_type", 0);
        // The float-landscape layout type defaults to 6 when never saved, while the plain layout
        // type defaults to 0.
        RunConfig.currentFloatLandLayoutType = RunConfig.getInt("current_layout_type_float_land", 6);
        // Each map is parsed from a saved string, and null is passed on to StringUtils when the
        // key is absent.
        RunConfig.landLayoutMap = StringUtils.toSparseIntArray(RunConfig.getString("new_input_mode_layout_landcape", null));
        RunConfig.layoutMap = StringUtils.toSparseIntArray(RunConfig.getString("new_input_mode_layout", null));
        String oldLayoutMapString = RunConfig.getString("new_input_mode_layout_float_landscape", null);
        if (TextUtils.isEmpty(oldLayoutMapString)) {
            // No saved float-landscape layouts: build the defaults
            floatLandLayoutMap = new SparseIntArray();
            // Key 0 reuses the saved portrait layout for key 0, with -1 meaning absent; both -1
            // and 0 become 6, so a saved 3 stays 3 and a missing entry gives 6.
            int oldPortraitLayout = layoutMap.get(0, -1);
            if (oldPortraitLayout == -1 || oldPortraitLayout == 0) {
                oldPortraitLayout = 6;
            }
            floatLandLayoutMap.put(0, oldPortraitLayout);
            // Keys 1 to 3 get fixed values; this default map is built in memory only and is not
            // written back here.
            floatLandLayoutMap.put(2, 7);
            floatLandLayoutMap.put(1, 1);
            floatLandLayoutMap.put(3, 5);
        } else {
            RunConfig.floatLandLayoutMap = StringUtils.toSparseIntArray(oldLayoutMapString);
        }
        RunConfig.urlLandLayoutMap = StringUtils.toSparseIntArray(RunConfig.getString("new_input_mode_url_layout_landcape", null));
        RunConfig.urlLayoutMap = StringUtils.toSparseIntArray(RunConfig.getString("new_input_mode_url_layout", null));
        String savedMethod = RunConfig.getString("new_input_mode_method", null);
        // Saved methods are split on char 44, the comma; fewer than two values, e.g. '3', reset
        // the array to {0, 1}.
        inputModeMethods = StringUtils.toIntArray(savedMethod, (char) 44);
        if (inputModeMethods.length < 2) {
            inputModeMethods = new int[2];
            RunConfig.inputModeMethods[0] = 0;
            RunConfig.inputModeMethods[1] = 1;
        }
    }

    /**
     * Every read passes through checkInit, so a call before init throws instead of returning the
     * default.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        checkInit();
        return prefs.getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        checkInit();
        return prefs.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        checkInit();
        return prefs.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        checkInit();
        return prefs.getLong(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        checkInit();
        // Each setter makes its own edit and calls apply, so related values are never written
        // together as one batch.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        checkInit();
        prefs.edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        checkInit();
        prefs.edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        checkInit();
        prefs.edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        checkInit();
        prefs.edit().remove(key).apply();
    }


    public static void setLocationPermissionRejected(boolean val) {
        putBoolean("key_loc_premission_user_reject", val);
    }

    /**
     * Denial counters default to 0 and are stored exactly as callers pass them; nothing here
     * increments them.
     */
    public static int getPhonePermissionDeniedTimes() {
        return getInt("phone_permission_denied_times", 0);
    }

    public static void setPhonePermissionDeniedTimes(int value) {
        putInt("phone_permission_denied_times", value);
    }

    public static int getContactsPermissionDeniedTimes() {
        return getInt("contacts_permission_denied_times", 0);
    }

    public static void setContactsPermissionDeniedTimes(int value) {
        putInt("contacts_permission_denied_times", value);
    }

    public static int getStoragePermissionDeniedTimes() {
        return getInt("external_storage_permission_denied_times", 0);
    }

    public static void setStoragePermissionDeniedTimes(int value) {
        putInt("external_storage_permission_denied_times", value);
    }

    public static int getRecordPermissionDeniedTimes() {
        return getInt("record_permission_denied_times", 0);
    }

    public static void setRecordPermissionDeniedTimes(int value) {
        putInt("record_permission_denied_times", value);
    }


    public static boolean isPrivacyPolicyAuthorized() {
        // Defaults to false, so a fresh install reports no consent and AppConfig withholds
        // identifiers.
        return getBoolean("privacy_policy_authorized", false);
    }

    public static void setPrivacyPolicyAuthorized(boolean value) {
        putBoolean("privacy_policy_authorized", value);
    }

    public static String getTerminalUuid() {
        // The empty default lets AppConfig.loadTerminalUuid tell that no UUID has been stored yet.
        return getString("terminal_uuid", "");
    }

    public static void setTerminalUuid(String value) {
        putString("terminal_uuid", value);
    }

    public static String getUid() {
        return getString("terminal_uid", "");
    }

    public static void setTerminalUid(String value) {
        putString("terminal_uid", value);
    }

    public static boolean isBlcBackground() {
        // Defaults to true when never set, unlike the privacy flag.
        return getBoolean("blc_background", true);
    }

    // The request fields below come from the input-method framework; this app has no user id,
    // extra user info or session id of its own there, so they go out empty.
    public static String getUserId() {
        return "";
    }
    public static String getExtraUserInfo() {
        return "";
    }
    public static String getSid() {
        return "";
    }

    /**
     * Device identifiers go into requests only after the privacy policy is accepted.
     */
    public static boolean canCollectDeviceIds() {
        return isPrivacyPolicyAuthorized();
    }
}

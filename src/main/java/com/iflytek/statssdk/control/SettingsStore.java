/*
 * Static wrapper around one preferences file, stats_sdk_settings.xml in a shared_prefs folder
 * under the app data directory. It holds upload times, daily traffic, active-log strings and
 * similar values for the SDK. init must run before anything else, and LogHandler calls it first
 * during initialization. Until then prefs is null, so every write is dropped and every read
 * returns its default, because each accessor catches all exceptions.
 */
package com.iflytek.statssdk.control;

import android.content.Context;

import com.iflytek.common.lib.prefs.AsynSharedPreferences;
import com.iflytek.common.lib.prefs.Editor;
import com.iflytek.common.display.StorageUtils;

import java.io.File;

public final class SettingsStore {

	/**
	 * Shared by every static method; replaced on each init call.
	 */
	private static AsynSharedPreferences prefs;

    public static void init(Context context) {
		String baseDir = StorageUtils.getDataDir(context);

		File mountDir = new File(baseDir, "shared_prefs");
		prefs = new AsynSharedPreferences(context, new File(mountDir, "stats_sdk_settings.xml"));
    }

    //超过一天则重新开始统计流量
    static synchronized long getUsedDataTraffic() {
        long time = System.currentTimeMillis();
        // Usage is counted per 24 h window. For example, a window stamp 25 h old, or a first call
        // that finds 0, resets the stamp and usage and returns 0.
        if (Math.abs(time - getLong("settings_record_data_traffic_time")) > 24 * 60 * 60 * 1000) {
            putLong("settings_record_data_traffic_time", System.currentTimeMillis());
            putLong("settings_used_data_traffic", 0L);
            return 0L;
        } else {
            return getLong("settings_used_data_traffic");
        }
    }

    public static synchronized void addDataTraffic(long trafficSize) {
        // Read-modify-write; because it is synchronized on the class, two calls to this method
        // cannot lose an update.
        putLong("settings_used_data_traffic", getLong("settings_used_data_traffic") + trafficSize);
    }

    static synchronized void setLastUploadTime(String activeType, long time) {
        putLong("settings_last_upload_time_" + activeType, time);
    }

    static synchronized long getLastUploadTime(String activeType) {
        return getLong("settings_last_upload_time_" + activeType);
    }

    public static synchronized String getLastConfigTime() {
        return getString("last_get_config_time", "");
    }

    static synchronized String getActiveLogString() {
        return getString("active_log_string", null);
    }

    static synchronized void setActiveLog(String appId, String activeStr) {
        // The main app uses a single key. Other apps are added to a comma-separated list, and
        // commas are wrapped around both sides so that partial matches are ignored. For example,
        // "a,bc" with appId "b" becomes "a,bc,b", while appId "bc" leaves the list unchanged.
        if ("mainappid".equals(appId)) {
            putString("active_log_string", activeStr);
        } else {
            String appIdListStr = getString("active_appid_list", "");
            if (!("," + appIdListStr + ",").contains("," + appId + ",")) {
                if (appIdListStr.length() > 0) {
                    appIdListStr += ",";
                }
                appIdListStr += appId;
            }

            putString("active_appid_list", appIdListStr);

            putString("sub_" + appId, activeStr);
        }
    }

    public static void putString(String key, String value) {
        try {
            Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            //Handle exception silently to avoid program crash
        	}
	}

	public static void removeKey(String key) {
		try {
			Editor editor = prefs.edit();
			editor.putBoolean(key, true);
			editor.apply();
		} catch (Exception e) {
			//Handle exception silently to avoid program crash
        	}
	}

	static void putLong(String key, long value) {
		try {
			Editor editor = prefs.edit();
			editor.putLong(key, value);
			editor.apply();
		} catch (Exception e) {
			//Handle exception silently to avoid program crash
		}
	}

    /**
     * Returns false whenever the read fails.
     */
    public static boolean getBoolean(String key) {
        boolean res = false;
        try {
            res = prefs.getBoolean(key, false);
        } catch (Exception e) {
        }
        return res;
    }

    public static long getLong(String key) {
        long res = 0;
        try {
            res = prefs.getLong(key, 0);
        } catch (Exception e) {
        }
        return res;
    }

    public static String getString(String key, String defaultValue) {
        String res = defaultValue;
        try {
            res = prefs.getString(key, defaultValue);
        } catch (Exception e) {
        }
        return res;
    }

}

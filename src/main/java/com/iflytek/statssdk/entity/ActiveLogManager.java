/*
 * Tracks, per app id, a set of daily activity bitmasks plus the app's actVer, actDf and bundle
 * info. The main app's data is restored from the constructor argument and other apps' data from
 * SettingsStore; all of it can be serialized back for storage or upload. updateActiveLog handles
 * each activity event: it first refreshes the app's metadata, archiving and resetting the stats
 * when the metadata changed, then marks today's bit. buildUploadString ages every type-0 mask to
 * the current day and bundles the live logs with the archived ones. buildSaveJson produces the
 * per-app form that parseLog reads back. All state lives in statsByApp and pendingLogs, and this
 * class does no locking of its own.
 */
package com.iflytek.statssdk.entity;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.text.StringUtils;
import com.iflytek.common.date.DateUtils2;
import com.iflytek.statssdk.config.LogConfigManager;
import com.iflytek.statssdk.control.SettingsStore;
import com.iflytek.statssdk.core.AppEnvironment;
import com.iflytek.statssdk.internal.api2.DataStatsProxy;
import com.iflytek.statssdk.utils.LogX;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActiveLogManager {
    /**
     * Snapshots of app logs taken just before a metadata change reset their stats; this is null
     * until the first snapshot and is dropped again by buildUploadString.
     */
    private JSONArray pendingLogs;
    /**
     * Only checked for null, in parseLog.
     */
    private DataStatsProxy statsSettings;
    private Context context;
    /**
     * Maps each app to its stats by stat name. Each item is stored under its own name, which
     * updateStat relies on to find it again.
     */
    private HashMap<AppInfo, HashMap<String, StatItem>> statsByApp = new HashMap<>();

    /**
     * The main app entry is parsed from jsonStr, then each sub app listed in settings; a failure
     * in one entry only skips that entry, since parseLog catches per call.
     */
    public ActiveLogManager(Context context, String jsonStr) {
        this.context = context;
        statsSettings = AppEnvironment.getInstance().getPrivacyCallback();
        parseLog(jsonStr, true);
        loadSavedLogs();
    }

    private void loadSavedLogs() {
        // The settings value is a comma-separated list of app ids, and each id's JSON is stored
        // under "sub_" + id. A missing or empty list yields no sub apps.
        String appIdStr = SettingsStore.getString("active_appid_list", null);
        String[] appIds = TextUtils.isEmpty(appIdStr) ? new String[0] : appIdStr.split(",");

        int length = appIds.length;
        for (int i = 0; i < length; ++i) {
            parseLog(SettingsStore.getString("sub_" + appIds[i], null), false);
        }
    }

    private void parseLog(String logStr, boolean isMainApp) {
        try {
            JSONObject jsonData = null;
            // For the main app, an empty string is skipped unless statsSettings is null. Sub-app
            // strings are always handed to the parser, and any parse error lands in the catch
            // below.
            if (!isMainApp || !StringUtils.isEmpty(logStr) || statsSettings == null) {
                jsonData = new JSONObject(logStr);
            }

            if (jsonData != null) {
                // Sub apps are keyed by their stored appid; the main app is always keyed by
                // "mainappid", whatever the JSON holds.
                AppInfo appInfo = AppInfo.forAppId(isMainApp ? "mainappid" : jsonData.optString("appid"));
                appInfo.actDf = jsonData.optString("actdf");
                appInfo.actVer = jsonData.optString("actver");
                // getLong throws if initstattime is missing, so such an entry is dropped before it
                // is registered.
                appInfo.initTime = jsonData.getLong("initstattime");
                appInfo.bundleInfo = jsonData.optString("bundleinfo", null);

                HashMap<String, StatItem> items = new HashMap<String, StatItem>();

                // The app is registered before the stat list is read, so a missing or broken
                // statlist still leaves it with an empty or partly filled map.
                statsByApp.put(appInfo, items);
                JSONArray statList = jsonData.getJSONArray("statlist");
                int length = statList.length();
                for (int i = 0; i < length; ++i) {
                    JSONObject jo = statList.getJSONObject(i);
                    StatItem item = new StatItem(this, (byte) 0);
                    item.type = jo.optInt("type");
                    item.name = jo.optString("name");
                    item.value = jo.optInt("value");
                    item.time = jo.optLong("time");
                    items.put(item.name, item);
                }

                if (isMainApp) {
                    // Once the saved main-app log is loaded, it is compared with the running app's
                    // version and custom id. A mismatch archives the loaded stats into pendingLogs
                    // and resets them.
                    if (statsByApp.containsKey(AppInfo.forAppId("mainappid"))) {
                        updateMainApp();
                    }
                }
            }
        } catch (Exception e) {
            if (LogX.isEnabled()) {
                LogX.debug("ActiveLog", "parse saved activeLog error");
            }
        }
    }


    /**
     * Returns true only when the stat's bitmask value changed. The stat name is key plus "stat".
     * Metadata is refreshed before the bit is set, so after a version change the old stats are
     * archived and the new event lands in the reset ones.
     */
    public final boolean updateActiveLog(String key, String appId, String appVer, String actDf, String bundleInfo) {
        boolean changed = false;
        key = key + "stat";
        if ("mainappid".equals(appId)) {
            updateMainApp();
        } else {
            updateAppInfo(appId, appVer, actDf, bundleInfo);
        }

        changed |= updateStat(key, true, appId);
        return changed;
    }

    /**
     * The main app counts as activated once it has a non-empty actDf. When none was loaded, the
     * environment's custom id is used and stored into the main AppInfo.
     */
    public static boolean isActivated() {
        AppInfo appInfo = AppInfo.forAppId("mainappid");
        if (TextUtils.isEmpty(appInfo.actDf)) {
            appInfo.actDf = AppEnvironment.getInstance().getCustomId();
        }

        return !StringUtils.isEmpty(appInfo.actDf);
    }

    private void updateMainApp() {
        String appVer = AppEnvironment.getInstance().getAppVersion();
        String actDf = AppEnvironment.getInstance().getCustomId();
        AppEnvironment.getInstance();
        // The main app is always updated with a null bundleInfo, so a stored non-null bundleInfo
        // also counts as a change.
        updateAppInfo("mainappid", appVer, actDf, null);
    }

    private void updateAppInfo(String appId, String appVer, String actDf, String bundleInfo) {
        // Without an actDf or an appId nothing is recorded, not even an empty stat map.
        if (TextUtils.isEmpty(actDf) || TextUtils.isEmpty(appId)) {
            return;
        }

        // find app log
        AppInfo appInfo = AppInfo.forAppId(appId);
        HashMap<String, StatItem> stats = statsByApp.get(appInfo);
        if (stats == null) {
            stats = new HashMap<String, StatItem>();
            statsByApp.put(appInfo, stats);
        }

        // no need to update
        if (TextUtils.equals(appInfo.actVer, appVer) &&
                TextUtils.equals(appInfo.actDf, actDf) &&
                TextUtils.equals(appInfo.bundleInfo, bundleInfo)) {
            return;
        }

        // add old log to waiting upload list, reset stats
        if (!stats.isEmpty()) {
            if (pendingLogs == null) {
                pendingLogs = new JSONArray();
            }
            // The snapshot must be taken before the reset below, because buildAppLog reads the old
            // values and initTime; it also ages type-0 masks to today first. An app with no stats
            // yet archives nothing.
            pendingLogs.put(buildAppLog(appId));
        }

        long urrentTime = System.currentTimeMillis();
        Iterator<StatItem> itr = stats.values().iterator();
        while (itr.hasNext()) {
            StatItem item = itr.next();
            // Every item restarts from zero with now as its time, so the next updateStat sees no
            // day gap.
            item.value = 0;
            item.time = urrentTime;
        }

        // fill new app info
        appInfo.initTime = urrentTime;
        appInfo.actVer = appVer;
        appInfo.actDf = actDf;
        appInfo.bundleInfo = bundleInfo;
    }

    /**
     * Each value is a rolling activity mask: bit 0 is the current day and bit n is n days earlier.
     * removeConflict true means an event happened now. A missing item is created with type 0 and
     * value 0.
     */
    private boolean updateStat(String key, boolean removeConflict, String appId) {
        boolean changed = false;
        AppInfo appInfo = AppInfo.forAppId(appId);
        HashMap<String, StatItem> stats = statsByApp.get(appInfo);
        if (stats == null) {
            stats = new HashMap<String, StatItem>();
            statsByApp.put(appInfo, stats);
        }

        StatItem item = stats.get(key);
        if (item == null) {
            item = new StatItem(this, (byte) 0);
            item.name = key;
            item.type = 0;
            stats.put(key, item);
        }

        int statValue = item.value;
        long statTime = item.time;
        long currentTime = System.currentTimeMillis();

        int dayInt = 0;
        if (statTime > 0) {
            // A fresh item with time 0 gets no shift.
            dayInt = DateUtils2.daysBetween(statTime, currentTime);
        }

        // Shift one bit for every different day
        if (dayInt != 0) {
            if (LogX.isEnabled()) {
                LogX.info("ActiveLog", "dayInt = " + dayInt + ", happened = " + removeConflict);
            }
            if (dayInt > 0) {
                // Java uses only the low five bits of an int shift count, so x << 32 would leave x
                // unchanged; gaps of 32 days or more clear the mask instead. For example, value 5
                // (101) last seen 2 days ago becomes 20 (10100), then 21 if an event happened now.
                statValue = dayInt >= 32 ? 0 : statValue << dayInt;
                if (removeConflict) {
                    statValue++;
                }
            } else {
                // current time lies before the last record
                statValue = 0;
            }
        }

        if (removeConflict) {
            // mark today as active
            if ((statValue & 1) == 0) {
                ++statValue;
            }
        }

        changed = item.value != statValue;
        item.value = statValue;
        // The time is refreshed even when nothing changed, which makes now the base for the next
        // day gap.
        item.time = System.currentTimeMillis();

        if (LogX.isEnabled()) {
            LogX.info("ActiveLog", key + " = " + item.value + ", changed = " + changed);
        }
        return changed;
    }

    /**
     * Returns {"activelog": [...]} holding the current log of every app followed by the archived
     * snapshots, or null if building fails. Building ages every type-0 mask, so this call also
     * changes stored values.
     */
    public final String buildUploadString() {
        String jsonStr = null;
        try {
            JSONObject jo = new JSONObject();
            JSONArray activeLog = buildAllAppLogs();

            if (pendingLogs != null) {
                for (int i = 0; i < pendingLogs.length(); i++) {
                    activeLog.put(pendingLogs.get(i));
                }
                // Archived snapshots are sent only once: after copying they are dropped, so later
                // calls carry only live logs.
                pendingLogs = null;
            }

            jo.put("activelog", activeLog);
            if (LogX.isEnabled()) {
                LogX.warnLegacy("ActiveLog", "getUploadLogString = " + jo.toString());
            }
            jsonStr = jo.toString();
        } catch (Exception e) {
        }
        return jsonStr;
    }

    private JSONArray buildAllAppLogs() {
        JSONArray jarr = new JSONArray();
        // Adds one entry per known app; an app whose log fails to build contributes the null that
        // buildAppLog returns.
        for (AppInfo appInfo : statsByApp.keySet()) {
            jarr.put(buildAppLog(appInfo.appId));
        }
        return jarr;
    }

    private JSONObject buildAppLog(String appId) {
        try {
            JSONObject jo = new JSONObject();
            AppInfo appInfo = AppInfo.forAppId(appId);
            // An unknown appId has no map, so stats is null and the exception path returns null.
            HashMap<String, StatItem> stats = statsByApp.get(appInfo);
            // updateStat finds each item under its existing name and only changes its fields, so
            // the map is not structurally modified while this loop iterates.
            for (StatItem statItem : stats.values()) {
                if (statItem.type == 0) {
                    // 类型为 0 的激活位，上报前按当前时间更新
                    updateStat(statItem.name, false, appId);
                    jo.put(statItem.name, statItem.value);
                } else {
                    // 其他类型按原值上报
                    jo.put(statItem.name, statItem.value);
                }
            }

            long currentTime = System.currentTimeMillis();

            jo.put("stm", DateUtils2.formatDateTime(currentTime));

            // 统计天数，最多 32 天
            int days = DateUtils2.daysBetween(appInfo.initTime, currentTime) + 1;
            // For example, an initTime of today gives 1 and one of yesterday gives 2; the cap of
            // 32 matches the 32 bits of the mask.
            jo.put("days", days > 32 ? 32 : days);

            if (!TextUtils.isEmpty(appInfo.actVer)) {
                jo.put("actver", appInfo.actVer);
            }
            if (!TextUtils.isEmpty(appInfo.actDf)) {
                jo.put("actdf", appInfo.actDf);
            }
            // 默认主应用 appid，则不需要发送
            if (!"mainappid".equals(appInfo.appId)) {
                jo.put("appid", appInfo.appId);
            }

            // 实时日志开启时附带 bundleinfo
            if (LogConfigManager.isRealtimeLogEnabled()) {
                jo.put("realtimelog", 1);

                if (!TextUtils.isEmpty(appInfo.bundleInfo)) {
                    jo.put("bundleinfo", appInfo.bundleInfo);
                }
            }

            if (LogX.isEnabled()) {
                LogX.warnLegacy("ActiveLog", "getUploadLog = " + jo.toString());
            }
            return jo;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes the form that parseLog reads: the metadata plus a statlist of type, name, value and
     * time. An unknown appId yields null through the catch. org.json drops keys whose value is
     * null, so a null bundleInfo reads back as null through optString's fallback.
     */
    public final String buildSaveJson(String appId) {
        try {
            AppInfo appInfo = AppInfo.forAppId(appId);
            HashMap<String, StatItem> stats = statsByApp.get(appInfo);
            JSONObject jobj = new JSONObject();
            jobj.put("initstattime", appInfo.initTime);
            jobj.put("actver", appInfo.actVer);
            jobj.put("actdf", appInfo.actDf);
            jobj.put("bundleinfo", appInfo.bundleInfo);
            jobj.put("appid", appInfo.appId);

            JSONArray statList = new JSONArray();
            for (StatItem statItem : stats.values()) {
                JSONObject statItem_json = new JSONObject();
                statItem_json.put("type", statItem.type);
                statItem_json.put("name", statItem.name);
                statItem_json.put("value", statItem.value);
                statItem_json.put("time", statItem.time);
                statList.put(statItem_json);
            }
            jobj.put("statlist", statList);
            if (LogX.isEnabled()) {
                LogX.warnLegacy("ActiveLog", "getSaveJsonString() = " + jobj.toString());
            }
            return jobj.toString();
        } catch (Exception e) {
        }
        return null;
    }
}

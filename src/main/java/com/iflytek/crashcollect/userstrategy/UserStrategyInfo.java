/*
 * Holds the collector's configuration as public fields, plus three maps of data attached to
 * crashes behind synchronized methods: user data, set-up statements grouped by type, and an
 * operation log. The lookup methods match a crash stack against the stored keys by substring, so a
 * key such as a class name brings in its entries whenever it appears anywhere in the stack. Each
 * method that touches the maps locks this object, so adding and looking up from different threads
 * does not interleave.
 */
package com.iflytek.crashcollect.userstrategy;

import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.bug.BugListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings the host gave the crash collector through CrashCollector/UserStrategy, plus the user
 * data, set-up statements and operation log attached to crashes.
 */
public class UserStrategyInfo {

    public String appId;
    public String channelId;
    public String processName;
    public String uid;
    public String usedApp;
    public String appVersion;
    public String appPackageName;
    public String gpPackageName;
    public String broadcastPackageName;
    public String crashLogCacheDir;

    /**
     * Java crash monitoring, exception monitoring and upload are on by default, while native crash
     * and ANR monitoring stay off until enabled.
     */
    public boolean enableJavaCrashMonitor = true;
    public boolean enableNativeCrashMonitor;
    public boolean enableAnrCrashMonitor;
    public boolean enableExceptionMonitor = true;
    public boolean enableUpload = true;
    public boolean enableOptimizeUpload = true;
    public boolean enableCrashNotfition;
    public boolean enableShrinkHawProcess;
    public boolean mulAppCooperativeMode;

    /** When the collector was loaded in this process, taken as the start of the app. */
    public long startTimeMs = System.currentTimeMillis();

    public int mimosaMode;
    public int customLogSize = 100;
    public int appReportDelay;
    public int uploadTypeByMobile = 1;
    public int uploadTypeByWifi = 2;
    public int maxOptimizeUploadBugCount = 10;

    public Map<String, String> customParms;
    public BugListener bugListener;
    public CrashCallback crashCallback;

    /**
     * Every map keeps insertion order. A repeated key keeps its first position but takes the new
     * value.
     */
    private final Map<String, String> userDatas = new LinkedHashMap<String, String>();
    /** crash type or stack keyword -> statements */
    private final Map<String, Map<String, String>> crashSetups = new LinkedHashMap<String, Map<String, String>>();
    private final Map<String, String> opLogs = new LinkedHashMap<String, String>();

    /**
     * Null keys are ignored and null values are stored.
     */
    public synchronized void putUserData(String key, String value) {
        if (key != null) {
            userDatas.put(key, value);
        }
    }

    public synchronized Map<String, String> getUserDatas() {
        // Returns a copy, so callers can iterate it without holding the lock. The copy is a
        // HashMap, so the insertion order of userDatas is lost.
        return new HashMap<String, String>(userDatas);
    }

    public synchronized void addCrashSetup(String type, String key, String value) {
        if (type == null || key == null) {
            return;
        }
        // The inner map for a type is created on first use.
        Map<String, String> map = crashSetups.get(type);
        if (map == null) {
            map = new LinkedHashMap<String, String>();
            crashSetups.put(type, map);
        }
        map.put(key, value);
    }

    public synchronized void addOpLog(String key, String value) {
        if (key != null) {
            opLogs.put(key, value);
        }
    }

    /** Operation log lines ("key:value") whose key appears in the crash stack. */
    public synchronized List<String> getOpLogByLog(String crashStack) {
        List<String> list = new ArrayList<String>();
        // A null stack matches nothing and gives an empty list that the caller can add to.
        if (crashStack == null) {
            return list;
        }
        // With entries login→ok and pay→fail and a stack that contains "login", the result is
        // ["login:ok"]. Matching is case-sensitive.
        for (Map.Entry<String, String> e : opLogs.entrySet()) {
            if (crashStack.contains(e.getKey())) {
                list.add(e.getKey() + ":" + e.getValue());
            }
        }
        return list;
    }

    /** Set-up statements of every type that appears in the crash stack. */
    public synchronized Map<String, String> getCrashSetupByLog(String crashStack) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (crashStack == null) {
            return map;
        }
        // When several types match, their statements are merged in insertion order, and a later
        // type's value wins on a shared key. Types A{x=1} and B{x=2} both found in the stack give
        // {x=2}.
        for (Map.Entry<String, Map<String, String>> e : crashSetups.entrySet()) {
            if (crashStack.contains(e.getKey())) {
                map.putAll(e.getValue());
            }
        }
        return map;
    }
}

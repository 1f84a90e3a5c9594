package com.iflytek.statssdk.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Identity of an app whose activity is counted: one shared instance per app id, holding the
 * version and channel it was activated with, the bundle info and when counting started.
 */
final class AppInfo {

    private static final Map<String, AppInfo> INSTANCES = new HashMap<String, AppInfo>();

    final String appId;
    String actVer;
    String actDf;
    String bundleInfo;
    long initTime;

    private AppInfo(String appId) {
        this.appId = appId;
    }

    static synchronized AppInfo forAppId(String appId) {
        AppInfo info = INSTANCES.get(appId);
        if (info == null) {
            info = new AppInfo(appId);
            INSTANCES.put(appId, info);
        }
        return info;
    }
}

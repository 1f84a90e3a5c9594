package com.iflytek.easytrans.dependency.tracking;

import android.app.Application;

import com.base.log.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点入口：页面进出、操作事件、活跃、监控日志与错误。每条埋点整理为 EventParams（带应用标识与版本）
 * 后交给 LogAgent 上报；尚未 init 时忽略。
 */
public class TrackingHelper {

    private static final String TAG = "LogAgent";

    private static volatile AppInfo sAppInfo;

    public static void init(Application application, AppInfo appInfo) {
        sAppInfo = appInfo;
        LogAgent.init(application);
    }

    public static String getCurrentPage() {
        return LogAgent.pageName;
    }

    public static void logEvent(String logType, String eventName, Map<String, String> params) {
        report(new EventParams(logType, eventName, params));
    }

    public static void logPageEnter(String pageName, Map<String, String> params) {
        LogAgent.pageName = pageName;
        report(new EventParams("pagelog", pageName, params));
    }

    public static void onPageStart(String pageName) {
        logPageEnter(pageName, null);
    }

    public static void onPageExit(String pageName) {
        if (pageName != null && pageName.equals(LogAgent.pageName)) {
            LogAgent.pageName = null;
        }
        report(new EventParams("pageexit", pageName, null));
    }

    public static void onActive(String action, String extra) {
        Map<String, String> map = new HashMap<>();
        map.put("action", action == null ? "" : action);
        if (extra != null) {
            map.put("extra", extra);
        }
        report(new EventParams("activelog", "active", map));
    }

    /** 活跃参数等调试信息 */
    public static void logDebug(String message) {
        if (sAppInfo != null) {
            Logger2.d(TAG, "debug: " + message);
        }
    }

    public static void reportMonitorLog(String logType, String controlCode, String eventName, String json) {
        Map<String, String> map = new HashMap<>();
        if (controlCode != null) {
            map.put("controlCode", controlCode);
        }
        map.put("content", json);
        report(new EventParams(logType, eventName, map));
    }

    public static void reportError(Throwable t) {
        if (sAppInfo != null && t != null) {
            Logger2.e(TAG, "reportError", t);
        }
    }

    private static void report(EventParams params) {
        AppInfo info = sAppInfo;
        if (info == null) {
            return;
        }
        Map<String, String> map = params.map == null ? new HashMap<String, String>() : new HashMap<>(params.map);
        map.put("appid", info.getAppId());
        map.put("version", info.getVersion());
        LogAgent.reportEvent(params.eventType, params.name, map);
    }
}

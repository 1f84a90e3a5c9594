/*
 * Static front for statistics reporting: init sets up tracking and crash reporting and stores the
 * app info and optional common parameters, which later calls read from static fields. onOPLogEvent
 * merges the common parameters into an event's map and logs it under the oplog type, while the
 * deprecated active and page calls forward straight to the tracking helper. Monitor logs go from
 * an InterfaceMonitorLog to JSON, take their log type and event name from two reserved keys or
 * from defaults, get app id and version added, and are reported as a JSON string.
 */
package com.iflytek.framelib.stats;

import android.app.Application;
import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.eagleeye.entity.InterfaceMonitorLog;
import com.iflytek.easytrans.dependency.crash.CrashHelper;
import com.iflytek.easytrans.dependency.tracking.AppInfo;
import com.iflytek.easytrans.dependency.tracking.TrackingHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专门用于上报统计日志的类
 */
public class LogAgentHelper {

    public static final String TAG = "LogAgentHelper";

    private static final String OPLOG = "oplog";

    private static final String APP_ID = "appid";
    private static final String APP_VERSION = "version";

    private static final String MONITOR_LOG = "xxjminterfacelog";
    private static final String MONITOR_EVENT_NAME = "FT111001";

    /**
     * 评测监控日志
     */
    public static final String EVALUATE_MONITOR_LOG = "xxjmevaluatelog";

    /**
     * 评测监控日志事件名称
     */
    public static final String EVALUATE_MONITOR_EVENT_NAME = "FT111002";

    /**
     * 日志事件名称的key
     */
    public static final String MONITOR_LOG_EVENT_NAME_KEY = "MONITOR_LOG_EVENT_NAME_KEY";

    /**
     * 日志类型的key
     */
    public static final String MONITOR_LOG_TYPE_KEY = "MONITOR_LOG_TYPE_KEY";

    /**
     * 基本统计公共参数
     */
    private static IStatsBaseParamsConfig mBaseParamsConfig;

    /**
     * Set by init; while it is still null, monitor logs are sent without app id and version.
     */
    private static AppInfo mAppInfo;


    /**
     * 初始化
     *
     * @param application {@link Application}
     * @param appInfo {@link AppInfo}
     */
    public static void init(Application application, AppInfo appInfo) {
        init(application, appInfo, null);
    }

    /**
     * 初始化
     *
     * @param application {@link Application}
     * @param appInfo {@link AppInfo}
     * @param baseParamsConfig 基础公共参数
     */
    public static void init(Application application, AppInfo appInfo, IStatsBaseParamsConfig baseParamsConfig) {
        // A null appInfo leaves tracking, crash reporting and both static fields as they were, so
        // a later call with null keeps an earlier setup.
        if (appInfo != null) {
            TrackingHelper.init(application, appInfo);
            CrashHelper.init(application, appInfo.getAppId(), appInfo.getVersion(), false);
            mBaseParamsConfig = baseParamsConfig;
            mAppInfo = appInfo;
        }
    }

    /**
     * 框架中统一上报事件的方法
     *
     * @param eventName event ID
     * @param params 参数
     */
    public static void onOPLogEvent(String eventName, Map<String, String> params) {
        try {
            // A non-null caller map is used as is, so the common parameters are written into the
            // caller's own map.
            Map<String, String> opLogParams = params;

            if (opLogParams == null) {
                opLogParams = new HashMap<>();
            }

            if (mBaseParamsConfig != null) {
                Map<String, String> all = mBaseParamsConfig.getStatBaseParams();
                if (all != null) {
                    // putAll lets common parameters replace caller entries with the same key, so a
                    // caller grade of 03 becomes whatever grade the config returns.
                    opLogParams.putAll(all);
                }
            }

            // Any throwable from building or logging the event is caught here, so a failure drops
            // the event without reaching the caller.
            TrackingHelper.logEvent(OPLOG, eventName, opLogParams);
        }catch (Throwable e){
        }

    }

    /**
     * 活跃，当用户信息发生变化时请调用该接口
     */
    @Deprecated
    public static void onActive() {
        onActive("");
    }

    /**
     * 活跃，当用户信息发生变化时请调用该接口
     */
    @Deprecated
    public static void onActive(String action) {
        try {
            TrackingHelper.onActive(action, (String) null);
        }catch (Throwable e){
        }
    }

    /**
     * 推荐使用 {@link PageStatHelper#onPageEnter()}
     */
    @Deprecated
    public static void onPageStart(String page) {
        try {
            if (TextUtils.isEmpty(page)) {
                return;
            }

            Logger2.d(TAG, "onPageStart: " + page);
            TrackingHelper.onPageStart(page);
        }catch (Throwable e){
        }
    }

    /**
     * 推荐使用 {@link PageStatHelper#onPageExit()}
     */
    @Deprecated
    public static void onPageExit(String page) {
        try {
            if (TextUtils.isEmpty(page)) {
                return;
            }

            Logger2.d(TAG, "onPageExit: " + page);
            TrackingHelper.onPageExit(page);
        }catch (Throwable e){
        }
    }

    /**
     * 上报监控日志，附带appid和版本号
     */
    private static void onMonitorLog(JSONObject object, String monitorType, String eventName) {
        if (object == null) {
            return;
        }

        if (TextUtils.isEmpty(monitorType) || TextUtils.isEmpty(eventName)) {
            return;
        }

        if (mAppInfo != null) {
            try {
                // putOpt skips null values, so a missing app id or version is left out of the
                // JSON.
                object.putOpt(APP_ID, mAppInfo.getAppId());
                object.putOpt(APP_VERSION, mAppInfo.getVersion());
            } catch (JSONException e) {
                Logger2.d(TAG, "onMonitorLog: " + e.getMessage());
            }
        }

        String jsonStr = object.toString();

        Logger2.d(TAG, "logtype = " + monitorType + ", event name = " + eventName + ", onMonitorLog= " + jsonStr);

        TrackingHelper.reportMonitorLog(monitorType,null, eventName, jsonStr);
    }

    /**
     * 上报监控日志，日志类别和事件名称缺省时使用接口监控日志的默认值
     *
     * @param interfaceMonitorLog 监控日志内容
     */
    public static void onMonitorLog(InterfaceMonitorLog interfaceMonitorLog) {
        if (interfaceMonitorLog == null) {
            return;
        }

        JSONObject object = interfaceMonitorLog.toJSONObject();

        String monitorType = null;
        String eventName = null;
        try {
            // Both reads share one try block: if the type key is missing, getString throws before
            // the event name is read, so both fall back to the defaults below even when an event
            // name is present.
            monitorType = object.getString(MONITOR_LOG_TYPE_KEY);
            eventName = object.getString(MONITOR_LOG_EVENT_NAME_KEY);
        } catch (Exception e) {

        }

        if (TextUtils.isEmpty(monitorType)) {
            monitorType = MONITOR_LOG;
        }

        if (TextUtils.isEmpty(eventName)) {
            eventName = MONITOR_EVENT_NAME;
        }

        // The reserved keys only route the log and are removed so they do not appear in the
        // reported JSON.
        object.remove(MONITOR_LOG_TYPE_KEY);
        object.remove(MONITOR_LOG_EVENT_NAME_KEY);

        onMonitorLog(object, monitorType, eventName);
    }

}

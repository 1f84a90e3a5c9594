/*
 * Decides whether each monitor log is uploaded now, cached for later, or dropped. Callers can add
 * data to a cached log by trace id before it is sent. dispatchLog drops a log and removes its
 * trace id from the cache when EagleEye is off or the host or command is blacklisted. It uploads
 * at once when the log's enabled flag is set, and otherwise caches the log. The append methods
 * find the log in MonitorLogCache and change it in place, and uploadByTraceId sends it. Upload
 * goes to the registered listener if one is set, else to the stats Logger.
 */
package com.iflytek.eagleeye.processor;

import android.text.TextUtils;

import com.iflytek.eagleeye.EagleEye;
import com.iflytek.eagleeye.OnUploadListener;
import com.iflytek.eagleeye.cache.MonitorLogCache;
import com.iflytek.eagleeye.entity.InterfaceMonitorLog;
import com.iflytek.eagleeye.util.BlackListUtil;
import com.iflytek.eagleeye.util.EagleEyeLog;
import com.iflytek.statssdk.Logger;

import java.util.Map;

import org.json.JSONObject;

/**
 * 处理EagleEye日志
 */
public class MonitorLogProcessor {
    private MonitorLogProcessor() {
        throw new IllegalStateException("can't create MonitorLogProcessor");
    }

    private static final String TAG = "MonitorLogProcessor";
    /**
     * 上报实现实例，默认是null
     */
    private static OnUploadListener uploadListener;

    /**
     * Each append method works only on a log that dispatchLog has already cached. If no entry
     * exists, the data is dropped and only a debug notice is written.
     */
    public static void appendLog(String traceId, String log) {
        if (isDisabled()) {
            return;
        }
        if (isTraceIdEmpty(traceId)) {
            return;
        }
        if (TextUtils.isEmpty(log)) {
            return;
        }
        InterfaceMonitorLog monitorLog = MonitorLogCache.getLog(traceId);
        if (monitorLog != null) {
            monitorLog.setOriginalIp(log);
        } else {
            reportMissingLog(traceId);
        }
    }

    public static void appendExtParams(String traceId, Map<String, Object> extParams) {
        if (isDisabled()) {
            return;
        }
        if (isTraceIdEmpty(traceId)) {
            return;
        }
        // A null or empty map returns here, before the cache lookup.
        if (isExtParamsEmpty(extParams)) {
            return;
        }
        InterfaceMonitorLog monitorLog = MonitorLogCache.getLog(traceId);
        if (monitorLog != null) {
            monitorLog.putExtendParams(extParams);
        } else {
            reportMissingLog(traceId);
        }
    }

    /**
     * Unlike the other append methods, this one checks none of the fields, so null or empty error
     * values go to setErrorInfo unchanged.
     */
    public static void appendFields(String traceId, String errorCode, String errorDesc, String cusErrorCode, String cusErrorDesc) {
        if (isDisabled()) {
            return;
        }
        if (isTraceIdEmpty(traceId)) {
            return;
        }
        InterfaceMonitorLog monitorLog = MonitorLogCache.getLog(traceId);
        if (monitorLog != null) {
            monitorLog.setErrorInfo(errorCode, errorDesc, cusErrorCode, cusErrorDesc);
        } else {
            reportMissingLog(traceId);
        }
    }

    /**
     * Sends a cached log whatever its enabled flag is; this is how a log that dispatchLog cached
     * gets uploaded. The entry is then removed from the cache.
     */
    public static void uploadByTraceId(String traceId) {
        if (isDisabled()) {
            return;
        }
        if (isTraceIdEmpty(traceId)) {
            return;
        }
        InterfaceMonitorLog monitorLog = MonitorLogCache.getLog(traceId);
        if (monitorLog != null) {
            handleLog(monitorLog, true);
        } else {
            reportMissingLog(traceId);
        }
    }

    /**
     * 处理新的日志数据。
     *
     * @param log 待处理日志
     */
    public static void dispatchLog(InterfaceMonitorLog log) {
        // Debug output comes before the null check, so a null log is still logged, as "null".
        if (EagleEyeLog.isDebugEnabled()) {
            JSONObject json = log != null ? log.toJSONObject() : null;
            EagleEyeLog.logInfo(TAG, "receiver:" + (json != null ? json.toString() : "null"));
            // debug 日志显示详细信息
            EagleEyeLog.logDebug(TAG, "receiver:" + log);
            if (log != null) {
                // The redirect status is only logged here; it takes no part in the filtering
                // below.
                EagleEyeLog.logInfo(TAG, "process monitorLog--> EagleEye enable:" + EagleEye.isEagleEyeEnable() + ",blackHost: " + BlackListUtil.isBlackHost(log.host) + ",blackCmd: " + BlackListUtil.isBlackCmd(log.cmd) + ", redirect: " + BlackListUtil.isRedirectCode(log.errorCode));
            }
        }
        if (log == null) {
            return;
        }
        // 黑名单校验
        if (!EagleEye.isEagleEyeEnable() || BlackListUtil.isBlackHost(log.host) || BlackListUtil.isBlackCmd(log.cmd)) {
            // A blocked log is also removed from the cache, so an entry cached earlier under the
            // same trace id does not remain.
            if (!TextUtils.isEmpty(log.traceId)) {
                MonitorLogCache.removeLog(log.traceId);
            }
            return;
        }
        // 直接上报
        if (log.enabled) {
            // Logs with enabled set are sent now. Other logs wait in the cache until callers add
            // data and call uploadByTraceId.
            handleLog(log, true);
            return;
        }
        // 缓存，等待业务层补充数据
        handleLog(log, false);
    }

    /**
     * When isFail is true, the log is uploaded and then removed from the cache. When it is false,
     * the log is only added to the cache.
     */
    private static void handleLog(InterfaceMonitorLog log, boolean isFail) {
        if (isFail) {// 验证是否是失败日志，如果不是，则缓存在缓存池
            try {
                if (EagleEyeLog.isDebugEnabled()) {
                    EagleEyeLog.logInfo(TAG, "start upload traceId=" + log.traceId + " current upload listener is " + uploadListener);
                }
                // A log without a trace id is not uploaded. The finally block still calls
                // removeLog, which ignores an empty id.
                if (!TextUtils.isEmpty(log.traceId)) {
                    if (uploadListener == null) {
                        // With no listener registered, the log's JSON object is sent as a stats
                        // event.
                        Logger.onEvent("monitorlog", "monitorlog", "minterface", log.toJSONObject());
                    } else {
                        // 有扩展
                        uploadListener.onUpload(log);
                    }
                    if (EagleEyeLog.isDebugEnabled()) {
                        JSONObject json = log.toJSONObject();
                        EagleEyeLog.logDebug(TAG, "upload success:" + (json != null ? json.toString() : "null"));
                    }
                }
            } catch (Throwable e) {
                // Any Throwable from the listener or the Logger is caught here and not rethrown to
                // the caller; it is logged only in debug mode.
                if (EagleEyeLog.isDebugEnabled()) {
                    EagleEyeLog.logWarning(TAG, "upload failure traceId=" + log.traceId, e);
                }
            } finally {
                // Runs after a success or a failure alike, so the log always leaves the cache.
                // Removing it makes the cache hook reset the object when EagleEye is enabled.
                MonitorLogCache.removeLog(log.traceId);
            }
        } else {
            // A log with the same trace id replaces any log cached earlier under that id.
            MonitorLogCache.addLog(log);
            if (EagleEyeLog.isDebugEnabled()) {
                JSONObject json = log.toJSONObject();
                EagleEyeLog.logInfo(TAG, "size: " + MonitorLogCache.getSize() + ",  cache:" + (json != null ? json.toString() : "null"));
            }
        }
    }

    /**
     * 开关检查
     *
     * @return true ：已经关闭，false：未关闭
     */
    private static boolean isDisabled() {
        boolean isEnabled = EagleEye.isEagleEyeEnable();
        if (!isEnabled && EagleEyeLog.isDebugEnabled()) {
            EagleEyeLog.logNotice(TAG, "eagle eye is off!");
        }
        return !isEnabled;
    }

    private static boolean isTraceIdEmpty(String traceId) {
        boolean isTraceIdEmpty = TextUtils.isEmpty(traceId);
        if (isTraceIdEmpty && EagleEyeLog.isDebugEnabled()) {
            EagleEyeLog.logNotice(TAG, "traceId is empty!");
        }
        return isTraceIdEmpty;
    }

    private static void reportMissingLog(String traceId) {
        if (EagleEyeLog.isDebugEnabled()) {
            EagleEyeLog.logNotice(TAG, "could not find any monitor log with traceId=" + traceId);
        }
    }

    /**
     * 自定义参数是否为空
     *
     * @param extParams 扩展参数
     * @return true：为空，false：非空
     */
    private static boolean isExtParamsEmpty(Map<String, Object> extParams) {
        boolean isExtParamsEmpty = extParams == null || extParams.isEmpty();
        if (isExtParamsEmpty && EagleEyeLog.isDebugEnabled()) {
            EagleEyeLog.logInfo(TAG, "ext params is null or empty");
        }
        return isExtParamsEmpty;
    }

    /**
     * Passing null makes handleLog send logs through the stats Logger again.
     */
    public static void setUploadListener(OnUploadListener listener) {
        MonitorLogProcessor.uploadListener = listener;
    }
}

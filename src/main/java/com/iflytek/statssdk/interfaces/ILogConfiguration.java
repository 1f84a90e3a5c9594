/*
 * Setter-style contract for configuring the logging SDK: server endpoints and transport (URLs,
 * HTTPS, proxy), identity fields such as app id, channel and version, debug switches, traffic and
 * retry limits, log retention, extra required parameters and per-log-type structure and options.
 */
package com.iflytek.statssdk.interfaces;

import com.iflytek.statssdk.entity.options.LogOptions;
import com.iflytek.statssdk.entity.options.LogStructure;

import java.util.HashMap;

public interface ILogConfiguration {

    void setServerUrl(String url);

    void setUseHttps(boolean value);

    void setTestServerUrl(String url);

    void setConfigurationValue(String key, String value);

    void setMaxDataTraffic(int size);

    void setShowDebugLog(boolean showDebugLog);

    void setDebugMode(boolean debugMode);

    /**
     * Takes a date string followed by any number of hours, so a call may pass zero hours.
     */
    void setRushHours(String date, Integer... hours);

    void setAppId(String appid);

    void setAccurateId(String aId);

    void setVersionName(String versionName);

    void addNeedUidEventType(String eventType);

    void setChannelId(String channelId);

    void setRetryPolicy(int maxLimit, int enlarger);

    void setLogValidityDays(int days);

    void setProxyServer(String proxyHost, int proxyPort, String scheme);

    void setNeedUniqueLogTrace(boolean needUniqueLogTrace);

    /**
     * Declared with HashMap rather than Map, so callers must pass that concrete type.
     */
    void setRequiredParams(HashMap<String, String> requiredParams);

    void addLogType(String logType, LogStructure structure);

    void addLogOptions(String logType, LogOptions options);
}

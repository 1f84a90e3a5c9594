/*
 * Holds the builder's settings, shared by LogConfigBuilder and ConfigApplier. Boxed and reference
 * fields stay null until set, and ConfigApplier reads null as "not configured"; the two primitive
 * booleans default to false.
 */
package com.iflytek.statssdk.config;

import android.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class LogConfigData
{
	String appId, channelId;
	HashMap<String, String> requiredParams;
	String serverUrl, testServerUrl;
	Integer maxDataTraffic;
	String proxyHost;
	Integer proxyPort;
	String proxyType;
	String versionName;
	List<Pair<String, String>> configValues;
	String accurateId;
	Boolean debugMode;
	Boolean showDebugLog;
	Set<String> uidEventTypes;
	boolean useHttps, uniqueLogTrace;
	
	LogConfigData()
	{}
}

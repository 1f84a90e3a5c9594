/*
 * Collects SDK logging settings through chained setters into one LogConfigData and wraps it in a
 * ConfigApplier on build. Each setter changes the shared data object and returns the builder, so
 * calls can come in any order, and a repeated scalar setter overwrites the earlier value. build
 * hands over the same data object without copying it, so setter calls made after build still
 * change what the returned ILogConfig applies.
 */
package com.iflytek.statssdk.config;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.statssdk.interfaces.ILogConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

public class LogConfigBuilder
{
	private LogConfigData config = new LogConfigData();
	
	public LogConfigBuilder(String appId, String channelId)
	{
		super();
		config.appId = appId;
		config.channelId = channelId;
	}
	
	public LogConfigBuilder setRequiredParams(HashMap<String, String> requiredParams)
	{
		config.requiredParams = requiredParams;
		return this;
	}

	public LogConfigBuilder setServerUrl(String serverUrl)
	{
		config.serverUrl = serverUrl;
		return this;
	}

	public LogConfigBuilder setTestServerUrl(String testServerUrl)
	{
		config.testServerUrl = testServerUrl;
		return this;
	}

	/**
	 * Boxing into an Integer makes the field non-null, which is what tells ConfigApplier that the
	 * option was set.
	 */
	public LogConfigBuilder setMaxDataTraffic(int maxDataTraffic)
	{
		config.maxDataTraffic = maxDataTraffic;
		return this;
	}

	public LogConfigBuilder setProxyServer(String host, int port, String type)
	{
		config.proxyHost = host;
		config.proxyPort = port;
		config.proxyType = type;
		return this;
	}

	public LogConfigBuilder setVersionName(String versionName)
	{
		config.versionName = versionName;
		return this;
	}
	
	/**
	 * Values build up in a list rather than a map, so setting a key twice keeps both pairs and
	 * ConfigApplier forwards both in order.
	 */
	public LogConfigBuilder setLogConfigurationValue(String key, String value)
	{
		if (config.configValues == null)
		{
			config.configValues = new LinkedList<Pair<String, String>>();
		}
		config.configValues.add(new Pair<String, String>(key, value));
		return this;
	}
	
	public LogConfigBuilder setAccurateId(String accurateId)
	{
		config.accurateId = accurateId;
		return this;
	}
	
	public LogConfigBuilder setDebugMode(boolean debugMode)
	{
		config.debugMode = debugMode;
		return this;
	}
	
	public LogConfigBuilder setShowDebugLog(boolean show)
	{
		config.showDebugLog = show;
		return this;
	}
	
	/**
	 * The set is created even when eventType is empty, so the field becomes non-null with nothing
	 * in it. Empty types are dropped, and duplicates collapse in the HashSet.
	 */
	public LogConfigBuilder addNeedUidEventType(String eventType)
	{
		if (config.uidEventTypes == null)
		{
			config.uidEventTypes = new HashSet<String>();
		}
		if (!TextUtils.isEmpty(eventType))
		{
			config.uidEventTypes.add(eventType);
		}
		return this;
	}
	
	public LogConfigBuilder setUseHttps(boolean useHttps)
	{
		config.useHttps = useHttps;
		return this;
	}
	
	public LogConfigBuilder setNeedUniqueLogTrace(boolean need)
	{
		config.uniqueLogTrace = need;
		return this;
	}
	
	public ILogConfig build()
	{
		return new ConfigApplier(config);
	}
}

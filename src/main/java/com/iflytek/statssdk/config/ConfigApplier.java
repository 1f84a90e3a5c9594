/*
 * Copies the settings collected by LogConfigBuilder onto an ILogConfiguration when initConfig
 * runs. Boxed or reference fields are forwarded only when they are non-null, so options that were
 * never set leave the target's own defaults in place. App id, channel id, the unique-trace flag
 * and the HTTPS flag are always applied. The HTTPS flag goes to a static on ServerUrls rather than
 * to the passed configuration.
 */
package com.iflytek.statssdk.config;

import android.content.Context;
import android.util.Pair;

import com.iflytek.statssdk.core.ServerUrls;
import com.iflytek.statssdk.interfaces.ILogConfig;
import com.iflytek.statssdk.interfaces.ILogConfiguration;

public final class ConfigApplier implements ILogConfig
{
	LogConfigData data;
	
	public ConfigApplier(LogConfigData data)
	{
		super();
		this.data = data;
	}

	@Override
	public final void initConfig(Context context, ILogConfiguration config)
	{
		config.setAppId(data.appId);
		config.setChannelId(data.channelId);
		if (data.requiredParams != null)
		{
			config.setRequiredParams(data.requiredParams);
		}
		if (data.serverUrl != null)
		{
			config.setServerUrl(data.serverUrl);
		}
		if (data.testServerUrl != null)
		{
			config.setTestServerUrl(data.testServerUrl);
		}
		if (data.maxDataTraffic != null)
		{
			config.setMaxDataTraffic(data.maxDataTraffic);
		}
		if (data.proxyHost != null)
		{
			// The builder sets host, port and type together, so a non-null host here means
			// proxyPort was set in the same call.
			config.setProxyServer(data.proxyHost, data.proxyPort, data.proxyType);
		}
		if (data.versionName != null)
		{
			config.setVersionName(data.versionName);
		}
		if (data.configValues != null)
		{
			// Pairs are forwarded in the order they were added to the builder, including repeated
			// keys.
			for (Pair<String, String> pair : data.configValues)
			{
				config.setConfigurationValue(pair.first, pair.second);
			}
		}
		if (data.accurateId != null)
		{
			config.setAccurateId(data.accurateId);
		}
		if (data.debugMode != null)
		{
			config.setDebugMode(data.debugMode);
		}
		if (data.showDebugLog != null)
		{
			config.setShowDebugLog(data.showDebugLog);
		}
		if (data.uidEventTypes != null)
		{
			for (String eventType : data.uidEventTypes)
			{
				config.addNeedUidEventType(eventType);
			}
		}
		config.setNeedUniqueLogTrace(data.uniqueLogTrace);
		ServerUrls.setUseHttps(data.useHttps);
	}
}

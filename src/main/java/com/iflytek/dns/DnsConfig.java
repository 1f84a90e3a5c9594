/*
 * Holds the DNS settings, copied once from a DnsConfigBuilder into private fields that have no
 * setters. The constructor checks context and appId, merges any custom IpProvider with the
 * built-in defaults, and then records itself as the static instance. Each later build replaces
 * that instance, so getInstance reports the most recently constructed config. DnsManager.init and
 * DnsNetworkListener read the flags, timeouts, executor and device id from it.
 */
package com.iflytek.dns;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.sdk.dns.core.DnsCache;
import com.iflytek.sdk.dns.core.DnsRecord;
import com.iflytek.sdk.dns.core.IpProvider;
import com.iflytek.sdk.dns.core.ResolveStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class DnsConfig {
    /**
     * Null until the first DnsConfig is built; each successful construction overwrites it.
     */
    private static DnsConfig instance;

    private Context context;
    private ResolveStrategy strategy;
    private IpProvider ipProvider;
    private boolean customIpEnabled;
    private boolean retryEnabled;
    private boolean httpEnabled;
    private boolean logEnabled;
    private String[] customIps;
    private DnsCache<DnsRecord> ipCache;
    private DnsCache<DnsRecord[]> ipArrayCache;
    private int timeoutMs;
    private String deviceId;
    private String appId;
    private String appSecret;
    private int connectTimeout;
    private int readTimeout;
    private long cacheExpireTime;

    private ExecutorService executor;

    DnsConfig(DnsConfigBuilder builder) {
        context = builder.context;
        appId = builder.appId;
        // Fails before any other field is copied: a null context, or a null or empty appId, throws
        // IllegalArgumentException, so a rejected config never becomes the static instance.
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("context and appid can't be empty!");
        }
        appSecret = builder.appSecret;
        strategy = builder.strategy;
        // The builder's provider is never stored as is: this field holds either a
        // DefaultIpProvider or a MergedIpProvider with a snapshot of both lists.
        ipProvider = mergeIpProviders(builder.ipProvider);
        ipCache = builder.ipCache;
        ipArrayCache = builder.ipArrayCache;

        httpEnabled = builder.httpEnabled;
        logEnabled = builder.logEnabled;
        customIpEnabled = builder.customIpEnabled;
        timeoutMs = builder.timeoutMs;
        customIps = builder.customIps;
        deviceId = builder.deviceId;
        retryEnabled = builder.retryEnabled;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        cacheExpireTime = builder.cacheExpireTime;
        executor = builder.executor;
        // Assigned only after every field is copied; a later build replaces it.
        instance = this;
    }

    public Context getContext() {
        return context;
    }

    public ResolveStrategy getStrategy() {
        return strategy;
    }

    public IpProvider getIpProvider() {
        return ipProvider;
    }

    public DnsCache<DnsRecord> getIpCache() {
        return ipCache;
    }

    public DnsCache<DnsRecord[]> getIpArrayCache() {
        return ipArrayCache;
    }

    public boolean getHttpEnabled() {
        return httpEnabled;
    }

    public boolean getLogEnabled() {
        return logEnabled;
    }

    public boolean getRetryEnabled() {
        return retryEnabled;
    }

    public boolean getCustomIpEnabled() {
        return customIpEnabled;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * Returns the array taken from the builder, not a copy, so the builder, this config and
     * callers all share one array.
     */
    public String[] getCustomIps() {
        return customIps;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns the most recently built config, or null if none has been built.
     */
    public static DnsConfig getInstance() {
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public long getCacheExpireTime() {
        return cacheExpireTime;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * With no custom provider it returns a DefaultIpProvider. Otherwise it reads both lists once
     * and builds a MergedIpProvider with the custom entries first and the defaults after them.
     * Example: custom {a, b} and defaults {x, y, z} give {a, b, x, y, z}. Duplicates are kept, and
     * a null list from either side adds nothing.
     */
    private IpProvider mergeIpProviders(IpProvider customProvider) {
        IpProvider ipProvider = new DefaultIpProvider();
        if (customProvider == null) {
            return ipProvider;
        }
        String[] customIps = customProvider.getIps();
        String[] defaultIps = ipProvider.getIps();

        List<String> mergedList = new ArrayList<>();
        if (customIps != null) {
            mergedList.addAll(Arrays.asList(customIps));
        }
        if (defaultIps != null) {
            mergedList.addAll(Arrays.asList(defaultIps));
        }
        // Sized from the list, so toArray fills this array in place.
        String[] mergedIps = new String[mergedList.size()];
        mergedList.toArray(mergedIps);
        return new MergedIpProvider(this, mergedIps);
    }
}

/*
 * Records one DNS resolution: its type, caller tag, host, result addresses, error and elapsed
 * time. The factory methods choose the type string. httpdns and local also copy the result into
 * mHttpDnsResult or mLocalResult, and the setters can refill those lists later. buildStatParams
 * flattens all of it into a string map with ";"-joined addresses and writes a log line.
 */
package com.iflytek.biz.http.httpdns;

import com.base.log.Logger2;
import com.iflytek.biz.http.httpdns.impl.IPCache;
import com.iflytek.cbg.common.util.ListUtils2;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DnsStats {
    public static final String DNS_TYPE_HTTP = "httpdns";
    public static final String DNS_TYPE_LOCAL = "local";
    public static final String DNS_TYPE_HTTP_CACHE_LOCAL = "local_with_httpdnscache";

    public final String mDnsType;
    public final String mExtra;
    public final String mHostName;
    public final List<InetAddress> mDnsResult;
    public final Throwable mThrowable;

    public final long mUseTimeMillis;

    /**
     * Filled only through the setters, unlike mDnsResult, which is fixed at construction; both
     * per-source lists start empty.
     */
    public final List<InetAddress> mHttpDnsResult = new ArrayList<>();
    public final List<InetAddress> mLocalResult = new ArrayList<>();

    private static final String TAG = "DnsStats";

    public DnsStats(String dnsType, String extra, String hostName, List<InetAddress> dnsResult, Throwable throwable, long useTimeMillis) {
        super();
        mDnsType = dnsType;
        mExtra = extra;
        mHostName = hostName;
        // Null and empty both become the shared empty list. A non-empty input is copied, so later
        // changes to the caller's list do not reach this record.
        if (dnsResult == null || dnsResult.isEmpty()) {
            mDnsResult = Collections.emptyList();
        } else {
            mDnsResult = new ArrayList<InetAddress>(dnsResult);
        }
        mThrowable = throwable;
        mUseTimeMillis = useTimeMillis;
    }

    /**
     * 仅HTTPDNS结果的日志统计
     */
    public static DnsStats httpdns(String extra, String hostName, List<InetAddress> dnsResult, Throwable throwable, long useTimeMillis) {
        DnsStats dnsStats = new DnsStats(DNS_TYPE_HTTP, extra, hostName, dnsResult, throwable, useTimeMillis);
        dnsStats.setHttpDnsResult(dnsResult);
        return dnsStats;
    }

    public static DnsStats local(String extra, String hostName, List<InetAddress> dnsResult, Throwable throwable, long useTimeMillis) {
        DnsStats dnsStats = new DnsStats(DNS_TYPE_LOCAL, extra, hostName, dnsResult, throwable, useTimeMillis);
        dnsStats.setLocalDnsResult(dnsResult);
        return dnsStats;
    }

    /**
     * Leaves both per-source lists empty; a caller fills them through setHttpDnsCacheResult or
     * setLocalDnsResult.
     */
    public static DnsStats localWithDnsCache(String extra, String hostName, List<InetAddress> dnsResult, Throwable throwable, long useTimeMillis) {
        return new DnsStats(DNS_TYPE_HTTP_CACHE_LOCAL, extra, hostName, dnsResult, throwable, useTimeMillis);
    }

    /**
     * Replaces rather than appends: the list is cleared first, so passing null or an empty list
     * leaves it empty.
     */
    public void setLocalDnsResult(List<InetAddress> dnsResult) {
        mLocalResult.clear();
        if (ListUtils2.isEmpty(dnsResult)) {
            return;
        }
        mLocalResult.addAll(dnsResult);
    }

    public void setHttpDnsResult(List<InetAddress> dnsResult) {
        mHttpDnsResult.clear();
        if (ListUtils2.isEmpty(dnsResult)) {
            return;
        }
        mHttpDnsResult.addAll(dnsResult);
    }

    /**
     * Converts each cache entry through its mAddress string. An entry that getByName rejects is
     * skipped, so the result can be shorter than the input.
     */
    public void setHttpDnsCacheResult(List<IPCache> httpDnsResult) {
        mHttpDnsResult.clear();
        if (ListUtils2.isEmpty(httpDnsResult)) {
            return;
        }
        for (IPCache ipCache : httpDnsResult) {
            try {
                InetAddress add = InetAddress.getByName(ipCache.mAddress);
                mHttpDnsResult.add(add);
            } catch (Throwable e) {
                continue;
            }
        }
    }

    public String buildStatParams(Map<String, String> params) {
        boolean hasDns = ListUtils2.isNotEmpty(mDnsResult);

        params.put("d_host", mHostName);
        params.put("d_type", mDnsType);

        if (hasDns) {
            StringBuilder logBuilder = new StringBuilder();
            for (InetAddress inetAddress : mDnsResult) {
                logBuilder.append(inetAddress.getHostAddress()).append(";");
            }
            // Cuts the ";" after the last address. The list is non-empty here, so the builder
            // holds at least one character and the end index never goes negative.
            String logStr = logBuilder.substring(0, logBuilder.length() - 1);
            params.put("d_success", "1");
            params.put("d_ips", logStr);
            params.put("d_cost_time", mUseTimeMillis + "");

            Logger2.debug(TAG, "DNS(" + mDnsType + "): " + mHostName + " -> " + logStr + ", cost(ms): " + mUseTimeMillis);
        } else {
            params.put("d_success", "0");
            Logger2.warn(TAG, "DNS(" + mDnsType + ") Failed: " + mHostName);
        }

        if (ListUtils2.isNotEmpty(mLocalResult)) {
            StringBuilder logBuilder = new StringBuilder();
            for (InetAddress inetAddress : mLocalResult) {
                logBuilder.append(inetAddress.getHostAddress()).append(";");
            }
            String logStr = logBuilder.substring(0, logBuilder.length() - 1);
            params.put("d_local_ips", logStr);
        }

        if (ListUtils2.isNotEmpty(mHttpDnsResult)) {
            StringBuilder logBuilder = new StringBuilder();
            for (InetAddress inetAddress : mHttpDnsResult) {
                logBuilder.append(inetAddress.getHostAddress()).append(";");
            }
            String logStr = logBuilder.substring(0, logBuilder.length() - 1);
            params.put("d_http_ips", logStr);
        }

        if (mExtra != null) {
            params.put("extra", mExtra);
        }
        return "ZZ99999";
    }
}

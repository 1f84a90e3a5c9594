/*
 * Front end to the MSDKDnsResolver singleton and the system resolver that turns their results into
 * InetAddress lists. lookupHttpDns and lookupLocal time each call and throw UnknownHostException
 * on empty results. In a finally block they pass a DnsStats record to the shared static monitor,
 * so both success and failure get reported. The monitor is swapped through a synchronized setter
 * and getter. Resolver output is one string of entries joined by ";", and entries equal to "0" are
 * dropped.
 */
package com.iflytek.biz.http.httpdns;

import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.cbg.common.util.ListUtils2;
import com.tencent.msdk.dns.MSDKDnsResolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

public class DnsServiceWrapper {
    private static final String TAG = "DnsServiceWrapper";

    /**
     * No-op monitor that getDnsMonitor returns whenever sDnsMonitor is null, for example after
     * setDnsMonitor(null).
     */
    private static final IDnsMonitor DEFAULT_MONITOR = new IDnsMonitor() {
        @Override
        public void onDnsResult(DnsStats stats) {
            // no-op
        }
    };

    private static IDnsMonitor sDnsMonitor = DEFAULT_MONITOR;

    /**
     * Reports a proxy only when both the http.proxyHost and http.proxyPort system properties are
     * set; a host without a port gives false. Any exception from reading the properties also gives
     * false.
     */
    public static final boolean isHttpProxy() {
        boolean result = false;
        String proxyHost = null;
        String proxyPort = null;
        try {
            proxyHost = System.getProperty("http.proxyHost");
            proxyPort = System.getProperty("http.proxyPort");
            if (proxyHost != null && proxyPort != null) {
                result = true;
            }
        } catch (Throwable e) {
        }

        return result;
    }

    public synchronized static final void setDnsMonitor(IDnsMonitor monitor) {
        sDnsMonitor = monitor;
    }

    public synchronized static final IDnsMonitor getDnsMonitor() {
        if (sDnsMonitor == null) {
            return DEFAULT_MONITOR;
        }
        return sDnsMonitor;
    }

    private static final List<InetAddress> convert(String ips) {
        if (TextUtils.isEmpty(ips)) {
            return Collections.emptyList();
        }

        List<InetAddress> list = new ArrayList<InetAddress>();
        String[] iparr = ips.split(";");
        for (String ipstr : iparr) {
            if ("0".equals(ipstr)) {
                continue;
            }
            try {
                list.add(InetAddress.getByName(ipstr));
            } catch (UnknownHostException e) {
                // should not happen ...
            }
        }
        return list;
    }

    /**
     * Strict counterpart of convert: an empty host name is rejected up front, and one unparsable
     * entry aborts the whole call with UnknownHostException. The list can still come back empty,
     * for example for "0;0", and lookupHttpDns checks for that case.
     */
    public static final List<InetAddress> httpDnsOnly(String hostName) throws UnknownHostException {
        if (TextUtils.isEmpty(hostName)) {
            throw new UnknownHostException("TextUtils.isEmpty(hostName)");
        }

        try {
            List<InetAddress> list = new ArrayList<InetAddress>();
            String ipaddr = MSDKDnsResolver.getInstance().getAddrByName(hostName);
            String[] iparr = ipaddr.split(";");
            for (String ipstr : iparr) {
                if ("0".equals(ipstr)) {
                    continue;
                }
                list.add(InetAddress.getByName(ipstr));
            }
            return list;
        } catch (UnknownHostException e) {
            throw e;
        }
    }


    /**
     * Returns the resolver's raw ";"-joined string rather than parsed addresses, for
     * HttpDnsUrlConnectionHelper. The elapsed time is reported with the parsed form, tagged
     * "getAttrsStrByName", and with no throwable.
     */
    public static String getAttrsStrByName(final String hostName) {
        if (TextUtils.isEmpty(hostName)) {
            return null;
        }
        long startTimestamp = SystemClock.elapsedRealtime();
        String value = MSDKDnsResolver.getInstance().getAddrByName(hostName);

        IDnsMonitor dnsMonitor = getDnsMonitor();
        if (dnsMonitor != null) {
            long useTime = SystemClock.elapsedRealtime() - startTimestamp;
            dnsMonitor.onDnsResult(DnsStats.httpdns("getAttrsStrByName", hostName, convert(value), null, useTime));
        }

        return value;
    }

    /**
     * Delegates to OkHttp's Dns.SYSTEM, which is the platform resolver.
     */
    public static List<InetAddress> getAddrsNameByLocal(String hostName) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostName);
    }

    /**
     * Converts an empty system result into UnknownHostException, so callers get either a non-empty
     * list or an exception.
     */
    public static List<InetAddress> lookupLocal(String hostName) throws UnknownHostException {
        long startTimestamp = SystemClock.elapsedRealtime();
        List<InetAddress> resList = null;
        UnknownHostException unknownHostException = null;
        try {
            resList = getAddrsNameByLocal(hostName);
            if (ListUtils2.isEmpty(resList)) {
                throw new UnknownHostException("can not resolve host(by local): " + hostName + ", result is empty");
            }
            return resList;
        } catch (UnknownHostException e) {
            // Kept before the rethrow so the finally block can attach it to the stats; on success
            // it stays null.
            unknownHostException = e;
            throw e;
        } finally {
            // Runs on both return and throw. resList is null if getAddrsNameByLocal threw and
            // empty if it returned nothing.
            IDnsMonitor dnsMonitor = getDnsMonitor();
            if (dnsMonitor != null) {
                long useTime = SystemClock.elapsedRealtime() - startTimestamp;
                dnsMonitor.onDnsResult(DnsStats.local("lookupLocal", hostName, resList, unknownHostException, useTime));
            }
        }
    }

    public static List<InetAddress> lookupHttpDns(final String hostName) throws UnknownHostException {
        return lookupHttpDns(hostName, "lookupHttpDns");
    }

    /**
     * tag becomes the stats extra field so monitors can tell call sites apart; the one-argument
     * overload passes "lookupHttpDns".
     */
    public static List<InetAddress> lookupHttpDns(final String hostName, final String tag) throws UnknownHostException {
        long startTimestamp = SystemClock.elapsedRealtime();
        List<InetAddress> resList = null;
        UnknownHostException unknownHostException = null;

        try {
            resList = httpDnsOnly(hostName);
            if (ListUtils2.isEmpty(resList)) {
                throw new UnknownHostException("can not resolve host(by httpdns): " + hostName + ", result is empty");
            }
            return resList;
        } catch (UnknownHostException e) {
            unknownHostException = e;
            throw e;
        } finally {
            // Same reporting as lookupLocal, but built with DnsStats.httpdns, which also fills
            // mHttpDnsResult.
            IDnsMonitor dnsMonitor = getDnsMonitor();
            if (dnsMonitor != null) {
                long useTime = SystemClock.elapsedRealtime() - startTimestamp;
                dnsMonitor.onDnsResult(DnsStats.httpdns(tag, hostName, resList, unknownHostException, useTime));
            }
        }
    }

    /**
     * Receives one DnsStats for each resolution attempt, called synchronously on the thread that
     * resolved the name.
     */
    public interface IDnsMonitor {
        /**
         * DNS 结果统一处理。
         */
        public void onDnsResult(DnsStats stats);
    }
}

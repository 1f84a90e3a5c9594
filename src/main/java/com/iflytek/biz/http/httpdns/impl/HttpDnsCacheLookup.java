/*
 * Resolves a host name by combining local DNS, httpDns and a stored per-host list of earlier
 * httpDns addresses that IPCache reads and writes. lookup loads the unexpired cache into a list
 * and an address-keyed map. With no cache it runs queryWhenNoCache; otherwise queryLocalWithCache
 * keeps only the local answers found in the map, then httpDns is tried, and last the cached
 * addresses themselves are returned. Successful httpDns answers replace the stored list through
 * IPCache.save, and BGTask merges fresh httpDns answers into it on the work handler when local DNS
 * returned addresses the cache lacks. Every local query on the cache path is reported to the
 * DnsServiceWrapper monitor when one is set.
 */
package com.iflytek.biz.http.httpdns.impl;

import android.content.Context;
import android.os.SystemClock;

import com.base.log.Logger2;
import com.iflytek.biz.http.httpdns.DnsConfig;
import com.iflytek.biz.http.httpdns.DnsServiceInitProvider;
import com.iflytek.biz.http.httpdns.DnsServiceWrapper;
import com.iflytek.biz.http.httpdns.DnsStats;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.cbg.common.util.ListUtils2;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 有缓存时优先使用本地DNS并与httpDns缓存列表比对，未命中则使用httpDns请求，仍失败则使用缓存的地址；
 * 无缓存时使用httpDns请求，失败再使用本地DNS。
 */
public class HttpDnsCacheLookup implements ILookup {
    private static final String TAG = "HttpDnsCacheLookup";

    /**
     * Shared instance in fast mode; the only instance field is the final mFastSpeed, so lookups
     * share no mutable state through the instance.
     */
    public static final HttpDnsCacheLookup sInstance = new HttpDnsCacheLookup();

    /**
     * 是否快速响应（将本地DNS返回结果直接返回，然后更新httpDns请求cache列表)
     */
    private final boolean mFastSpeed;

    /**
     * Defaults to fast mode, where local hits are returned even when the first local address is
     * not cached.
     */
    public HttpDnsCacheLookup() {
        this(true);
    }

    public HttpDnsCacheLookup(boolean fastSpeed) {
        mFastSpeed = fastSpeed;
    }

    /**
     * Monotonic clock used only to measure the elapsed time reported in DnsStats; stored save
     * times use System.currentTimeMillis instead.
     */
    private static final long now() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public List<InetAddress> lookup(String hostName) throws UnknownHostException {
        Context context = DnsServiceInitProvider.getAppContext();
        if (context == null) {
            Logger2.d(TAG, "DnsServiceInitProvider.context is null");
        }
        // Without an app context the stored cache can't be read, so resolution goes to
        // HttpDnsLoopup, which uses httpDns or local DNS without caching.
        if (context == null) {
            // 如果为空，则交给HttpDnsLoopup处理
            return HttpDnsLoopup.sInstance.lookup(hostName);
        }
        final long startTime = now();
        List<IPCache> list = new ArrayList<>();
        // list receives every unexpired cached entry in stored order, and map indexes the same
        // objects by address string. The map is used to match local answers, and the list serves
        // as the last-resort fallback and as monitor detail.
        Map<String, IPCache> map = IPCache.queryAsMap(context, hostName, list, DnsConfig.HTTP_DNS_CACHE_TIMEOUT_MILLIS);
        if (map == null || map.isEmpty()) {
            // 如果找不到缓存，那直接使用HttpDNS获取并记录
            return queryWhenNoCache(context, hostName);
        }

        // A null or empty result here falls through to httpDns, and so does a local failure. That
        // happens when no local address is cached, or in non-fast mode when the first address is
        // uncached.
        try {
            // 先查询本地DNS，并与cache列表比对
            final List<InetAddress> results = queryLocalWithCache(startTime, context, hostName, map, list);
            if (ListUtils2.isNotEmpty(results)) {
                return results;
            }
        } catch (UnknownHostException err) {
            Logger2.log(TAG, "queryCacheLocal", err);
            // 错误不处理
        }

        // 本地DNS无命中结果时，再次尝试httpDns
        try {
            // A successful answer here also replaces the stored cache for this host inside
            // queryFromHttDns.
            List<InetAddress> result = queryFromHttDns(context, hostName, "lookup for cache-failed");
            if (ListUtils2.isNotEmpty(result)) {
                return result;
            }
            Logger2.d(TAG, "queryFromHttDns return empty list");
        } catch (UnknownHostException httpDnsErr) {
            Logger2.log(TAG, "queryFromHttDns error: " + hostName, httpDnsErr);
        }

        // httpDns也失败时，使用缓存的地址
        Logger2.d(TAG, "[WARNING]使用缓存的DNS：hostName=" + hostName + ", ip列表: " + buildIPList(list));
        // Last resort: returns the cached addresses after both local DNS and httpDns failed;
        // convert can still throw if an entry does not parse as an address.
        return convert(list);
    }

    /**
     * 有缓存的情况下，先查询一次本地DNS，返回其中存在于cache列表的地址
     *
     * @param startTime  开始时间
     * @param context    AppContext
     * @param hostName   域名
     * @param ipCacheMap 地址到缓存的映射
     * @param cacheList  缓存列表
     * @return 命中缓存的地址列表；非快速模式下首命中地址不在cache列表中时返回null
     * @throws UnknownHostException 本地DNS查询失败或返回空列表
     */
    private List<InetAddress> queryLocalWithCache(final long startTime, Context context, String hostName, final Map<String, IPCache> ipCacheMap,
                                                  List<IPCache> cacheList) throws UnknownHostException {
        // Holds a local failure until the finally block has reported it; it is rethrown afterwards
        // so lookup can log it and move on to httpDns.
        UnknownHostException throwErr = null;
        List<InetAddress> result = null;

        List<InetAddress> list = null;
        try {
            // 1、发起local请求
            list = DnsServiceWrapper.getAddrsNameByLocal(hostName);
            // 2、如果local未命中，则抛出异常
            if (ListUtils2.isEmpty(list)) {
                throw new UnknownHostException("DnsServiceWrapper.lookupLocal return empty list");
            }
            result = new ArrayList<>();
            // 3、取出首命中地址
            final String firstAddress = list.get(0).getHostAddress();
            // 4、判定首命中地址是否在cache列表中
            final boolean existsFirstAddr = ipCacheMap.containsKey(firstAddress);
            // Only the first address decides the non-fast-mode check below; the other addresses
            // only filter the result.
            if (!existsFirstAddr) {
                // 地址改变，记录日志
                Logger2.d(TAG, "first address is not exists: " + hostName + " -> " + firstAddress);
            } else {
                Logger2.log(TAG, "first address is exists: " + hostName + " -> " + firstAddress);
            }
            // 5、判定local命中地址是否在cache命中列表中
            for (InetAddress inet : list) {
                // Keys are textual addresses from getHostAddress, the same form stored in
                // IPCache.mAddress. A hit's mSaveTime is refreshed only on the in-memory object;
                // this method does not save it.
                IPCache findedC = ipCacheMap.get(inet.getHostAddress());
                if (findedC == null) {
                    continue;
                }
                // 更新命中时间
                findedC.mSaveTime = System.currentTimeMillis();
                // 记录命中信息
                result.add(inet);
            }
            // Example: local returns [A, B] and the cache holds {B, C}. A is first and uncached,
            // so non-fast mode returns null and the caller tries httpDns, while fast mode returns
            // [B]. The finally block reports in both cases.
            if (!existsFirstAddr && !mFastSpeed) {
                // 非快速模式下首命中地址不在cache列表中，返回null，由调用方再次发起httpDns请求
                return null;
            }
            // In the same example, result [B] is shorter than [A, B], so BGTask refreshes the
            // cache from httpDns in the background; an empty result triggers this too.
            if (result.size() != list.size()) {
                // 存在不在cache列表中的地址，后台更新httpDns cache列表
                TaskRunner.getWorkHandler().post(new BGTask(hostName));
            }
        } catch (UnknownHostException err) {
            throwErr = err;
        } finally {
            // 6、上报查询结果
            DnsServiceWrapper.IDnsMonitor monitor = DnsServiceWrapper.getDnsMonitor();
            if (monitor != null) {
                // dns 查询失败，并提供详细日志
                UnknownHostException ue = throwErr;
                // Local DNS answered but none of its addresses is cached. A synthetic exception
                // listing both sides is built so the monitor records a failure, though nothing is
                // thrown to the caller.
                if (ue == null && ListUtils2.isEmpty(result)) {
                    StringBuilder sbDetail = new StringBuilder();
                    sbDetail.append("dns error: ").append(hostName).append(", detail info: ");
                    if (ListUtils2.isNotEmpty(list)) {
                        sbDetail.append("local returned: ");
                        for (InetAddress address : list) {
                            sbDetail.append(address.getHostAddress()).append(";");
                        }
                        sbDetail.append(" -> cache list: ");
                        for (IPCache ipCache : cacheList) {
                            sbDetail.append(ipCache.mAddress).append(";");
                        }
                    } else {
                        sbDetail.append("local dns return empty");
                    }
                    ue = new UnknownHostException(sbDetail.toString());
                }
                DnsStats dnsStats = DnsStats.localWithDnsCache("queryLocalWithCache", hostName, result, ue, now() - startTime);
                dnsStats.setLocalDnsResult(list);
                dnsStats.setHttpDnsCacheResult(cacheList);
                monitor.onDnsResult(dnsStats);
            }
        }

        if (throwErr != null) {
            throw throwErr;
        }
        return result;
    }


    /**
     * @param context  AppContext
     * @param hostName 域名
     * @return 解析结果地质列表
     * @throws UnknownHostException
     */
    private List<InetAddress> queryWhenNoCache(Context context, String hostName) throws UnknownHostException {
        // With no cache, httpDns comes first and a successful answer is stored as the cache for
        // the next lookup. Local DNS runs only when httpDns is empty or fails, and its
        // UnknownHostException reaches the caller.
        try {
            List<InetAddress> result = queryFromHttDns(context, hostName, "queryWhenNoCache");
            if (ListUtils2.isNotEmpty(result)) {
                return result;
            }
            Logger2.d(TAG, "queryFromHttDns return empty list");
        } catch (UnknownHostException e) {
            // 这里如果抛出UnknownHostException,则说明httpDns返回了错误
            Logger2.log(TAG, "queryFromHttDns error: " + hostName, e);
        }

        // httpDns无结果时，直接返回local查询
        return DnsServiceWrapper.lookupLocal(hostName);
    }


    /**
     * 仅仅获取解析地址的IP字符串列表
     *
     * @param cacheList cacheList
     */
    private static String buildIPList(List<IPCache> cacheList) {
        // Used only for logging; an empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (IPCache i : cacheList) {
            sb.append(i.mAddress).append(";");
        }
        return sb.toString();
    }

    /**
     * Each cached string is a textual IP written from getHostAddress, so getByName parses it
     * instead of querying DNS; an empty list yields an empty result.
     */
    private static List<InetAddress> convert(List<IPCache> cacheList) throws UnknownHostException {
        ArrayList<InetAddress> list = new ArrayList<>(cacheList.size());
        for (IPCache cache : cacheList) {
            list.add(InetAddress.getByName(cache.mAddress));
        }
        return list;
    }

    /**
     * @param context  context
     * @param hostName hostName
     * @param keyWord  keyWord
     * @return httpDns解析结果
     * @throws UnknownHostException
     */
    private List<InetAddress> queryFromHttDns(Context context, String hostName, String keyWord) throws UnknownHostException {
        // keyWord is only passed on to lookupHttpDns, and its exceptions propagate. A non-empty
        // answer replaces the host's whole stored list with these addresses stamped with the
        // current time; an empty answer leaves the cache untouched and is returned as is.
        List<InetAddress> list = DnsServiceWrapper.lookupHttpDns(hostName, keyWord);
        if (ListUtils2.isNotEmpty(list)) {
            // 解析成功，保存缓存
            List<IPCache> cacheList = new ArrayList<>(list.size());
            for (InetAddress addr : list) {
                cacheList.add(new IPCache(addr.getHostAddress(), System.currentTimeMillis()));
            }
            // 异步保存到配置
            IPCache.save(context, hostName, cacheList);
        }
        return list;
    }

    /**
     * 后台更新cache列表
     */
    static class BGTask implements Runnable {
        private final String mHostName;

        BGTask(String hostName) {
            mHostName = hostName;
        }

        /**
         * Posted by queryLocalWithCache after it saw uncached local addresses; every error is
         * swallowed because no caller waits on the result.
         */
        @Override
        public void run() {
            try {
                Context context = DnsServiceInitProvider.getAppContext();
                if (context == null) {
                    return;
                }
                // 使用httpDns再次请求更新cache列表
                List<InetAddress> list = DnsServiceWrapper.httpDnsOnly(mHostName);
                if (ListUtils2.isEmpty(list)) {
                    return;
                }
                final long currentTime = System.currentTimeMillis();
                // 将本次请求的更新到本地列表
                List<IPCache> oldCacheList = new ArrayList<>();
                List<IPCache> newOldCacheList = new ArrayList<>();
                // Rereads storage, so entries that have expired since the lookup are dropped and
                // any save made in the meantime is seen.
                Map<String, IPCache> cacheMap = IPCache.queryAsMapFromCP(context, mHostName, oldCacheList, DnsConfig.HTTP_DNS_CACHE_TIMEOUT_MILLIS);

                // 将老列表更新（刷新下saveTime，从老的列表中删除），新的ip放在新的列表）
                for (InetAddress inet : list) {
                    // 1.如果有一个老的，则需要在老列表中删除
                    String address = inet.getHostAddress();
                    IPCache old = cacheMap.get(address);
                    if (old != null) {
                        // This works because cacheMap values are the same objects that
                        // queryAsMapFromCP added to oldCacheList; IPCache has no equals override,
                        // so the removal is by identity.
                        oldCacheList.remove(old);
                    }
                    // 2.老列表更新， 保存到新列表
                    IPCache ipCache = new IPCache(address, currentTime);
                    cacheMap.put(address, ipCache);
                    // Example: stored [A(t1), C(t2)] and httpDns returns [B, A]. The saved list
                    // becomes [B(now), A(now), C(t2)]: fresh answers first, with old ones that
                    // were not refreshed kept at the end.
                    newOldCacheList.add(ipCache);
                }
                // 把剩余的老地址加入新列表中
                newOldCacheList.addAll(oldCacheList);
                // 保存
                IPCache.save(context, mHostName, newOldCacheList);
            } catch (Throwable err) {
                // ignore
            }
        }
    }

}

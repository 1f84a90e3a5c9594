/*
 * Stores a host's resolved IP addresses with their save times in LauncherConfig under a per-host
 * key, as one string of address-time pairs joined by ';'. save writes on the task runner's work
 * handler from a copy of the list. queryAsMapFromCP reads synchronously, skips malformed or
 * expired entries and returns the rest both in the caller's list and in a map keyed by address.
 */
package com.iflytek.biz.http.httpdns.impl;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.cbg.common.util.NumberUtils;
import com.iflytek.easytrans.config.LauncherConfig;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IPCache {
    private static final String TAG = "IPCache";

    /**
     * IP地址
     */
    public final String mAddress;
    /**
     * 保存时间
     */
    public long mSaveTime;

    public IPCache(String address, long saveTime) {
        mAddress = address;
        mSaveTime = saveTime;
    }

    /**
     * A timeout of zero or less disables expiry. Example: saved at 1000, now 5000 and timeout 3000
     * give an age of 4000 > 3000, so the entry is expired; a negative age, from a wall clock set
     * back, also counts as expired.
     */
    public boolean isTimeout(long timeout) {
        if (timeout <= 0) {
            return false;
        }
        final long time = System.currentTimeMillis() - mSaveTime;
        return time < 0
                ||
                time > timeout;
    }

    public String asString() {
        return mAddress + "-" + mSaveTime;
    }

    /**
     * Inverse of asString. Returns null for empty text, for text that does not split into exactly
     * two parts on '-', and for a time below zero; parseLong is given -1 as its default.
     */
    public static IPCache asIPCache(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String[] strs = str.split("-");
        if (strs == null || strs.length != 2) {
            return null;
        }
        long time = NumberUtils.parseLong(strs[1], -1L);
        if (time < 0) {
            return null;
        }
        return new IPCache(strs[0], time);
    }

    /**
     * Returns null instead of throwing when the address can't be resolved.
     */
    public InetAddress getInetAddress() {
        try {
            return InetAddress.getByName(mAddress);
        } catch (Throwable err) {
            return null;
        }
    }

    private static final String buildKey(String hostName) {
        return "key_httpdns_ip_cache_" + hostName;
    }

    public static void save(Context context, final String hostName, List<IPCache> list) {
        final long startTime = SystemClock.elapsedRealtime();
        // Copied so later changes to the caller's list don't reach the pending write; an empty
        // list stores an empty string, which reads back as no cache.
        final List<IPCache> finalList = new ArrayList<IPCache>(list);
        // 异步保存
        TaskRunner.getWorkHandler().post(()-> {
            String key = buildKey(hostName);
            if (ListUtils2.isEmpty(finalList)) {
                LauncherConfig.setString(context, key, "");
                return;
            }
            StringBuilder sb = new StringBuilder();
            final int size = finalList.size();
            for (int i = 0; i < size; i++) {
                if (i > 0) {
                    sb.append(";");
                }
                sb.append(finalList.get(i).asString());
            }
            LauncherConfig.setString(context, key, sb.toString());
        });
        // Measures only the time taken to post the write, not the write itself.
        Logger2.log(TAG, "save耗时：" + (SystemClock.elapsedRealtime() - startTime));
    }

    public static Map<String, IPCache> queryAsMap(Context context, final String hostName,
                                                  List<IPCache> list, final long timeout) {
        return queryAsMapFromCP(context, hostName, list, timeout);
    }

    /**
     * Entries go into list in stored order; if an address appears twice, the map keeps the later
     * entry. Expired entries are skipped but stay in storage until the next save replaces the
     * string.
     */
    public static Map<String, IPCache> queryAsMapFromCP(Context context, final String hostName,
                                                        List<IPCache> list, final long timeout) {
        long startTime = SystemClock.elapsedRealtime();
        try {
            String str = LauncherConfig.getString(context, buildKey(hostName),
                    null, true);
            Logger2.log(TAG, "GlobalConfigs.getString耗时：" +
                    (SystemClock.elapsedRealtime() - startTime));
            if (TextUtils.isEmpty(str)) {
                return new HashMap<String, IPCache>();
            }
            String[] strs = str.split(";");
            if (strs == null || strs.length <= 0) {
                return new HashMap<String, IPCache>();
            }

            Map<String, IPCache> map = new HashMap<>(strs.length);
            for (String entry : strs) {
                IPCache ip = asIPCache(entry);
                if (ip == null) {
                    continue;
                }
                if (ip.isTimeout(timeout)) {
                    // 超时了，忽略(有新请求后，新的IP会被保存进来，这里不做删除动作)
                    continue;
                }
                if (list != null) {
                    list.add(ip);
                }
                map.put(ip.mAddress, ip);
            }
            return map;
        } finally {
            Logger2.log(TAG, "queryAsMap耗时：" + (SystemClock.elapsedRealtime() - startTime));
        }
    }
}

/*
 * Keeps one IDns for the whole process, built from the "dns" value in LauncherConfig. The cached
 * instance is returned while it still has IPs for the requested host and is less than 30 minutes
 * old. Otherwise it is parsed again. The result is null when the config is missing or invalid.
 */
package com.iflytek.framelib.webview.dns;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.base.log.Logger;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.easytrans.config.LauncherConfig;

import java.util.ArrayList;
import java.util.List;

public class LauncherDns {

    private static final String TAG = "LauncherDns";

    /**
     * This is null before the first parse and after any parse that fails.
     */
    private static IDns sDns;

    /**
     * Stores the time of the last parse, read from SystemClock.elapsedRealtime in milliseconds, so
     * changes to the wall clock do not affect it.
     */
    private static long parseTime;

    // 30分钟更新一个
    private static final long TIMEOUT = 30 * 60 * 1000L;

    /**
     * The method is synchronized on the class, so concurrent callers don't parse at the same time.
     * Example: a cache parsed at 0 ms is reused at 29 minutes, but at 1,800,000 ms the delta is no
     * longer below TIMEOUT and the value is parsed again.
     */
    public final static synchronized IDns getDns(Context context,String host) {
        if(sDns != null && !sDns.isEmpty(host)){
            // 过期重新获取一个
            long delta = SystemClock.elapsedRealtime() - parseTime;
            if (delta < TIMEOUT) {
                return sDns;
            }
        }

        // The timestamp is reset on every rebuild, including a rebuild caused by a host running
        // out of IPs.
        parseTime = SystemClock.elapsedRealtime();
        String dns = LauncherConfig.getString(context,"dns",null,false);

        Logger.log(TAG, "服务端DNS配置：" + dns);
        sDns = ConfigDns.parse(dns);
        return sDns;
    }

    /**
     * Builds a JSON list of two host entries with one IP each, in the shape parseDnsList reads,
     * then logs it and returns it.
     */
    private final static String test(){
        List<DNS> list = new ArrayList<>();

        DNS dns = new DNS();
        dns.host = "api.example";
        dns.ips = new ArrayList<>();
        IP ip = new IP();
        ip.ip = "203.0.113.10";
        dns.ips.add(ip);
        list.add(dns);

        dns = new DNS();
        dns.host = "m.lessons.example";
        dns.ips = new ArrayList<>();
        ip = new IP();
        ip.ip = "203.0.113.20";
        dns.ips.add(ip);
        list.add(dns);

        String data = GsonUtil.toJson(list);
        Log.d(TAG,"配置："+data);

        return data;
    }
}

/*
 * Turns a JSON list of host and IP records into a map from host to IPs and hands out one IP per
 * host. For a host with several IPs, the first call picks one at random and remembers it, so later
 * calls return the same IP until ignoreIP drops it. ignoreIP also removes failed IPs from the
 * list, which can leave a host empty. Every method that touches the maps after construction holds
 * the instance lock.
 */
package com.iflytek.framelib.webview.dns;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cbg.common.util.ListUtils2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ConfigDns implements IDns{
    /**
     * This single Random is shared by every instance and is used only by findNextIP.
     */
    private static final Random RANDOM = new Random();

    /**
     * Maps each host to its IP list. parse never stores an empty list here, but ignoreIP can later
     * empty one.
     */
    private final Map<String, List<IP>> mMap = new HashMap<>();
    /**
     * Remembers the IP chosen at random for each host that has more than one IP.
     */
    private final Map<String, IP> mSelectIP = new HashMap<>();

    private ConfigDns() {
    }

    public static List<DNS> parseDnsList(String dns) {
        Type type = new TypeToken<List<DNS>>() {
        }.getType();
        return new Gson().fromJson(dns, type);
    }

    /**
     * Returns null for empty input, for an empty list and for any parsing failure. The caller must
     * check for null.
     */
    public static ConfigDns parse(String dns) {
        if (TextUtils.isEmpty(dns)) {
            return null;
        }
        try {
            List<DNS> list = parseDnsList(dns);
            if (ListUtils2.isEmpty(list)) {
                return null;
            }
            ConfigDns configDns = new ConfigDns();
            for (DNS dnsModel : list) {
                // Entries with a null or empty ips list are skipped.
                if (ListUtils2.isEmpty(dnsModel.ips)) {
                    continue;
                }
                // If a host appears twice, HashMap.put keeps the later entry.
                configDns.mMap.put(dnsModel.host, dnsModel.ips);
            }
            return configDns;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getIP(String host) {
        // A null, empty or whitespace-only host gives null. The map lookup uses the trimmed host.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(host.trim())) {
            return null;
        }
        synchronized (this) {
            List<IP> iplist = mMap.get(host.trim());
            if (ListUtils2.isEmpty(iplist)) {
                return null;
            }
            int size = iplist.size();
            // A single IP is returned directly and is not recorded in mSelectIP.
            if (size == 1) {
                return iplist.get(0).ip;
            }
            return findNextIP(host, iplist);
        }
    }

    @Override
    public void ignoreIP(String host, String ip) {
        synchronized (this) {
            // 如果选择的IP有问题，那么要删除
            IP selectIp = mSelectIP.get(host);
            if (selectIp != null && TextUtils.equals(ip, selectIp.ip)) {
                mSelectIP.remove(host);
            }

            List<IP> iplist = mMap.get(host);
            // For an unknown host, only the stored choice is cleaned up.
            if (iplist == null) {
                return;
            }

            Iterator<IP> iterator = iplist.iterator();
            while (iterator.hasNext()) {
                IP item = iterator.next();
                if (TextUtils.equals(item.ip, ip)) {
                    // The loop stops after the first match, so a second entry with the same IP
                    // stays in the list.
                    iterator.remove();
                    return;
                }
            }
        }
    }

    @Override
    public boolean isEmpty() {
        synchronized (this) {
            // Returns true when there are no hosts or when every host's list is empty, which can
            // happen after ignoreIP.
            if (mMap.isEmpty()) {
                return true;
            }

            Set<String> keys = mMap.keySet();
            for (String key :keys) {
                List<IP>iplist =  mMap.get(key);
                if(ListUtils2.isNotEmpty(iplist)){
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public boolean isEmpty(String host) {
        // A null or empty host gives false, not true.
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        synchronized (this) {
            if (mMap.isEmpty()) {
                return true;
            }

            List<IP> iplist = mMap.get(host);
            return ListUtils2.isEmpty(iplist);
        }
    }

    /**
     * A remembered choice takes priority. Otherwise an index in [0, size) is drawn and the chosen
     * IP is stored for this host.
     */
    private String findNextIP(String host, List<IP> iplist) {
        IP selectIP = mSelectIP.get(host);
        if (selectIP != null) {
            return selectIP.ip;
        }
        int size = iplist.size();
        int index = RANDOM.nextInt(size);
        IP ip = iplist.get(index);
        mSelectIP.put(host, ip);
        return ip.ip;
    }
}

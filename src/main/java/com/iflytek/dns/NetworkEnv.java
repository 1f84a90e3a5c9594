/*
 * Process-wide cache of the device's IP address, APN type and carrier type. Each getter looks its
 * value up only when the value is missing, then reuses it. refresh looks up all three again;
 * DnsNetworkListener calls it on every connect. Every getter call and every refresh is logged.
 */
package com.iflytek.dns;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.network.connectivity.IpLookup;
import com.iflytek.sdk.dns.util.CarrierType;
import com.iflytek.sdk.dns.util.CarrierUtils;
import com.iflytek.sdk.dns.util.DnsLogger;
import com.iflytek.common.display.NetworkUtils;

import java.util.Map;

/**
 * Network environment shared data.
 */
public final class NetworkEnv {
    private static String ip;
    private static String apnType;
    private static CarrierType spType;
    private static Map<String, String> extraInfo;

    public static String getIp() {
        // TextUtils.isEmpty treats null and an empty string alike, so an empty result is looked up
        // again on the next call.
        ip = TextUtils.isEmpty(ip) ? IpLookup.lookup() : ip;
        DnsLogger.log("ip: " + ip);
        return ip;
    }

    public static String getApnType(Context context) {
        apnType = TextUtils.isEmpty(apnType) ? NetworkUtils.getApnType(context) : apnType;
        DnsLogger.log("apnType: " + apnType);
        return apnType;
    }

    public static CarrierType getSpType(Context context) {
        // Only null triggers a lookup here, so any carrier type once stored is kept until refresh.
        spType = spType == null ? CarrierUtils.getCarrierType(context) : spType;
        DnsLogger.log("spType: " + spType);
        return spType;
    }

    public static void refresh(Context context) {
        ip = IpLookup.lookup();
        apnType = NetworkUtils.getApnType(context);
        spType = CarrierUtils.getCarrierType(context);
        DnsLogger.log("IP: " + ip + " apnType: " + apnType + " spType: " + spType);
    }

    public static Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}

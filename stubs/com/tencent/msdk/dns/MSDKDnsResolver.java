package com.tencent.msdk.dns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

/**
 * STAND-IN for Tencent's HTTP DNS SDK (MSDKDnsResolver), which asks Tencent's DNS servers; those
 * cannot be reached here. Only the members the app calls: init and getAddrByName. Addresses come
 * from the system resolver, in the SDK's answer form "ipv4;ipv6", "0" standing for a family with
 * no address.
 */
public final class MSDKDnsResolver {

    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    private MSDKDnsResolver() {
    }

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, String dnsId, String dnsKey, boolean debug, int timeout) {
    }

    public String getAddrByName(String domain) {
        String v4 = "0";
        String v6 = "0";
        try {
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                if (address instanceof Inet4Address && "0".equals(v4)) {
                    v4 = address.getHostAddress();
                } else if (address instanceof Inet6Address && "0".equals(v6)) {
                    v6 = address.getHostAddress();
                }
            }
        } catch (Exception ignored) {
        }
        return v4 + ";" + v6;
    }
}

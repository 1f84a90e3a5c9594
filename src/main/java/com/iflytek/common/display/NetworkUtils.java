/*
 * Every query except getIpAddress starts from the active network's NetworkInfo, fetched by
 * getActiveNetworkInfo, which returns null for a null context, a missing service or any exception.
 * Callers treat null, and mostly a disconnected network, as no network, and map the info's type
 * and subtype to simple labels or codes. getIpAddress walks the network interfaces directly
 * instead.
 */
package com.iflytek.common.display;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 当前网络状态：是否连通、Wi-Fi/移动网络、网络代际、APN 与本机 IP。
 */
public class NetworkUtils {

    /**
     * Returned by getNetworkType(Context) when there is no connected active network.
     */
    public static final int TYPE_NONE = -1;

    @SuppressLint("MissingPermission")
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        // isNetworkConnected and isConnected give exactly the same result as isNetworkAvailable.
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Unlike isWifiConnected, this does not check isConnected, so a Wi-Fi network that is
        // still connecting counts.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** ConnectivityManager 的网络类型，无网络时为 TYPE_NONE */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A disconnected active network also yields TYPE_NONE.
        return info == null || !info.isConnected() ? TYPE_NONE : info.getType();
    }

    /**
     * 网络类型名：none、wifi、2g、3g、4g、5g 或 mobile；detail 为 true 时移动网络后附子类型名，如 4g(LTE)。
     */
    public static String getNetworkType(Context context, boolean detail) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Types other than Wi-Fi and mobile, such as ethernet, return the lower-cased type name,
        // or unknown when it is null.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return info.getTypeName() == null ? "unknown" : info.getTypeName().toLowerCase(Locale.ROOT);
        }
        String generation = generation(info.getSubtype());
        // With detail on, an LTE connection whose subtype name is LTE gives "4g(LTE)"; an empty
        // subtype name gives just the generation.
        if (detail && !TextUtils.isEmpty(info.getSubtypeName())) {
            return generation + "(" + info.getSubtypeName() + ")";
        }
        return generation;
    }

    /**
     * Maps TelephonyManager subtype codes to a generation label; codes not listed, including
     * NETWORK_TYPE_UNKNOWN, fall back to mobile.
     */
    private static String generation(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "mobile";
        }
    }

    /** 接入点名（移动网络的 APN，Wi-Fi 时为 wifi），无网络为空串；lowerCase 为 true 时转小写 */
    public static String getApn(Context context, boolean lowerCase) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Mobile networks use the NetworkInfo extra info as the APN; when that is null the type
        // name is used instead, e.g. MOBILE, or mobile when lowerCase is true.
        String apn = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getExtraInfo();
        if (apn == null) {
            apn = info.getTypeName() == null ? "" : info.getTypeName();
        }
        // Locale.ROOT keeps lower-casing independent of the device language.
        return lowerCase ? apn.toLowerCase(Locale.ROOT) : apn;
    }

    /** 网络名：Wi-Fi 为 wifi，移动网络为 APN 名 */
    public static String getNetworkName(Context context, boolean lowerCase) {
        return getApn(context, lowerCase);
    }

    /** 接入类型：wifi、mobile 或 none */
    public static String getApnType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, ethernet included, is reported as mobile here,
        // unlike getNetworkType's labels.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /** 第一个非回环 IPv4 地址，取不到时为 null */
    public static String getIpAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // The first non-loopback IPv4 address in enumeration order wins, so with Wi-Fi and
            // cellular both up, the result depends on that order.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // IPv6 and loopback addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // 无法枚举网卡
        }
        return null;
    }

    public static boolean isBlank(String s) {
        // trim removes spaces and control characters up to U+0020, so "  " is blank.
        return s == null || s.trim().isEmpty();
    }
}

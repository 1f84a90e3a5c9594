/*
 * Reports a short network label: "wifi" when any connected network is Wi-Fi, otherwise the active
 * network's extra info in lower case. It returns "unknown" when that info is missing or when
 * anything throws. The Wi-Fi scan runs first, so Wi-Fi wins even when another network is the
 * active one.
 */
package com.iflytek.easytrans.common.gateway.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.iflytek.easytrans.core.util.system.DeviceUtils;
import com.iflytek.easytrans.core.util.system.LegacyNetworkUtils;
import com.iflytek.easytrans.core.util.system.ModernNetworkUtils;

import java.util.Locale;

/**
 * NetworkUtils
 */

public class NetworkUtils {

    /**
     * 获取当前网络类型
     *
     * @return 有wifi连接时为 "wifi"，否则为当前网络附加信息的小写形式，获取不到时为 "unknown"
     */
    public static String getNetworkType(Context context) {
        try {
            NetworkInfo[] netInfos = getAllNetworkInfo(context);
            // 如果有wifi连接，看成wifi
            if ((netInfos != null) && (netInfos.length > 0)) {
                for (NetworkInfo netInfo : netInfos) {
                    // Null entries and disconnected networks are skipped, and the first connected
                    // Wi-Fi network ends the scan.
                    if ((null != netInfo) && (netInfo.isConnected())) {
                        int nType = netInfo.getType();
                        if (nType == ConnectivityManager.TYPE_WIFI) {
                            return "wifi";
                        }
                    }
                }
            }
            NetworkInfo info = getActiveNetworkInfo2(context);
            if (info == null) {
                return "unknown";
            }
            String type = info.getExtraInfo();
            if (type == null) {
                return "unknown";
            }
            // Lower-casing with a fixed locale keeps the result independent of the device locale;
            // for example, "ABC" becomes "abc".
            return type.toLowerCase(Locale.CHINA);
        } catch (Exception ex) {
            return "unknown";
        }
    }

    private static NetworkInfo[] getAllNetworkInfo(Context context) {
        // API level 21 and above use the modern helper, and older devices use the legacy one.
        if (DeviceUtils.getSdkVersion() >= 21) {

            return ModernNetworkUtils.getAllNetworkInfo(context);
        } else {

            return LegacyNetworkUtils.getAllNetworkInfo2(context);
        }
    }

    /**
     * Any exception, or a missing ConnectivityManager, yields null, which the caller turns into
     * "unknown".
     */
    private static NetworkInfo getActiveNetworkInfo2(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                return manager.getActiveNetworkInfo();
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }
}

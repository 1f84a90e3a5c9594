/*
 * Reports the current network type and whether the phone is online. The type helpers read the
 * active network info. isNetworkConnected scans all network infos from the modern or legacy
 * helper, picked by SDK level, and counts any connected entry as online.
 */
package com.iflytek.easytrans.core.util.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 查看手机当前网络状态。
 * 
 */
public final class NetworkStateUtils {

    public static String getNetworkTypeName(final Context context) {
        NetworkInfo info = getActiveNetworkInfo3(context);
        if (info == null) {
            // No active network, or a failed lookup, reports "unknown".
            return "unknown";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Mobile networks report their subtype name, such as "LTE".
        return info.getSubtypeName();
    }

    public static int getNetworkSubtype(final Context context) {
        NetworkInfo info = getActiveNetworkInfo3(context);
        if (info == null) {
            // Returns 0 when there is no active network and -1 for Wi-Fi; any other value is the
            // mobile subtype code.
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return -1;
        }
        return info.getSubtype();
    }

    /**
     * 判断当前手机是否联网。
     * 

     * @param context
     *            应用上下文
     * @return true：当前手机上有网络连接。false：当前手机上没有网络连接。
     */
    @SuppressWarnings({"deprecation", "build/deprecation"})
    public static boolean isNetworkConnected(Context context) {
        try {
            NetworkInfo[] networkInfos = getAllNetworkInfos(context);
            // A null list falls through to false, and null entries are skipped.
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i] != null) {
                        NetworkInfo.State state = networkInfos[i].getState();
                        try { // 某些SDK实现中会找不到State.CONNECTED常量。
                            if (state == NetworkInfo.State.CONNECTED) {
                                return true;
                            }
                        } catch (NoSuchFieldError e) {
                            if (state != null
                                    && "CONNECTED".equalsIgnoreCase(state.name())) {
                                return true;
                            }
                        }
                    }
                }
            }
            // Reached only when no entry is connected, including an empty or null list.
            return false;

        } catch (Exception e) {
            // 出现异常时视为已联网。
            // 只有确定网络真正没联接时，才返回false。
            return true;
        }
    }

    @SuppressWarnings({"deprecation", "build/deprecation"})
    private static NetworkInfo getActiveNetworkInfo3(Context context) {
        ConnectivityManager conMgr;
        try {

            conMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any failure, such as a null manager, becomes null, which the callers above report as
            // unknown or 0.
            return conMgr.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    private static NetworkInfo[] getAllNetworkInfos(Context context) {
        // LOLLIPOP is API 21, the first level where getAllNetworks exists.
        if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            return ModernNetworkUtils.getAllNetworkInfo(context);
        } else {
            return LegacyNetworkUtils.getAllNetworkInfo2(context);
        }
    }

}

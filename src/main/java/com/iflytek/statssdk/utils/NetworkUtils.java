/*
 * Reports whether any network interface is connected, using the context from AppEnvironment. On
 * API 21 and up it builds the NetworkInfo list from the per-Network lookup, falling back to a
 * compat helper when that method is missing; older systems use getAllNetworkInfo. Any failure
 * along the way reads as not connected.
 */
package com.iflytek.statssdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.iflytek.common.display.DisplayUtils2;
import com.iflytek.common.base.display.NetworkInfoCompat;
import com.iflytek.statssdk.core.AppEnvironment;

/** 网络状态检查 */
public final class NetworkUtils {
    /** 是否有网 */
    public static boolean isNetworkConnected() {
        try {
            Context c = AppEnvironment.getInstance().getContext();
            if (c == null) return false;
            NetworkInfo[] infos;
            // getAllNetworkInfo is the older API; the per-Network lookup is used wherever it
            // exists.
            if (DisplayUtils2.getSdkInt() >= 21) {
                infos = getAllNetworkInfos(c);
            } else {
                infos = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getAllNetworkInfo();
            }
            if (infos != null) {
                for (int i = 0; i < infos.length; i++) {
                    NetworkInfo info = infos[i];
                    // The per-Network lookup can leave null slots, so those are skipped.
                    if (info == null) continue;
                    // Mobile and mobile_ims entries whose extra info matches the fixed marker are
                    // skipped, so they can never report connected.
                    if (("mobile".equalsIgnoreCase(info.getTypeName())
                            || "mobile_ims".equalsIgnoreCase(info.getTypeName()))
                            && "".equalsIgnoreCase(info.getExtraInfo())) continue;
                    // 判断连接
                    NetworkInfo.State state = info.getState();
                    try {
                        if (state == NetworkInfo.State.CONNECTED) return true;
                    } catch (NoSuchFieldError e1) {
                        if ("CONNECTED".equalsIgnoreCase(state.name())) return true;
                    }
                }
            }
        } catch (Throwable th) {
        }
        return false;
    }

    private static NetworkInfo[] getAllNetworkInfos(Context c) {
        try {
            ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] nets = cm.getAllNetworks();
            // No networks returns null, which the caller treats as offline; only a missing method
            // reaches the compat fallback.
            if (nets == null || nets.length == 0) return null;
            NetworkInfo[] infos = new NetworkInfo[nets.length];
            for (int i = 0; i < infos.length; i++) {
                infos[i] = cm.getNetworkInfo(nets[i]);
            }
            return infos;
        } catch (NoSuchMethodError e) {
            // 旧系统无 getAllNetworks，改用兼容实现
        }
        return NetworkInfoCompat.getAllNetworkInfo(c);
    }
}

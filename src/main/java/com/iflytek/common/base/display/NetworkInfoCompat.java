/*
 * Collects NetworkInfo for every network the ConnectivityManager reports, skipping networks whose
 * info is null.
 */
package com.iflytek.common.base.display;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetworkInfoCompat {

    /** 全部网络的 NetworkInfo，取不到时为 null */
    @SuppressLint("MissingPermission")
    public static NetworkInfo[] getAllNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            // Null only when no connectivity service is available; an empty array means there are
            // no networks.
            return null;
        }
        List<NetworkInfo> infos = new ArrayList<>();
        for (Network network : cm.getAllNetworks()) {
            NetworkInfo info = cm.getNetworkInfo(network);
            if (info != null) {
                infos.add(info);
            }
        }
        // Passing a zero-length array lets toArray allocate one of the right size.
        return infos.toArray(new NetworkInfo[0]);
    }
}

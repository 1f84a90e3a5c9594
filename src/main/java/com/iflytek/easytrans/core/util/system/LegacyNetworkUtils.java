/*
 * Lists every network through the older ConnectivityManager.getAllNetworkInfo call, used where the
 * per-Network lookup is not available.
 */
package com.iflytek.easytrans.core.util.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类（适配旧版本SDK）
 */
public class LegacyNetworkUtils {

    @SuppressWarnings("deprecation")
    public static NetworkInfo[] getAllNetworkInfo2(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getAllNetworkInfo();
    }
}

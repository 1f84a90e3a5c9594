package com.iflytek.network.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络监听
 */
public interface NetworkStateListener {

    /**
     * 断网回调
     *
     * @param context 监听到断网的上下文
     * @param manager 系统ConnectivityManager
     * @param info    网络基础信息
     */
    void onNetworkDisconnected(Context context,
                               ConnectivityManager manager,
                               NetworkInfo info);

    /**
     * 返回联网回调
     *
     * @param context 网络监听的上下文
     * @param manager 系统ConnectivityManager
     * @param info    网络基础信息
     */
    void onNetworkConnected(Context context,
                            ConnectivityManager manager,
                            NetworkInfo info);

}

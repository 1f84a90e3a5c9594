/*
 * Watches connectivity changes and queues a common-config request through
 * CommonConfigRequestManager whenever an active network is reported. register keeps the
 * application context and one lazily created receiver in static fields and subscribes it to
 * CONNECTIVITY_ACTION on that context.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.iflytek.easytrans.core.util.log.LogUtil2;
import com.iflytek.easytrans.dependency.libglobalconfig.request.CommonConfigRequestManager;

/**
 * 网络状态监听，当网络恢复后，添加通用配置请求
 */
public class NetworkReceiver extends BroadcastReceiver {

    private static Context appContext;
    private static NetworkReceiver instance;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil2.debug("NetworkReceiver","receive network change.");
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network; any non-null info queues
        // a request without checking whether it is connected yet.
        if(info != null) {
            LogUtil2.debug("NetworkReceiver","network recovery, add request task." + info);
            CommonConfigRequestManager.getInstance().addRequest(null, null);
        } else {
            LogUtil2.debug("NetworkReceiver","network disconnected.");
        }
    }

    public static void register(Context context) {
        LogUtil2.debug("NetworkReceiver", "registerNetReceiver");
        // Registering on the application context ties the receiver to the app rather than to the
        // caller's activity.
        appContext = context.getApplicationContext();

        if (instance == null) {
            instance = new NetworkReceiver();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        appContext.registerReceiver(instance, intentFilter);
    }
}

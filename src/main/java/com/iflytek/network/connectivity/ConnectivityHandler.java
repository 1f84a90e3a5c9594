/*
 * Runs the delayed connectivity check on the main thread. Whatever message arrives, it reads the
 * active network from ConnectivityManager and passes the result to ConnectivityMonitor, which fans
 * it out to listeners.
 */
package com.iflytek.network.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 网络连接变化处理者
 */
class ConnectivityHandler extends Handler {
    private Context context;
    private ConnectivityMonitor monitor;

    public ConnectivityHandler(Context context, ConnectivityMonitor monitor) {
        super(Looper.getMainLooper());
        this.context = context;
        this.monitor = monitor;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one reported unavailable, counts as disconnected.
        boolean connect = networkInfo != null && networkInfo.isAvailable();
        monitor.notifyListeners(context, connect, connectivityManager, networkInfo);
    }

}

/*
 * Debounces connectivity broadcasts: each one cancels any pending check and schedules a new one
 * after the monitor's delay, so a burst ends in a single listener notification.
 */
package com.iflytek.network.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.base.log.Logger2;

/**
 * 网络状态变化接收器
 */
class ConnectivityReceiver extends BroadcastReceiver {
    final ConnectivityMonitor monitor;

    ConnectivityReceiver(ConnectivityMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // The delay is resolved once: a positive provider value is used, and anything else or
            // no provider gives 100 ms. For example, a provider returning 0 yields 100.
            if (monitor.delayTime <= 0) {
                if (monitor.delayProvider != null) {
                    long tempNetworkChangeDelayTime = monitor.delayProvider.getDelayTime();
                    monitor.delayTime = tempNetworkChangeDelayTime > 0 ? tempNetworkChangeDelayTime : 100;
                } else {
                    monitor.delayTime = 100;
                }
            }
            monitor.handler = monitor.handler == null ? new ConnectivityHandler(context, monitor) : monitor.handler;
            Logger2.log("networkChange, networkChangeDelayTime = " + monitor.delayTime);
            // 延迟
            monitor.handler.removeMessages(1);
            monitor.handler.sendEmptyMessageDelayed(1, monitor.delayTime);
        }
    }
}

/*
 * Singleton that watches connectivity broadcasts and tells registered NetworkStateListeners
 * whether the device is connected. ConnectivityReceiver debounces each broadcast through
 * ConnectivityHandler on the main thread. The handler reads the network state and calls back into
 * notifyListeners. register and unregister tie the receiver to the application context, and a flag
 * makes repeated calls do nothing.
 */
package com.iflytek.network.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.base.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络连接监听器
 */
public class ConnectivityMonitor {

    /**
     * 网络变化广播处理(收到广播后做延迟处理)
     */
    private BroadcastReceiver receiver = new ConnectivityReceiver(this);
    /**
     * 延迟提供者 Provider
     */
    DelayProvider delayProvider;
    /**
     * 延迟时间，默认100毫秒
     */
    long delayTime;
    /**
     * 网络监听列表
     */
    private List<NetworkStateListener> listeners = new ArrayList<>();
    /**
     * 是否注册了广播
     */
    private boolean registered;
    /**
     * 处理网络监听通知
     */
    ConnectivityHandler handler;

    /**
     * 私有化Monitor
     */
    private ConnectivityMonitor() {
    }

    /**
     * 注册，如果需要定制delayProvider，请先调用{@link #setDelayProvider(DelayProvider)}，否则默认会有
     * 100毫秒延迟
     *
     * @param context 上下文
     */
    public void register(Context context) {
        // A second call while registered, or a null context, is ignored. Using the application
        // context here and in unregister means both act on the same registration.
        if (registered || context == null) {
            return;
        }
        context = context.getApplicationContext();
        registered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * 解注册网络变化广播
     *
     * @param context 上下文
     */
    public void unregister(Context context) {
        if (!registered || context == null) {
            return;
        }
        context = context.getApplicationContext();
        registered = false;
        context.unregisterReceiver(receiver);
    }

    /* 单例  */
    private volatile static ConnectivityMonitor instance;

    /**
     * Double-checked lazy creation; instance is volatile, so the construction done under the lock
     * is visible to other threads.
     */
    public static ConnectivityMonitor getInstance() {
        if (instance == null) {
            synchronized (ConnectivityMonitor.class) {
                if (instance == null) {
                    instance = new ConnectivityMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * 设置延迟时间的提供者
     *
     * @param delayProvider 延迟提供者
     */
    public void setDelayProvider(DelayProvider delayProvider) {
        // Read only while delayTime is still 0 or less, that is, on the first broadcast. After
        // that the computed delay sticks, and setting a provider later has no effect.
        this.delayProvider = delayProvider;
    }

    /**
     * 新增网络监听
     *
     * @param listener 监听事件
     */
    public void addListener(NetworkStateListener listener) {
        // Null listeners and those already present (by equals) are skipped, so each listener is
        // notified once per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除网络监听
     *
     * @param listener 监听事件
     */
    public void removeListener(NetworkStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * 内部调用消息转发
     *
     * @param context     上下文
     * @param isConnected 是否联网状态，true联网，false断网
     * @param manager     网络信息管理器
     * @param info        网络基础信息
     */
    final void notifyListeners(Context context, boolean isConnected,
                               ConnectivityManager manager,
                               NetworkInfo info) {
        // Iterates over a copy, so a listener may add or remove listeners inside its callback
        // without disturbing this loop.
        for (NetworkStateListener listener : new ArrayList<>(listeners)) {
            if (isConnected) {
                Logger2.log("监听网络状态，当前网络已连接!");
                listener.onNetworkConnected(context, manager, info);
            } else {
                Logger2.log("监听网络状态，当前网络已断开!");
                listener.onNetworkDisconnected(context, manager, info);
            }
        }
    }

}

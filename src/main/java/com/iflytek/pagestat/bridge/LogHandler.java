/*
 * Handler for page-stat messages on the given looper. Message 100001 sets up the persist paths and
 * checks whether RemoteService is declared. If it is, the handler also checks whether this process
 * is the service's own process. Any other message is copied and tagged with the process name. The
 * copy is then sent to the service's messenger, or queued while a bind is made. When no service is
 * declared, it goes to a local MessengerHolder messenger instead. Until 100001 is handled,
 * serviceAvailable is false, so messages take the local path.
 */
package com.iflytek.pagestat.bridge;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.util.display.ProcessUtils;
import com.iflytek.remote.RemoteService;
import com.iflytek.stats.logger.handler.MessengerHolder;
import com.iflytek.pagestat.log.PageStatLog;
import com.iflytek.pagestat.persist.PersistUtil;

/**
 * 处理日志消息的Handler
 */
public final class LogHandler extends Handler {
    private final Context context;

    final CrossProcessLogger bridge;
    public LogHandler(CrossProcessLogger bridge, Looper looper, Context context) {
        super(looper);
        this.bridge = bridge;
        this.context = context;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        // 100001: 初始化检查消息
        if (what != 100001) {
            // The copy is needed because the original message goes back to the pool after
            // handleMessage returns, while the copy may stay in the pending queue.
            message = Message.obtain(message);
            Bundle bundle = message.getData();
            bundle.putString("pn", ProcessUtils.getProcessName(bridge.application));
            message.setData(bundle);
            synchronized (CrossProcessLogger.LOCK) {
                if (!bridge.serviceAvailable) {
                    // With no declared service, one MessengerHolder messenger is created and kept
                    // in bridge.messenger. Send errors on it are dropped.
                    if (bridge.messenger == null) {
                        MessengerHolder holder = new MessengerHolder();
                        bridge.messenger = holder.messenger;
                    }
                    try {
                        bridge.messenger.send(message);
                    } catch (Exception e) {
                        // ignore
                    }
                } else if (bridge.messenger != null) {
                    try {
                        bridge.messenger.send(message);
                    } catch (RemoteException e) {
                        // A failed send queues the copy and binds again. BridgeServiceConnection
                        // sends it once the bind connects.
                        bridge.bindServiceAndQueue(message);
                    }
                } else {
                    bridge.bindServiceAndQueue(message);
                }
            }
        } else {
            //初始化文件路径
            PersistUtil.init(context);
            // Starts as false, so a missing service (getServiceInfo throws NameNotFoundException)
            // or any other failure leaves the local path in place.
            bridge.serviceAvailable = false;
            try {
                ComponentName componentName = new ComponentName(context, RemoteService.class);
                PackageManager packageManager = context.getPackageManager();
                ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName, PackageManager.GET_META_DATA);
                if (serviceInfo != null) {
                    bridge.serviceAvailable = true;
                    String targetProcess = serviceInfo.processName;
                    String currentProcess = ProcessUtils.getProcessName(context);
                    // Equal process names mean this process runs RemoteService. CrashInterceptor
                    // then writes crash times directly instead of posting message 7.
                    bridge.isRemoteProcess = targetProcess.equals(currentProcess);
                }
            } catch (Exception e) {
                // ignore
            }
            if (LogUtils.isLogEnabled()) {
                PageStatLog.info("PageAnalysis", "Logger | need cross process : " + bridge.serviceAvailable);
            }
        }
    }

}

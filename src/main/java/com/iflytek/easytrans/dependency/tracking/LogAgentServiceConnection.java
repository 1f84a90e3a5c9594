/*
 * Tracks the binding to the remote reporting service and publishes its interface through
 * LogAgent.service. The field is set on connect and cleared on disconnect or when the binding
 * dies.
 */
package com.iflytek.easytrans.dependency.tracking;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.base.log.Logger2;
import com.iflytek.easytrans.dependency.aidl.logagent.IDataReportInterface;

final class LogAgentServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger2.d("LogAgent", "onServiceConnected | ComponentName = " + name + ", IBinder = " + service);
        // The proxy is stored before message 1 is sent, so the flush on the handler thread finds
        // the service ready.
        LogAgent.service = IDataReportInterface.Stub.asInterface(service);
        // 连接成功后处理待上报的埋点
        LogAgent.handler.sendEmptyMessage(1);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger2.d("LogAgent", "onServiceDisconnected | ComponentName = " + name);
        LogAgent.service = null;
    }

    @Override
    public void onBindingDied(ComponentName name) {
        Logger2.d("LogAgent", "onBindingDied | ComponentName = " + name);
        LogAgent.service = null;
    }
}

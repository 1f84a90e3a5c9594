/*
 * Turns each polling alarm broadcast into one queued common-config request.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.easytrans.core.util.log.LogUtil2;
import com.iflytek.easytrans.dependency.libglobalconfig.request.CommonConfigRequestManager;

/**
 * 当接收到alarm唤醒时，添加请求到任务队列中
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil2.debug("AlarmReceiver", "receive alarm message, add request task.");
        // Both arguments are null here, the same call NetworkReceiver makes when a network is
        // reported.
        CommonConfigRequestManager.getInstance().addRequest(null, null);
    }
}

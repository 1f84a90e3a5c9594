/*
 * Runs tracking work on the thread of the Looper it is built with, sending each message code to
 * the matching LogAgent method.
 */
package com.iflytek.easytrans.dependency.tracking;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class LogAgentHandler extends Handler {
    LogAgentHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes are powers of two: 1 flushes pending data, 2 standard events, 4 control clicks, 8
        // list clicks, 16 statuses, 32 extras and 64 batches. Other codes are ignored, and msg.obj
        // must be the matching type or the cast throws.
        switch (msg.what) {
            case 1:
                LogAgent.flushPending();
                break;
            case 2:
                LogAgent.handleEvent((EventParams) msg.obj);
                break;
            case 4:
                // 控件点击埋点
                LogAgent.handleControlEvent((ControlEventParams) msg.obj);
                break;
            case 8:
                // 列表点击埋点
                LogAgent.handleListEvent((ListEventParams) msg.obj);
                break;
            case 16:
                // 控件状态埋点
                LogAgent.handleStatusEvent((StatusEventParams) msg.obj);
                break;
            case 32:
                // Extra埋点
                LogAgent.handleExtra((ExtraEventParams) msg.obj);
                break;
            case 64:
                // 批量埋点
                LogAgent.handleBatch((BatchEventParams) msg.obj);
                break;
        }
    }
}

/*
 * State shared by LogHandler, BridgeServiceConnection and CrashInterceptor for sending page-stat
 * messages to the log process. post stamps a message and hands it to the handler. The handler
 * either sends it through messenger or queues it and binds to RemoteService. The connection then
 * drains the queue once bound. LOCK guards messenger and pendingMessages.
 */
package com.iflytek.pagestat.bridge;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.iflytek.remote.RemoteConfig;
import com.iflytek.remote.RemoteService;

import java.util.LinkedList;
import java.util.List;

/**
 * 负责进程间通信，pending消息队列管理，当前进程是否是独立日志进程标识
 */
public final class CrossProcessLogger {
    public static RemoteConfig instance;
    /**
     * 处理日志消息的handler
     */
    public LogHandler handler;
    /**
     * 全局application
     */
    public Application application;
    /**
     * crash监听器
     */
    public CrashInterceptor uncaughtHandler;
    /**
     * 发送消息给独立进程的messenger对象
     */
    Messenger messenger;
    /**
     * 待发送的消息队列
     */
    List pendingMessages;
    /**
     * 是否是在独立进程工作
     */
    boolean isRemoteProcess;
    /**
     * 独立进程服务是否存在
     */
    boolean serviceAvailable;
    static final Object LOCK = new Object();
    /**
     * The one connection object is reused for every bind call.
     */
    private ServiceConnection connection = new BridgeServiceConnection(this);

    /**
     * A null message only triggers a rebind. The queue is created on first use, and messages keep
     * their order.
     */
    final void bindServiceAndQueue(Message message) {
        if (message != null) {
            if(pendingMessages == null){
                pendingMessages = new LinkedList();
            }
            pendingMessages.add(message);
        }
        Intent intent = new Intent(application, RemoteService.class);
        application.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public final void post(Message message) {
        Bundle data = message.getData();
        if (data == null) {
            data = new Bundle();
        }
        // "t" is the time the message was posted, not when it was sent, so queued messages keep
        // their original time.
        data.putLong("t", System.currentTimeMillis());
        message.setData(data);
        // Needs handler to have been set before the first post.
        handler.sendMessage(message);
    }
}

/*
 * Creates a background HandlerThread named "StatsSdkHandlerThread", builds an AnalysisHandler on
 * its looper and exposes a Messenger bound to it, so incoming messages are handled on that thread.
 */
package com.iflytek.stats.logger.handler;

import android.os.HandlerThread;
import android.os.Messenger;
import android.os.Process;

/**
 * 跨进程使用的Messenger的所有者，负责维护消息处理器及其运行所在的线程<BR>
 */
public final class MessengerHolder
{
    public MessengerHolder(){
        if(handler == null){
            HandlerThread thread = new HandlerThread("StatsSdkHandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
            // The thread must be started first; getLooper returns null for a thread that was never
            // started.
            thread.start();
            handler = new AnalysisHandler(thread.getLooper());
            messenger = new Messenger(handler);
        }
    }

    /** 跨进程使用的Messenger，通过发送消息到与其对应的消息处理器以相互传递数据 */
    public Messenger messenger;

    /** 消息处理器，处理层的所有逻辑都会在此处理，对数据的归纳、缓存、上报都由此类控制 */
    private AnalysisHandler handler;

}

package com.iflytek.crashcollect.processor;

import android.content.Context;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 * <b> 崩溃分析器</b>
 * <p>
 * <b>功能描述：</b> 完成不同类型的崩溃信息操作抽象 <br>
 * <b>使用说明：</b> 由{@link  CrashProcessorFactory#create(CrashInfo)}创建具体实现 <br>
 */
public interface CrashProcessor {

    /**
     * 崩溃信息分析器，可以在这里扩展任何其他的崩溃信息
     */
    void handleCrash(Context context, CrashInfo crashInfo);


    /**
     * 设置结束进程时使用的回调
     */
    void setCallback(CrashProcessorCallback callback);
}

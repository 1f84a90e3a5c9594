/*
 * Runnable that MimosaReceiver posts on its main-thread Handler to start a delayed upload. When it
 * fires with both arguments set by setArgs, it hands them to postShrinkUpload, which moves the
 * work to a pool thread; otherwise it does nothing.
 */
package com.iflytek.crashcollect.mimosa;

import android.content.Context;

import com.iflytek.common.util.log.LogUtils;

class DelayedUploadTask implements Runnable {
    private Context context;
    private MimosaConfig config;
    final MimosaReceiver receiver;

    DelayedUploadTask(MimosaReceiver receiver){
        this.receiver = receiver;
    }

    public void setArgs(Context context, MimosaConfig config){
        this.context = context;
        this.config = config;
    }

    @Override
    public void run() {
        if(context != null && config != null){
            if(LogUtils.isDebugEnabled()) {
                LogUtils.debug("crashcollector_MimosaReceiver", "run delay upload task!");
            }
            receiver.postShrinkUpload(context,config);
        }
    }
}

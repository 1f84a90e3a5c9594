/*
 * Builds the EventListener for each OkHttp call. It first asks the wrapped factory for a listener.
 * When monitoring is enabled and the call's URL passes all three blacklist checks, it wraps that
 * listener in an OkHttpEventListener. If anything fails, the listener stays unwrapped, and a
 * missing one becomes EventListener.NONE.
 */
package com.iflytek.eagleeye.okhttp;

import com.iflytek.eagleeye.EagleEye;
import com.iflytek.eagleeye.util.BlackListUtil;
import com.iflytek.eagleeye.util.EagleEyeLog;

import java.net.URL;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * the EventListener factory which wraps the listener of each call for connection event callback.
 *
 */
public class OkHttpEventListenerFactory implements EventListener.Factory {
    private static final String TAG = "OkHttpEventListenerFact";
    private EventListener.Factory delegate;

    public OkHttpEventListenerFactory(EventListener.Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public EventListener create(Call call) {
        EventListener result = null;
        if (this.delegate != null) {
            // The delegate's listener is created first, so it is kept whether or not wrapping
            // happens.
            result = delegate.create(call);
        }
        if(call!=null) {
            try {
                URL url = call.request().url().url();
                if (EagleEyeLog.isDebugEnabled()) {
                    EagleEyeLog.logInfo(TAG, "create: enable=" + EagleEye.isEagleEyeEnable() + ",blackUrl=" + BlackListUtil.isBlackUrl(url)+ ",blackCmd=" + BlackListUtil.isBlackCmdUrl(url)+ ",blackHost=" + BlackListUtil.isBlackHostUrl(url));
                }
                // If monitoring is disabled or any blacklist check matches, the delegate's
                // listener is returned as it is.
                if(EagleEye.isEagleEyeEnable() && !BlackListUtil.isBlackUrl(url) && !BlackListUtil.isBlackCmdUrl(url)&& !BlackListUtil.isBlackHostUrl(url)) {
                    result = new OkHttpEventListener(result);
                }
            }catch (Exception e){
                if(EagleEyeLog.isDebugEnabled()){
                    EagleEyeLog.logVerbose(TAG,e.getMessage(),e);
                }
            }
        }
        // OkHttp expects a non-null listener, so NONE is used when there is no delegate or the
        // delegate returned null.
        if(result==null){
            result = EventListener.NONE;
        }
        return result;
    }

}

/*
 * Rewrites the URL of each request with URLUtil.cleanUrl before passing it down the chain. If
 * cleaning the URL or rebuilding the request throws anything, the original request proceeds
 * unchanged. The enable and blacklist state is only logged and does not decide whether the URL is
 * rewritten.
 */
package com.iflytek.eagleeye.okhttp;

import com.iflytek.eagleeye.EagleEye;
import com.iflytek.eagleeye.util.BlackListUtil;
import com.iflytek.eagleeye.util.EagleEyeLog;
import com.iflytek.eagleeye.util.URLUtil;

import java.io.IOException;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * a Interceptor implementation class which converts the url of each request before proceeding with it.
 *
 */
public class UrlConvertInterceptor implements Interceptor {

    private static final String TAG = "URLConvertInterceptor";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originRequest = chain.request();
        URL originUrl = originRequest.url().url();
        // This state is only logged in debug mode; the URL is cleaned regardless of it.
        if(EagleEyeLog.isDebugEnabled()) {
            EagleEyeLog.logInfo(TAG,"isEnable: "+ EagleEye.isEagleEyeEnable() +", isBlackUrl: "+BlackListUtil.isBlackUrl(originUrl)
                    +", isBlackHost: "+BlackListUtil.isBlackHostUrl(originUrl)
                    +", isBlackCmd: "+BlackListUtil.isBlackCmdUrl(originUrl));
        }
        // Starts as the original request, so if any Throwable comes from cleanUrl or the builder,
        // the unchanged request is the one that proceeds.
        Request realRequest = originRequest;
        try {
            URL realUrl = URLUtil.cleanUrl(originUrl);
            realRequest = originRequest.newBuilder().url(realUrl).build();
            if(EagleEyeLog.isDebugEnabled()) {
                EagleEyeLog.logInfo(TAG,"ok convert origin url: "+originUrl.toExternalForm()+" and real url : "+realUrl.toExternalForm());
            }
        }catch (Throwable t){
            if(EagleEyeLog.isDebugEnabled()){
                EagleEyeLog.logVerbose(TAG,t.getMessage(),t);
            }
        }

        return chain.proceed(realRequest);
    }
}

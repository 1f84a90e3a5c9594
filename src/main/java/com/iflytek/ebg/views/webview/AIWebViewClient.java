/*
 * WebViewClient that logs page-load failures through Logger2. Each failure is wrapped in a
 * WebViewErrorException whose message carries a caller-supplied context string. The string is
 * built once in a constructor from free text and/or a parameter map, then reused in every
 * callback. Each override first calls the superclass handler, so the default WebView behavior
 * still applies before logging.
 */
package com.iflytek.ebg.views.webview;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.log.Logger2;

import java.util.Map;

public class AIWebViewClient extends WebViewClient {
    private static final String TAG = "AIWebViewClient";
    private final String mUserData;

    /**
     * Gives "" when both inputs are absent. Example: userData "a" with a map printing as {k=1}
     * gives "userData=a,params:{k=1}". With only the map, the result is just the map's toString.
     * With only userData, the result ends in "params:null".
     */
    private static String buildUserData(String userData, Map<String,Object> params){
        if (userData == null && (params == null || params.isEmpty())){
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (userData != null) {
            builder.append("userData=").append(userData).append(",params:");
        }
        builder.append(params);
        return builder.toString();
    }


    public AIWebViewClient(String userData) {
        this.mUserData = userData;
    }

    public AIWebViewClient(Map<String, Object> params) {
        this(buildUserData(null,params));
    }

    public AIWebViewClient(String userData,Map<String, Object> params) {
        this(buildUserData(userData,params));
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Resource errors are logged only for the main frame, so failures of sub-resources such as
        // images do not produce log entries.
        if (request.isForMainFrame()) {
            Logger2.log(TAG, "onReceivedError", new WebViewErrorException(mUserData,request, error));
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // HTTP errors are logged for every request, main frame or not.
        Logger2.log(TAG, "onReceivedHttpError", new WebViewErrorException(mUserData,request, errorResponse));
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        // The message holds only the context string, not the SSL error details.
        Logger2.log(TAG, "onReceivedSslError", new WebViewErrorException("ssl error: userData:"+mUserData));
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The older callback has no request object, so it logs every call with the code,
        // description and URL.
        Logger2.log(TAG, "onReceivedError", new WebViewErrorException(mUserData,errorCode, description, failingUrl));
    }
}

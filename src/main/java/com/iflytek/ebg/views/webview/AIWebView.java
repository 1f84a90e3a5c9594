/*
 * WebView whose setWebViewClient installs any client as given, including null. It logs a warning
 * when a non-null client is not an AIWebViewClient.
 */
package com.iflytek.ebg.views.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.log.Logger2;

public class AIWebView extends WebView {
    private static final String TAG = "AIWebView";

    public AIWebView(Context context) {
        super(context);
    }

    public AIWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AIWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        // Clearing the client with null passes without a warning.
        if (client == null) {
            return;
        }
        if (!(client instanceof AIWebViewClient)) {
            Logger2.warn(TAG, "client is not AIWebViewClient");
        }
    }
}

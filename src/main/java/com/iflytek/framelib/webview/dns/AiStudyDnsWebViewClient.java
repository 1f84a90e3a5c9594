/*
 * Subclass of HttpDnsWebViewClient that only forwards its Context to the parent constructor.
 */
package com.iflytek.framelib.webview.dns;

import android.content.Context;

import com.iflytek.biz.http.httpdns.HttpDnsWebViewClient;

public class AiStudyDnsWebViewClient extends HttpDnsWebViewClient {
    public AiStudyDnsWebViewClient(Context context) {
        super(context);
    }
}

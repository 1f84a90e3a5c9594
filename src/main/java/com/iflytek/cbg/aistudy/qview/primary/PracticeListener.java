/*
 * Host callbacks for the practice web page: page load finished, commands sent from JavaScript as a
 * method name with params, and resource load errors.
 */
package com.iflytek.cbg.aistudy.qview.primary;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface PracticeListener {

    void onPageFinished(WebView view);

    boolean onPracticeEvent(String method,String params);

    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);
}

/*
 * Tears down a WebView in a fixed order: stop loading, load a blank page, detach it from its
 * parent, drop its child views, then destroy it. A null view is ignored.
 */
package com.iflytek.cbg.aistudy.primary.ui;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 销毁练习页的 WebView：停止加载、清空内容、从父布局移除后销毁，避免页面关闭后仍占用资源。
 */
class WebViewHelper {

    static void destroy(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.loadUrl("about:blank");
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}

/*
 * Prepares a WebView for HTML question fragments and loads such text; both methods do nothing when
 * given a null WebView.
 */
package com.iflytek.cbg.aistudy.qview.questionview.helper;

import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 显示题目 HTML 片段的 WebView：透明背景、可执行模板中的脚本、按 UTF-8 加载本地 HTML 文本。
 */
public class WebViewUtils {

    public static void setUpWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        // Scripts in the HTML need JavaScript on; file access is switched off alongside.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    public static void loadHtml(WebView webView, String html) {
        if (webView == null) {
            return;
        }
        // A null html is loaded as an empty document rather than passed through.
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }
}

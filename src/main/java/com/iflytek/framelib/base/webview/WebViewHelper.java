/*
 * Configures a WebView once and relays its page and chrome events to two optional listeners.
 * initWebView turns on JavaScript, DOM storage and wide-viewport layout, and exposes the inject
 * object to page scripts. It then installs a client and a chrome client whose overrides run the
 * base behavior first and then notify the listener. The listeners are read when each event
 * arrives, so they may be set or replaced before or after initWebView. onKeyBack gives the
 * listener the first say, then the page history.
 */
package com.iflytek.framelib.base.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.iflytek.framelib.webview.dns.AiStudyDnsWebViewClient;

/**
 * 为页面的 WebView 设置统一属性：开启脚本与 DOM 存储，注入 js 对象（别名 iflyk12），
 * 页面加载与标题、进度、弹框事件转给监听者。
 */
public class WebViewHelper {

    /**
     * Page-load callbacks relayed from the WebViewClient; onKeyBack is asked by
     * WebViewHelper.onKeyBack, not by the WebView.
     */
    public interface OnWebViewListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

        /** 返回 true 表示返回键已被页面处理 */
        boolean onKeyBack();
    }

    /**
     * Chrome callbacks relayed from the WebChromeClient; onJsAlert returns true when the listener
     * has taken over the alert.
     */
    public interface OnWebChromeListener {
        void onReceivedTitle(WebView view, String title);

        void onProgressChanged(WebView view, int newProgress);

        boolean onJsAlert(WebView view, String url, String message, JsResult result);
    }

    private final Context mContext;
    private final String mUrl;
    private final WebViewJsInject mJsInject;
    private OnWebViewListener mWebViewListener;
    private OnWebChromeListener mWebChromeListener;

    public WebViewHelper(Context context, String url, WebViewJsInject jsInject) {
        mContext = context;
        mUrl = url;
        mJsInject = jsInject;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setWebViewListener(OnWebViewListener listener) {
        mWebViewListener = listener;
    }

    public void setWebChromeListener(OnWebChromeListener listener) {
        mWebChromeListener = listener;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together these lay the page out at its own viewport width and then zoom out so it fits
        // the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Without an inject object the page gets no object under the alias; the rest of the setup
        // is the same.
        if (mJsInject != null) {
            webView.addJavascriptInterface(mJsInject, WebViewJsInject.INJECT_OBJECT_ALIAS);
        }
        // Each override calls super before the listener, so the DNS client's own handling always
        // runs, whether or not a listener is set.
        webView.setWebViewClient(new AiStudyDnsWebViewClient(mContext) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mWebViewListener != null) {
                    mWebViewListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mWebViewListener != null) {
                    mWebViewListener.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (mWebViewListener != null) {
                    mWebViewListener.onReceivedError(view, request, error);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mWebChromeListener != null) {
                    mWebChromeListener.onReceivedTitle(view, title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mWebChromeListener != null) {
                    mWebChromeListener.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true tells the WebView the alert is handled, so the listener must
                // confirm or cancel the JsResult itself. Otherwise the default alert handling
                // runs.
                if (mWebChromeListener != null && mWebChromeListener.onJsAlert(view, url, message, result)) {
                    return true;
                }
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    /** 交给监听者处理返回键；未处理时页面能后退则后退 */
    public boolean onKeyBack(WebView webView) {
        // The listener goes first, so a page-level handler can take the back key even when the
        // page has history.
        if (mWebViewListener != null && mWebViewListener.onKeyBack()) {
            return true;
        }
        // Returns false when there is no history, which leaves the back key to the caller.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}

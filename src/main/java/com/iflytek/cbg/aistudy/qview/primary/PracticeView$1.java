package com.iflytek.cbg.aistudy.qview.primary;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.config.QConfig;
import com.iflytek.cbg.aistudy.qview.primary.log.PracticeWebViewException;

/**
 * Consumes "js:" URLs as H5 commands and tracks whether the current page has finished loading.
 */
class PracticeView$1 extends WebViewClient {

    final PracticeView practiceView;

    PracticeView$1(PracticeView practiceView) {
        this.practiceView = practiceView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        final Uri uri = Uri.parse(url);
        // Every "js:" URL returns true, even with no listener or query, so the WebView never
        // navigates to it.
        if (PracticeView.URI_SCHEME.equals(uri.getScheme())) {
            // 处理H5的指令
            if ((practiceView.mPracticeListener != null && uri.getQuery() != null)) {
                final String[] segment = uri.getQuery().split("params=");
                String params = segment.length > 1 ? segment[1] : "";
                final String method = uri.getAuthority();

                Logger2.log("PracticeView", "js method: " + method + " -> " + params);

                if (!practiceView.mPracticeListener.onPracticeEvent(method, params)){
                    if (QConfig.isDebugMode()) {
                        Logger2.d("PracticeView", "web方法：" + method + "没有执行");
                    }
                }
            }

            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Set before notifying the listener, so errors from here on are only logged.
        practiceView.mPageLoadFinished = true;
        Logger2.log("PracticeView", "onPageFinished");

        if (practiceView.mPracticeListener != null) {
            practiceView.mPracticeListener.onPageFinished(view);
        }
    }

    @Override
    public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
        super.onReceivedError(view, request, error);
        //错误上报
        Logger2.logError("PracticeView", "h5试题加载出现错误", new PracticeWebViewException.Builder().request(request).resourceError(error).userInfo(practiceView.mUserInfo).build());
        // Every error is logged. Only errors before the page finishes reach the listener.
        if (practiceView.mPracticeListener != null && !practiceView.mPageLoadFinished) {
            practiceView.mPracticeListener.onReceivedError(view, request, error);
        }
    }
}

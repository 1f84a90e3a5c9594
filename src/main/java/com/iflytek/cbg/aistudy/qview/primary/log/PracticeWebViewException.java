/*
 * An unchecked exception that carries WebView load failures as a JSON message. Builder collects
 * optional caller key-value pairs, a WebResourceError and its WebResourceRequest. build() merges
 * them into one map, serializes it with GsonUtil and uses the string as the message, so logs get
 * structured fields instead of free text.
 */
package com.iflytek.cbg.aistudy.qview.primary.log;

import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.iflytek.cbg.common.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class PracticeWebViewException extends RuntimeException {

    public PracticeWebViewException(String detailMessage) {
        super(detailMessage);
    }

    public PracticeWebViewException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public PracticeWebViewException(Throwable throwable) {
        super(throwable);
    }

    public static class Builder {

        private Map<String, String> mUserInfo;
        private WebResourceError mWebResourceError;
        private WebResourceRequest mWebResourceRequest;


        public Builder request(WebResourceRequest request) {
            mWebResourceRequest = request;
            return this;
        }

        public Builder resourceError(WebResourceError error) {
            mWebResourceError = error;
            return this;
        }

        public Builder userInfo(Map<String, String> userInfo) {
            this.mUserInfo = userInfo;
            return this;
        }

        public PracticeWebViewException build() {

            // Caller entries go in first, so an error field put later replaces a user key named
            // err_code, err_desc or url.
            Map<String, String> map = new HashMap<>();

            if (mUserInfo != null) {
                map.putAll(mUserInfo);
            }

            if (mWebResourceError != null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //6.0才有的接口
                    map.put("err_code", mWebResourceError.getErrorCode() + "");

                    if (mWebResourceError.getDescription() != null) {
                        map.put("err_desc", mWebResourceError.getDescription().toString());
                    }
                }

                // The URL is added only when an error was also set, and only on API 21+. For
                // example, user info {page: quiz} with error code 5 on API 23 gives page, err_code
                // "5", plus err_desc and url when those are non-null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (mWebResourceRequest != null && mWebResourceRequest.getUrl() != null) {
                        map.put("url", mWebResourceRequest.getUrl().toString());
                    }
                }

            }

            // If serialization throws, the exception is still built, with an empty message.
            String json = "";
            try {
                json = GsonUtil.toJson(map);
            } catch (Exception e) {
            }

            return new PracticeWebViewException(json);
        }

    }
}

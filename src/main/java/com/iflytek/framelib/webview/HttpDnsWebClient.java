package com.iflytek.framelib.webview;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.biz.http.httpdns.HttpDnsUrlConnectionHelper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URLConnection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Loads http/https GET requests through HttpDnsUrlConnectionHelper. Any other request, or any
 * failure, goes to the default WebView loading.
 */
public class HttpDnsWebClient extends WebViewClient {

    static final String TAG = "HttpDnsWebClient";

    private static final String GET_METHOD = "GET";

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
        // Only GET is intercepted, because WebResourceRequest exposes no request body to replay.
        if (request ==null||request.getUrl()==null||!request.getMethod().equalsIgnoreCase("get")) {
            return super.shouldInterceptRequest(view, request);
        }

        String scheme = request.getUrl().getScheme().trim();
        final String url = request.getUrl().toString();
        Log.d(TAG,"url:"+url);
        // 拦截器将修改后的数据返回
        if (!(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
            return super.shouldInterceptRequest(view, request);
        }
        try {
            final URLConnection connection = HttpDnsUrlConnectionHelper.wrap(url);
            Log.d(TAG,"contentType:"+connection.getContentType());
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // 按原始URL的域名校验证书
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(connection.getURL().getHost(), session);
                    }
                });
            }
            String contentType = connection.getContentType();
            String encoding = connection.getContentEncoding();
            // A response is built only when both content type and encoding are known. Otherwise it
            // falls through to default loading.
            if (!TextUtils.isEmpty(contentType)&&!TextUtils.isEmpty(encoding)) {
                return new WebResourceResponse(contentType, encoding, connection.getInputStream());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return super.shouldInterceptRequest(view, request);
    }

}

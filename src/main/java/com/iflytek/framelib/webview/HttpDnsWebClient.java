/*
 * Intercepts WebView GET requests for http and https URLs and loads them through
 * HttpDnsUrlConnectionHelper.wrap instead of the WebView's own loader. HTTPS certificates are
 * still checked against the request's own host. A response is handed back only when the server
 * sends a content type. In every other case the connection is closed and the default loading path
 * is used.
 */
package com.iflytek.framelib.webview;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.biz.http.httpdns.HttpDnsUrlConnectionHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URLConnection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpDnsWebClient extends WebViewClient {

    static final String TAG = "HttpDnsWebClient";

    private static final String GET_METHOD = "GET";

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
        // Only GET requests with a URL are intercepted, and the method is compared without regard
        // to case. Any other request goes straight to default loading.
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
        // This is kept outside the try block so the connection can still be disconnected after an
        // exception.
        URLConnection opened = null;
        try {
            final URLConnection connection = HttpDnsUrlConnectionHelper.wrap(url);
            opened = connection;
            // The verifier ignores the hostname argument it is given and verifies the session
            // against request.getUrl().getHost() using the platform default verifier.
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // 按原始URL的域名校验证书
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(request.getUrl().getHost(), session);
                    }
                });
            }
            // Reading the content type makes the connection open and fetch headers, so network
            // failures show up here as IOException.
            Log.d(TAG,"contentType:"+connection.getContentType());
            String contentType = connection.getContentType();
            String encoding = connection.getContentEncoding();
            // A response is built only when the content type is known; the charset is taken from it.
            // Otherwise it falls through to default loading.
            if (!TextUtils.isEmpty(contentType)) {
                // The MIME type is the part before the first ";". For example, "text/html;
                // charset=utf-8" gives "text/html". The connection is left open because the
                // WebView reads the returned stream.
                return new WebResourceResponse(contentType.split(";")[0].trim(), parseCharset(contentType), connection.getInputStream());
            }
        } catch (MalformedURLException e) {
            // Failures are only printed, and control falls through to disconnect and default
            // loading.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when no response was returned, either because of an empty content type or
        // an exception.
        if (opened instanceof HttpURLConnection) {
            ((HttpURLConnection) opened).disconnect();
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Worked example: "text/html; charset=\"UTF-8\"" splits into "text/html" and "
     * charset=\"UTF-8\"". The trimmed second part matches "charset=" ignoring case, its remainder
     * "\"UTF-8\"" has its quotes removed, and the result is "UTF-8". Without a charset parameter
     * the method returns null.
     */
    private static String parseCharset(String contentType) {
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                return p.substring(8).trim().replace("\"", "");
            }
        }
        return null;
    }

}

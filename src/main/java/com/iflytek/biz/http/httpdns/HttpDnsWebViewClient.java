/*
 * WebViewClient that, when DnsConfig.httpDnsEnable is on, serves http and https GET requests
 * itself. It opens a connection to the HTTP DNS address through HttpDnsUrlConnectionHelper, copies
 * the WebView's request headers and wraps the response stream in a WebResourceResponse. A null
 * connection, any exception or a status of 400 or more falls back to the default WebViewClient
 * handling. For https, MyHostnameVerifier checks the certificate against the original host name,
 * because the connection targets an IP.
 */
package com.iflytek.biz.http.httpdns;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.log.Logger2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpDnsWebViewClient extends WebViewClient {
    private static final String TAG = "HttpDnsWebViewClient";

    protected final Context mContext;

    public HttpDnsWebViewClient(Context context) {
        this.mContext = context;
    }

    /**
     * Final route to the base implementation, so subclasses that override shouldInterceptRequest
     * or onHttpDnsFailed can still reach it.
     */
    public final WebResourceResponse superShouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * 默认交给父类处理
     */
    public WebResourceResponse onHttpDnsFailed(WebView view, WebResourceRequest request) {
        return superShouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (!DnsConfig.httpDnsEnable) {
            return super.shouldInterceptRequest(view, request);
        }

        if (request == null || request.getUrl() == null) {
            return super.shouldInterceptRequest(view, request);
        }
        final String protocol = "http";
        final Uri uri = request.getUrl();
        final String scheme = uri.getScheme().trim();
        final String urlStr = uri.toString();

        boolean isHttpScheme = protocol.equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        boolean isGetRequest = "get".equalsIgnoreCase(request.getMethod());
        // Other methods and schemes are left to the WebView, because WebResourceRequest does not
        // expose a request body that could be resent.
        if (isHttpScheme && isGetRequest) {
            final Map<String, String> headers = request.getRequestHeaders();
            HttpURLConnection conn = null;
            try {
                conn = HttpDnsUrlConnectionHelper.wrap(urlStr);
                // A null connection means the resolver gave no usable address, so the request is
                // handled normally without HTTP DNS.
                if (conn == null) {
                    return superShouldInterceptRequest(view, request);
                }
                // These headers are copied after wrap has set Host, so a Host entry among them
                // would replace that value.
                if (headers != null) {
                    for (String k : headers.keySet()) {
                        conn.setRequestProperty(k, headers.get(k));
                    }
                }

                // The connection targets an IP, so the default check would compare the certificate
                // with the IP. The custom verifier compares it with the requested host instead.
                if (conn instanceof HttpsURLConnection) {
                    String host = uri.getHost();
                    MyHostnameVerifier verifier = new MyHostnameVerifier(host);
                    HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
                    httpsConn.setHostnameVerifier(verifier);
                }

                // This call sends the request and blocks until the status line arrives.
                int code = conn.getResponseCode();
                // Throwing here sends 4xx and 5xx responses to the IOException handler, which
                // disconnects; the WebView then loads the URL by name.
                if (code >= 400) {
                    throw new IOException("返回码错误，直接使用域名访问");
                }

                String contentType;
                contentType = conn.getContentType();
                String encodingEntType = null;
                if (contentType != null) {
                    // Picks out the charset parameter case-insensitively. For example, text/html;
                    // charset="UTF-8" gives the encoding UTF-8 and the content type text/html.
                    for (String param : contentType.split(";")) {
                        String p = param.trim();
                        if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                            encodingEntType = p.substring(8).replace("\"", "").trim();
                        }
                    }
                    contentType = contentType.split(";")[0].trim();
                }
                String fileExtentionName = MimeTypeMap.getFileExtensionFromUrl(urlStr);
                String extMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtentionName);
                // A MIME type known for the URL's file extension overrides the server's
                // Content-Type; for example, a URL ending in .css becomes text/css.
                if (extMimeType != null) {
                    contentType = extMimeType;
                }

                String message = conn.getResponseMessage();
                if (message == null) {
                    message = "";
                }

                // The WebView reads the input stream after this method returns, so the connection
                // is not disconnected on success. Passing null for headers means no response
                // headers reach the WebView.
                WebResourceResponse response = new WebResourceResponse(contentType, encodingEntType, code, message, null, conn.getInputStream());
                return response;
            } catch (IOException e) {
                Logger2.error(TAG, "走httpDNS异常", e);
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Throwable t) {
                t.printStackTrace();
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Ignores the hostname argument, which is the IP the connection was opened to, and checks the
     * session against the host the WebView requested. The platform default verifier does the
     * actual matching.
     */
    static class MyHostnameVerifier implements HostnameVerifier {
        private final String mOldHost;

        MyHostnameVerifier(String oldHost) {
            this.mOldHost = oldHost;
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            HostnameVerifier hv =
                    HttpsURLConnection.getDefaultHostnameVerifier();

            boolean ok = hv.verify(mOldHost, session);
            Logger2.debug(TAG, "HOST[" + mOldHost + "] verify result: " + ok);
            return ok;
        }
    }
}

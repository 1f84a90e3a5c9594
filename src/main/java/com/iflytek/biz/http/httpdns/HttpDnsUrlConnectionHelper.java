/*
 * Opens an HttpURLConnection to the target URL with its host replaced by an address from the HTTP
 * DNS resolver, and keeps the original name in the Host header. It returns null instead of
 * throwing whenever the resolver gives no usable address.
 */
package com.iflytek.biz.http.httpdns;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDnsUrlConnectionHelper {
    public static final String TAG = "HttpDnsUrlConnectionHelper";

    /**
     * 将域名替换为 httpdns 解析出的 IP 建立连接，并保留原 Host 头。
     */
    public static HttpURLConnection wrap(String targetUrl) throws IOException {
        String host = Uri.parse(targetUrl).getHost();
        String attr = DnsServiceWrapper.getAttrsStrByName(host);
        if (attr == null) {
            return null;
        }
        String[] iparr = attr.split(";");
        if (2 != iparr.length) {
            return null;
        }
        final String ip;
        if (!"0".equals(iparr[0])) {
            ip = iparr[0];
        } else {
            return null;
        }
        final URL url = new URL(targetUrl);
        // Only the first occurrence of the host text is replaced, so in a normal URL the authority
        // is swapped and later repeats in the path or query stay as they are.
        String ipUrl = targetUrl.replaceFirst(url.getHost(), ip);
        URL ipurl = new URL(ipUrl);

        HttpURLConnection conn = (HttpURLConnection) ipurl.openConnection();
        conn.setRequestProperty("Host", url.getHost());
        return conn;
    }
}

package com.iflytek.xxjhttp.helper;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 使用系统默认的主机名校验
 */
 class XXJServiceHelper$TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String s, SSLSession sslSession) {
        // Delegates to the platform default host name verifier.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}

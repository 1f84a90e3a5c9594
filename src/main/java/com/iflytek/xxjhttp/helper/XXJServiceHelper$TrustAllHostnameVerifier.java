package com.iflytek.xxjhttp.helper;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * 接受任意主机名，不做校验
 */
 class XXJServiceHelper$TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String s, SSLSession sslSession) {
        // Returns true for every host name and session.
        return true;
    }
}

package com.iflytek.xxjhttp.helper;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * 接受任意证书链，不做校验
 */
 class XXJServiceHelper$TrustAllManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates,
                                   String s) {
    }

    /**
     * Returns without throwing for any chain, so every server chain is accepted.
     */
    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates,
                                   String s) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array, so no issuers are advertised.
        return new X509Certificate[0];
    }
}

package com.iflytek.xxjhttp.helper;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 服务端证书链按系统默认信任库校验
 */
 class XXJServiceHelper$TrustAllManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates,
                                   String s) {
    }

    /**
     * Checks the chain with the platform default trust manager and throws if it is not trusted.
     */
    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates,
                                   String s) throws CertificateException {
        try {
            defaultTrustManager().checkServerTrusted(x509Certificates, s);
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
    }

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new GeneralSecurityException("No X509TrustManager available");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array, so no issuers are advertised.
        return new X509Certificate[0];
    }
}

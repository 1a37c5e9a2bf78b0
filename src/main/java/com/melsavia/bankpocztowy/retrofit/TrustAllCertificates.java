/*
 * Trust manager that hands every client check, server check and accepted-issuer lookup to the
 * platform's default X509 trust manager. Each call builds a new TrustManagerFactory with the
 * default algorithm and takes the X509TrustManager it yields, so no state is kept between calls.
 * Any failure to find that manager comes back as a CertificateException.
 */
package com.melsavia.bankpocztowy.retrofit;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllCertificates
implements X509TrustManager {

    // Looks up the platform's default trust manager, which validates against the system trust store
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used; if the factory yields none, the loop ends
            // and control reaches the exception below.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        }
        catch (NoSuchAlgorithmException | KeyStoreException exception) {
            throw new CertificateException(exception);
        }
        throw new CertificateException("No default X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            return defaultTrustManager().getAcceptedIssuers();
        }
        catch (CertificateException exception) {
            // getAcceptedIssuers cannot throw CertificateException, so a failed lookup returns an
            // empty issuer array instead.
            return new X509Certificate[0];
        }
    }
}

/*
 * Provides an X509TrustManager and a HostnameVerifier that pass server certificate checks and
 * hostname checks on to the platform defaults. It also builds a TLSv1.2 SSLSocketFactory around
 * that trust manager for OkHttp clients. The default trust manager is looked up again on every
 * server check, from a TrustManagerFactory loaded with the system trust store.
 */
package com.pelnono.http.retrofit;

import com.yh.app_core.log.Logger;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * @des 使用系统默认信任库校验服务端证书
 */

public class TrustAllCerts implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        Logger.log(authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        Logger.log(authType);
        // Logs the key-exchange type and then delegates. A chain the default manager rejects
        // raises its CertificateException here, which fails the handshake.
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[] {};
    }

    // 系统默认的证书校验器
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Asks the process-wide default verifier at each call, so a later
            // HttpsURLConnection.setDefaultHostnameVerifier also changes what this returns.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
    public static SSLSocketFactory createSSLSocketFactory() {
        // Stays null if TLSv1.2 is unavailable or init fails; the message is only logged, so
        // callers receive null rather than an exception.
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLSv1.2");
            sc.init(null, new TrustManager[] { new TrustAllCerts() }, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        return sSLSocketFactory;
    }
}

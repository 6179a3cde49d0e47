/*
 * Configures HTTPS upload connections with a TLSv1.2 socket factory backed by TlsTrustManager and
 * a hostname verifier that defers to the platform default. Plain HTTP connections keep only the
 * base configuration.
 */
package com.pelnono.componet_transfer.upload.impl;

import com.pelnono.base.TlsTrustManager;
import com.pelnono.componet_transfer.transfer.HttpTransport;

import com.yh.app_core.log.Logger;

import java.net.HttpURLConnection;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class Tls12Connection extends HttpTransport {

    @Override
    public void configure(HttpURLConnection connection) {

        super.configure(connection);

        if (connection instanceof HttpsURLConnection) {
            try {
                // Any failure here is logged, and the connection keeps what super.configure set.
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, new TrustManager[]{new TlsTrustManager()}, new SecureRandom());
                // A new SSLContext and socket factory are built for each connection configured.
                SSLSocketFactory sf = sslContext.getSocketFactory();
                ((HttpsURLConnection) connection).setSSLSocketFactory(sf);
                ((HttpsURLConnection) connection).setHostnameVerifier((hostname, session) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session));
                ((HttpsURLConnection) connection).setSSLSocketFactory(sf);
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }
        }
    }
}

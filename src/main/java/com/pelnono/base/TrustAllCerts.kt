/*
 * Provides an X509TrustManager that passes every client and server check to the platform's default
 * trust manager. It also builds a TLSv1.2 SSLSocketFactory around a new instance of that manager,
 * and offers a HostnameVerifier that defers to HttpsURLConnection's default verifier. The default
 * manager is created lazily, on the first check each instance makes.
 */
package com.pelnono.base

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * 标准，工作组 java 使用系统默认证书校验
 */
class TrustAllCerts : X509TrustManager {

    /**
     * Initialising with a null KeyStore makes the factory load the system's default trust store;
     * first() throws NoSuchElementException if it returns no X509TrustManager.
     */
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * 创建套接字
     *
     */
    fun createSslSocketFactory(): SSLSocketFactory {
        return try {
            val sc: SSLContext = SSLContext.getInstance("TLSv1.2")
            // Uses a new TrustAllCerts instead of this one, and null key managers, so no client
            // certificate is offered.
            sc.init(null, arrayOf(TrustAllCerts()), SecureRandom())
            sc.getSocketFactory()
        } catch (e: Exception) {
            // Errors such as NoSuchAlgorithmException or KeyManagementException reach the caller
            // unchanged.
            throw e
        }
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkClientTrusted(chain, authType)
    }

    /**
     * If the system store rejects the chain, a CertificateException is thrown here, and the
     * handshake fails.
     */
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return defaultTrustManager.acceptedIssuers
    }


    class TrustAllHostnameVerifier :HostnameVerifier{
        /**
         * The answer is exactly what the platform default verifier returns for this host and
         * session.
         */
        override fun verify(requestedHost: String, remoteServerSession: SSLSession): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(requestedHost, remoteServerSession)
        }

    }
}

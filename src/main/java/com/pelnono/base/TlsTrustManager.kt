package com.pelnono.base

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS 信任管理器
 * 
 * 支持 TLS 1.2 的 SSL Socket 工厂
 */
class TlsTrustManager : X509TrustManager {

    // 系统默认的证书校验
    private val systemTrustManager: X509TrustManager by lazy {
        // Passing a null KeyStore makes the factory use the platform's default CA store.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // Built on the first check call; first throws NoSuchElementException if no X509 manager is
        // present.
        factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }
    
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        systemTrustManager.checkClientTrusted(chain, authType)
    }

    /**
     * Server chains are judged only by the system manager, which throws CertificateException on
     * rejection.
     */
    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        systemTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return emptyArray()
    }

    /**
     * 主机名验证器
     */
    class LenientHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, session: SSLSession?): Boolean {
            // Delegates to the platform's default verifier, which checks the hostname against the
            // peer certificate.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }
    
    /**
     * 创建支持 TLS 1.2 的 SSL Socket 工厂
     * @throws Exception 创建失败时抛出原异常
     */
    fun createSslSocketFactory(): SSLSocketFactory {
        // Throws if the platform lacks TLSv1.2; the exception reaches the caller.
        val sc = SSLContext.getInstance("TLSv1.2")
        sc.init(
            null,
            arrayOf<TrustManager>(TlsTrustManager()),
            SecureRandom()
        )
        return sc.socketFactory
    }
}

/*
 * Builds WS-Security SOAP headers from a user name and password. A random nonce and a UTC creation
 * time are hashed together with the password, and the Base64 SHA-1 digest is stored in a
 * SecurityHeader with the nonce, time and user name.
 */
package com.pelnono.componet_onvif.utils

import android.util.Base64
import com.pelnono.componet_onvif.bean.SecurityHeader
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone

class GSoapUtils {

    companion object {
        /**
         * Shared instance, created lazily when the nested holder object is first loaded.
         */
        val instance = InstanceHolder.instance
    }

    private object InstanceHolder {
        val instance = GSoapUtils()
    }

    /**
     * 根据userName和Password产生WsseSoapHeader
     */
    fun buildSecurityHeader(userName: String?, psw: String?): SecurityHeader? {
        val header = SecurityHeader()
        val nonce: String = randomString()
        // The creation time is UTC with a literal Z suffix, for example 2024-01-05T08:30:00Z.
        val created: String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Date())
        var passwordDigest: String? = null
        try {
            val sha1 = MessageDigest.getInstance("SHA-1")
            // The nonce text is treated as Base64. Its 32 alphanumeric characters decode to 24 raw
            // bytes, and those bytes are hashed.
            val nn = Base64.decode(nonce.toByteArray(), 0)
            val cc = created.toByteArray()
            val pp: ByteArray? = psw?.toByteArray()
            sha1.update(nn, 0, nn.size)
            sha1.update(cc, 0, cc.size)
            sha1.update(pp, 0, pp?.size ?: 0)
            val digest = sha1.digest()
            // Flag 0 is Base64.DEFAULT, which ends the output with a line break; the trim below
            // strips it.
            val b64Pwd: ByteArray = Base64.encode(digest, 0)
            //去除回车和空格
            passwordDigest = String(b64Pwd).trim { it <= ' ' }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while hashing yields no header at all rather than a partial one.
            return null
        }
        header.nonce = nonce
        header.created = created
        header.username = userName
        header.passwordDigest = passwordDigest
        return header
    }

    private fun randomString(): String {
        val random = Random()
        var s = ""
        // Builds 32 characters from a 62-symbol alphabet. Every symbol is a valid Base64 character
        // and 32 is a multiple of 4, so decoding succeeds.
        for (i in 0..31) {
            val number = random.nextInt(62)
            s += "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"[number]
        }
        return s
    }
}

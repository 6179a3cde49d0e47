/*
 * Encrypts and decrypts UTF-8 strings with a DES key built from a caller-supplied key string. The
 * cipher transformation name comes from a string resource. encrypt returns the ciphertext as
 * uppercase hex and decrypt reads that hex back, so both sides need the same key and resource. The
 * object holds no state, so the shared instance can serve any caller.
 */
package com.pelnono.user.relation

import com.pelnono.base.App
import com.pelnono.user.R
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

class DesCrypto {

    companion object {
        val instance: DesCrypto
            get() = DesCryptoHolder.instance
    }

    private object DesCryptoHolder {
        val instance = DesCrypto()
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        NoSuchPaddingException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class,
        UnsupportedEncodingException::class
    )
    /**
     * DESKeySpec takes only the first 8 bytes of the UTF-8 key and throws InvalidKeyException when
     * there are fewer than 8. A 10-character ASCII key therefore behaves like its first 8
     * characters. Every listed exception propagates to the caller.
     */
    fun encrypt(message: String, key: String): String {
        val sr = SecureRandom()
        val dks = DESKeySpec(key.toByteArray(charset("UTF-8")))
        val keyFactory = SecretKeyFactory.getInstance("DES")
        val securekey = keyFactory.generateSecret(dks)
        val cipher = Cipher.getInstance(App.instance.getString(R.string.desedepadding))
        cipher.init(Cipher.ENCRYPT_MODE, securekey, sr)
        val data = message.toByteArray(charset("UTF-8"))
        return bytesToHex(cipher.doFinal(data))
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        NoSuchPaddingException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class,
        UnsupportedEncodingException::class
    )
    /**
     * Runs the same key setup in reverse: hex to bytes, then doFinal, then a UTF-8 string. A wrong
     * key usually surfaces as a BadPaddingException thrown to the caller.
     */
    fun decrypt(message: String, key: String): String? {
        val sr = SecureRandom()
        val dks = DESKeySpec(key.toByteArray(charset("UTF-8")))
        val keyFactory = SecretKeyFactory.getInstance("DES")
        val securekey = keyFactory.generateSecret(dks)
        val cipher = Cipher.getInstance(App.instance.getString(R.string.desedepadding))
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr)
        return String(cipher.doFinal(hexToBytes(message)), charset("UTF-8"))
    }

    /**
     * Each byte is masked with 255 so negative bytes map to 128–255, and values under 16 get a
     * leading "0", giving exactly two characters per byte. For example, {10, -1} gives "0A" plus
     * "FF", which is "0AFF".
     */
    private fun bytesToHex(buf: ByteArray?): String {
        val strbuf = StringBuilder(buf!!.size * 2)
        for (aBuf in buf) {
            if (aBuf.toInt() and 255 < 16) strbuf.append("0")
            strbuf.append(Integer.toHexString(aBuf.toInt() and 255))
        }
        return strbuf.toString().uppercase(Locale.getDefault())
    }

    /**
     * Null or one-character input gives an empty array. Otherwise it reads length/2 pairs, so an
     * odd trailing character is ignored: "0AFF" becomes {10, -1}, because 255.toByte() is -1. A
     * non-hex pair throws NumberFormatException.
     */
    private fun hexToBytes(str: String?): ByteArray {
        if (str == null) {
            return ByteArray(0)
        } else if (str.length < 2) {
            return ByteArray(0)
        } else {
            val len = str.length / 2
            val buffer = ByteArray(len)
            for (i in 0 until len) {
                buffer[i] = str.lowercase(Locale.getDefault())
                    .substring(i * 2, i * 2 + 2).toInt(16).toByte()
            }
            return buffer
        }
    }
}

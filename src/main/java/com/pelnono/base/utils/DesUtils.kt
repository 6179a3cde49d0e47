/*
 * Provides paired encrypt and decrypt helpers whose ciphertext travels as uppercase hex.
 * encrypt3DES and decrypt3DES build a DESede key straight from the key's UTF-8 bytes and turn any
 * failure into null. encryptForDes and descryptForDes derive a DES key through DESKeySpec, read
 * the transformation from a string resource and let exceptions propagate. byte2hex produces the
 * text form and hex2byte parses it back, so each pair round-trips only with its own partner and
 * the same key. One shared instance is reached through the companion.
 */
package com.pelnono.base.utils

import com.pelnono.base.App
import com.pelnono.base.R

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Des工具类
 */

class DesUtils constructor() {

    companion object {
        const val DES_KEY = "CHANGEME"
        /**
         * JvmName renames the generated getter to instanceOf, because the default getInstance()
         * would clash on the JVM with the function below. Both return the holder's object.
         */
        @get:JvmName("instanceOf")
        val instance: DesUtils = InstanceHolder.getInstance5()
        fun getInstance(): DesUtils {
            return instance
        }
    }

    /**
     * ECB mode takes no IV, so the init calls in both 3DES methods pass only the key.
     */
    private val cipherAlgorithm = "DESede/ECB/PKCS7Padding"
    val charsetUtf8 = "UTF-8"

    /**
     * 单例模式创建工具类
     * 内部类持有自己
     */
    private object InstanceHolder {
        /**
         * Created when InstanceHolder is first accessed, which happens when the companion's
         * instance property is initialized.
         */
        private val instance = DesUtils()

        fun getInstance5(): DesUtils {
            return instance
        }
    }

    /**
     * 字节数组转十六进制
     * @param b 字节数组
     */
    private fun byte2hex(b: ByteArray): String {
        // Each byte is masked to 0..255 and zero-padded to two digits, so 10 becomes "0A" and -1
        // becomes "FF". The output is always twice the byte count.
        return StringBuilder(b.size * 2).apply {
            b.forEach { byte ->
                Integer.toHexString(byte.toInt() and 0xFF).let {
                    if (it.length == 1) {
                        this.append("0")
                    }
                    this.append(it)
                }
            }
        }.toString().uppercase()
    }

    /**
     * 十六进制转字节数组
     *
     * @param inputString 十六进制
     * @return byte[]
     */
    private fun hex2byte(inputString: String?): ByteArray {
        // Null or one-character input yields an empty array. For odd lengths the last character is
        // dropped, so "0aF" decodes to the single byte 0x0A, and any non-hex pair throws
        // NumberFormatException.
        if (inputString == null || inputString.length < 2) {
            return ByteArray(0)
        }
        val inputString2 = inputString.lowercase()
        val l: Int = inputString2.length / 2
        val result = ByteArray(l)
        for (i in 0 until l) {
            val tmp: String = inputString2.substring(2 * i, 2 * i + 2)
            result[i] = (tmp.toInt(16) and 0xFF).toByte()
        }
        return result
    }

    /**
     * 解密
     * @param key 密钥
     * @param encryptMsg 需要解密的字符串
     */
    fun decrypt3DES(key: String, encryptMsg: String): String? {
        // The provider checks the key's UTF-8 byte count against what DESede accepts, not its
        // character count. Any failure, including a bad key or bad padding, is printed and becomes
        // a null result.
        try {
            //获取密钥字节值
            val bytesKey = key.toByteArray(Charset.forName(charsetUtf8))
            println("密钥字节长度：" + bytesKey.size)
            //生成密钥
            val secretKeySpec = SecretKeySpec(bytesKey, "DESede")
            // 实例化Cipher对象
            val cipher = Cipher.getInstance(cipherAlgorithm)
            // 初始化Cipher对象，设置为解密模式
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
            // 执行解密操作
            val dataBytes = cipher.doFinal(hex2byte(encryptMsg))
            return String(dataBytes, Charset.forName(charsetUtf8))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 解密3
     * @param souce 数据源
     * @param key 密钥
     */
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
     * DESKeySpec reads only the first 8 key bytes and throws InvalidKeyException when there are
     * fewer, so longer keys that share those 8 bytes behave alike.
     */
    fun descryptForDes(souce: String, key: String): String {
        // DES算法要求有一个可信任的随机数源
        val random = SecureRandom()
        // 创建一个DESKeySpec对象
        val keySpec = DESKeySpec(key.toByteArray(Charset.forName(charsetUtf8)))
        // 创建一个密匙工厂
        val keyFactory = SecretKeyFactory.getInstance("DES")
        // 将DESKeySpec对象转换成SecretKey对象
        val secretKey = keyFactory.generateSecret(keySpec)
        // Cipher对象实际完成解密操作
        val cipher = Cipher.getInstance(App.instance.getString(R.string.desedepadding))
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, secretKey, random)
        // Needs hex produced by encryptForDes with the same key and the same desedepadding
        // transformation. A mismatch can surface as BadPaddingException, which is thrown to the
        // caller.
        return String(cipher.doFinal(hex2byte(souce)), Charset.forName(charsetUtf8))
    }

    /**
     * 3DES 算法， 加密
     * @param key 密钥
     * @param msg 加密的数据
     * @return HEX 编码的加密后的数据
     */
    fun encrypt3DES(key: String, msg: String): String? {
        try {
            val bytesKey = key.toByteArray(Charset.forName(charsetUtf8))
            println("密钥字节长度：" + bytesKey.size)
            val secretKeySpec = SecretKeySpec(bytesKey, "DESede")
            val cipher = Cipher.getInstance(cipherAlgorithm)
            //初始化密钥规则,ENCRYPT_MODE标识加密
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
            val dataBytes = cipher.doFinal(msg.toByteArray(Charset.forName(charsetUtf8)))
            println("\n加密后的字节如下：")
            for (b in dataBytes) {
                print(b.toString() + "\t")
            }
            // Returns uppercase hex, which decrypt3DES parses back with hex2byte.
            return byte2hex(dataBytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 指定密钥加密
     *
     * @param souce
     * 源数据
     * @param key
     * 密钥
     */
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
     * Mirrors descryptForDes with the same 8-byte DESKeySpec key and the same resource-defined
     * transformation. Kotlin's toByteArray defaults to UTF-8, which matches the decoding there.
     */
    fun encryptForDes(souce: String, key: String): String {
        // DES算法要求有一个可信任的随机数源
        val random = SecureRandom()
        // 创建一个DESKeySpec对象
        val keySpec = DESKeySpec(key.toByteArray(Charset.forName("UTF-8")))
        // 创建一个密匙工厂
        val keyFactory = SecretKeyFactory.getInstance("DES")
        // 将DESKeySpec对象转换成SecretKey对象
        val secretKey = keyFactory.generateSecret(keySpec)
        // Cipher对象实际完成加密操作
        val cipher = Cipher.getInstance(App.instance.getString(R.string.desedepadding))
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, random)
        // 获得加密后的数据
        val retByte = cipher.doFinal(souce.toByteArray())
        return byte2hex(retByte)
    }
}

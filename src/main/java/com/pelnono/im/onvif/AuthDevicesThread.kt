/*
 * Checks on its own thread whether an RTSP server at ip, port 554, accepts userName and password
 * under Digest authentication, and reports the result through the response callback. run sends a
 * plain DESCRIBE and takes realm and nonce from the reply. It builds the digest with
 * genResponseValue and getMD5Str, then sends a second DESCRIBE that carries an Authorization
 * header. The callback gets true only when the second reply begins with a 200 status line; any
 * exception gives false. Start it with start() so the blocking socket calls stay off the caller's
 * thread.
 */
package com.pelnono.im.onvif

import com.pelnono.base.extensions.printMsg
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class AuthDevicesThread(val ip: String, val rtspUrl: String,val userName: String, val password: String,val response: (Boolean) -> Unit) : Thread() {

    private val port = 554
    private val userAgent = "LibVLC/3.0.8 (LIVE555 Streaming Media v2016.11.28)"

    private fun genDescribe(seq: Int) : String {
        return "DESCRIBE $rtspUrl RTSP/1.0\r\n" +
                "CSeq: $seq\r\n" +
                "User-Agent: $userAgent\r\n\r\n"
    }

    private fun genDescribe2(url: String, seq: Int, realmValue: String,
                             nonceValue: String, responseValue: String) : String
    {
        return "DESCRIBE $url RTSP/1.0\r\n" +
                "CSeq: $seq\r\n" +
                "Authorization: Digest username=\"" + userName + "\", realm=\"" +
                realmValue + "\", nonce=\"" + nonceValue +
                "\", uri=\"" + url +
                "\", response=\"" + responseValue + "\"\r\n" +
                "User-Agent: $userAgent\r\n\r\n"
    }

    private fun genResponseValue(realmValue: String, nonceValue: String): String
    {
        val UnTemp = "$userName:$realmValue:$password"
        val MD5Str1 = getMD5Str(UnTemp)
        // This follows the Digest scheme without qop: response = MD5(HA1:nonce:HA2), where HA1 =
        // MD5(user:realm:password) and HA2 = MD5(method:uri). The uri must match the one sent in
        // genDescribe2.
        val d2 = "DESCRIBE:$rtspUrl"
        val MD5Str2 = getMD5Str(d2)
        val TempD = "$MD5Str1:$nonceValue:$MD5Str2"
        return getMD5Str(TempD)
    }
    /**
     * 计算MD5摘要, 左侧补0至32位
     */
    private fun getMD5Str(str: String): String {
        var digest: MessageDigest? = null
        var md5Str = ""
        try {
            digest = MessageDigest.getInstance("md5")
            val bytes = digest.digest(str.toByteArray())
            // BigInteger drops leading zero bytes, so a digest that starts with 0x0a prints as 31
            // hex characters. The loop below pads it back to 32.
            md5Str = BigInteger(1, bytes).toString(16)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        var size = 32 - md5Str.length
        while (size > 0) {
            md5Str = ("0$md5Str")
            size--
        }

        return md5Str
    }

    override fun run() {
        super.run()
        var socket: Socket
        try {
            socket = Socket()
        } catch (e: Exception) {
            e.printStackTrace()
            e.message.toString().printMsg(level = 5)
            response(false)
            return
        }
        try {
            // A read that waits more than 6000 ms throws SocketTimeoutException, which the catch
            // below turns into response(false).
            socket.soTimeout = 6000
            socket.connect(InetSocketAddress(InetAddress.getByName(ip), port))
            val describe = genDescribe(2)
            socket.getOutputStream().write(describe.toByteArray())
            describe.printMsg()
            val array = ByteArray(1024)
            // A single read fills at most 1024 bytes. String(array) keeps any unused trailing zero
            // bytes, which does not matter to the substring parsing below.
            socket.getInputStream().read(array)
            val msg = String(array)
            msg.printMsg()
            // If the reply has no realm or nonce, indexing [1] throws IndexOutOfBoundsException,
            // which reports failure.
            val realmValue = msg.split("realm=\"")[1].split("\",")[0]
            val nonceValue = msg.split("nonce=\"")[1].split("\"")[0]
            val responseValue = genResponseValue(realmValue, nonceValue)
            val describe2 = genDescribe2(rtspUrl, 3, realmValue, nonceValue, responseValue)
            describe2.printMsg()
            socket.outputStream.write(describe2.toByteArray())
            // The buffer is reused without clearing, so bytes from the first reply can remain
            // after the second one. Only the prefix check on the next lines reads it.
            socket.inputStream.read(array)
            val msg2 = String(array)
            msg2.printMsg()
            val auth = msg2.startsWith("RTSP/1.0 200 OK")
            response(auth)
        } catch (e: Exception) {
            e.printStackTrace()
            e.message.toString().printMsg(level = 5)
            response(false)
        } finally {
            // The socket is closed on every path, after the callback has already run.
            socket.close()
        }
    }
}

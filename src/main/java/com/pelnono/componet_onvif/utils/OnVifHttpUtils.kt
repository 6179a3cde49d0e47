/*
 * Sends a SOAP envelope by HTTP POST and returns the response body as text. It accepts only status
 * 200; any other status raises an exception, and the connection is disconnected in every case.
 */
package com.pelnono.componet_onvif.utils

import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class OnVifHttpUtils {
    companion object {
        val instance = InstanceHolder.instance
    }

    private object InstanceHolder {
        val instance = OnVifHttpUtils()
    }


    @Throws(Exception::class)
    fun sendSoapRequest(baseUrl: String?, params: String): String {
        var result = ""
        val url = URL(baseUrl)
        val urlConn = url.openConnection() as HttpURLConnection
        urlConn.doInput = true
        urlConn.doOutput = true
        urlConn.requestMethod = "POST"
        urlConn.useCaches = false
        urlConn.instanceFollowRedirects = true
        // application/soap+xml is the SOAP 1.2 media type.
        urlConn.setRequestProperty("Content-Type", "application/soap+xml")
        urlConn.connect()
        try {
            val out = urlConn.outputStream
            // The body is encoded with the platform default charset, and use closes the output
            // stream after writing.
            out.use { it.write(params.toByteArray()) }
            // Reading responseCode waits for the server's reply to the request written above.
            Log.e("sgl", "urlConn.responseCode:" + urlConn.responseCode)
            if (urlConn.responseCode == 200) {
                val inputStream: InputStream = urlConn.inputStream
                var len: Int
                val bytes = ByteArray(1024)
                val buffer = ByteArrayOutputStream()
                // Reads 1024-byte chunks until end of stream, then decodes them together as text.
                inputStream.use { stream ->
                    while (stream.read(bytes).also { len = it } != -1) {
                        buffer.write(bytes, 0, len)
                    }
                }
                result = String(buffer.toByteArray())
            } else {
                // For example, a 401 reply raises "ResponseCodeError : 401"; the finally block
                // still disconnects.
                throw Exception("ResponseCodeError : ${urlConn.responseCode}")
            }
        } finally {
            urlConn.disconnect()
        }


        return result
    }

}

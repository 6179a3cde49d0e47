/*
 * Downloads offline messages as one binary blob and decodes it into packets. getMessageNew runs
 * the HTTP GET on a pool thread and passes the body to buildBuf. buildBuf calls readBuffers, which
 * steps past a key block at the front and then has getPacket decode packets one by one. Each
 * decoded packet goes to the result callback, followed by end on success or fail on error. The
 * callbacks run on the pool thread, not on the caller's thread.
 */
package com.pelnono.im.repository

import com.pelnono.base.App
import com.pelnono.base.AppConfig
import com.pelnono.base.extensions.executorService
import com.pelnono.im.extensions.decodePacket
import com.pelnono.im.extensions.writeToFile
import com.pelnono.im.protocol.Packet
import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import com.yh.app_core.log.Logger
import kotlinx.coroutines.GlobalScope

class OffLineApi {

    /**
     * An empty body fails at once. Otherwise a failed key-block check, or any exception while
     * reading (such as a truncated buffer), invokes fail, and only a clean pass invokes end.
     * Packets delivered before a failure stay delivered.
     */
    private fun buildBuf(bytes: ByteArray, result: (Packet) -> Unit, offLineMessageFail: () -> Unit, offlineMessageEnd: () -> Unit) {
        val copiedBuffer: ByteBuf = Unpooled.copiedBuffer(bytes)
        if (bytes.isEmpty()) {
            offLineMessageFail.invoke()
        } else {
            try {
                var keysFailed = false
                readBuffers(copiedBuffer, bytes.size, result
                        , { keysFailed = true; offLineMessageFail.invoke() })
                if (!keysFailed) offlineMessageEnd.invoke()
            } catch (e: Exception) {
                Logger.log(e.message)
                offLineMessageFail.invoke()
            }
        }
        // In develop builds, the bytes consumed so far (index 0 up to readerIndex) are copied into
        // a separate buffer and passed to writeToFile on an IO coroutine.
        if (App.getInstance().isDevelop) {
            GlobalScope.launch(Dispatchers.IO) {
                val packet =
                        copiedBuffer.copy(0, copiedBuffer.readerIndex())
                writeToFile(packet, true)
            }
        }
    }

    private fun getPacket(copiedBuffer: ByteBuf, result: (Packet) -> Unit) {
        var message: Packet?
        do {
            // decodePacket is tried only while bytes remain; a null result ends the loop.
            message = if (copiedBuffer.isReadable) copiedBuffer.decodePacket(true) else null
            // Packets whose cmd is 9 are consumed but not passed on.
            if (message != null && message.cmd != 9) {
                result.invoke(message)
            }
        } while (message != null)
    }

    private fun readBuffers(copiedBuffer: ByteBuf, total: Int, result: (Packet) -> Unit, offLineMessageFail: () -> Unit) {
        // Layout: a 4-byte key count, then 16 bytes per key (two longs), then the packets.
        var keyCount: Int = copiedBuffer.readInt()

        // The multiplication is done as Long, so a huge count cannot overflow. For example, 3 keys
        // need 48 bytes, so a 40-byte body fails here.
        if (keyCount.toLong() * 16 < total) {
            while (keyCount > 0) {
                // The keys are read only to move past the block and to log them in develop builds.
                // The first long's sign bit is cleared, so the logged id is never negative.
                val cipher = copiedBuffer.readLong() and Long.MAX_VALUE
                val ek = copiedBuffer.readLong().toString()
                keyCount--
                if (App.getInstance().isDevelop) {
                    Logger.log("离线消息 cipher chatId= $cipher ek= $ek")
                }
            }
            getPacket(copiedBuffer, result)
        } else {
            offLineMessageFail.invoke()
            App.getInstance().reportError(Throwable("离线消息异常, 钥匙串长度=$keyCount 大于 数据总长度$total"), null, 10000)
        }
    }

    /**
     * 在线程池中拉取离线消息
     */
    fun getMessageNew(offlineMessageResult: (Packet) -> Unit, offlineMessageEnd: () -> Unit, offLineMessageFail: () -> Unit) {
        Logger.log("开始拉取离线消息")
        // Runs the blocking execute call off the caller's thread.
        executorService().execute {
            Logger.log("开始拉取离线消息1")
            val url = "${AppConfig.apiBaseUrl()}" + "imhistory/offline/data"
            val request = Request.Builder()
                    .url(url)
                    .header("Authorization", App.getInstance().getUserInfo.key)
            .get()
            val call = App.getInstance().httpManager.getOkHttpClient()!!.newCall(request.build())
            // Limits the whole call, including reading the body, to 20 seconds; when it expires,
            // the thrown exception leads to fail.
            call.timeout().timeout(20, TimeUnit.SECONDS)
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    val bytes = response.body()?.bytes()
                    if (bytes != null) {
                        Logger.log("离线消息长度--》" + bytes.size)
                        buildBuf(bytes, offlineMessageResult, offLineMessageFail, offlineMessageEnd)
                    }
                } else {
                    Logger.log("离线消息接口数据失败")
                    // A failed response is closed here; on success, bytes() reads and closes the
                    // body.
                    response.close()
                    offLineMessageFail.invoke()
                }
            } catch (e: Exception) {
                Logger.log(e.message)
                offLineMessageFail.invoke()
            }
        }
    }
}

/*
 * Builds and sends instant-messaging frames to NettyTcpClient: a map is packed with MessagePack
 * and wrapped as a ':' start byte, a four-byte length, a type byte, the body and a CRLF
 * terminator. insertValue keeps false, zero and empty values out of outgoing maps, and sendAck
 * sends its acknowledgement through the same framing path. The @JvmName top-level functions only
 * forward to the extension functions.
 */
package com.pelnono.im.extensions

import android.text.TextUtils
import com.pelnono.base.App
import com.pelnono.base.extensions.getStringTag
import com.pelnono.im.netty.NettyTcpClient
import com.yh.app_core.log.Logger
import io.netty.channel.ChannelFutureListener
import java.io.IOException
import java.nio.ByteBuffer
import org.msgpack.MessagePack

/**
 * One MessagePack instance is shared by every frame built in this file.
 */
private val messagePack: MessagePack = MessagePack()

/**
 * 插入值（空值、false、0、空集合不插入）
 */
fun MutableMap<String, Any?>.insertValue(k: String, v: Any?) {
    when (v) {
        // null falls into this branch and is never stored; a Boolean is stored only when it is
        // true.
        null, is Boolean -> if (v == true)     put(k, v)
        is String -> if (!TextUtils.isEmpty(v)) put(k, v)
        is Int -> if (v != 0)  put(k, v)
        is Long -> if (v != 0L) put(k, v)
        is List<*> -> if (v.isNotEmpty()) put(k, v)
        is Map<*, *> -> if (v.isNotEmpty())  put(k, v)
        else -> put(k, v)
    }
}

/** The same insert, in the form the chat-message builders call it. */
@JvmName("insertValueInto")
fun insertValue(map: MutableMap<String, Any?>, k: String, v: Any?) = map.insertValue(k, v)

/**
 * 收到消息发送ACK
 */
fun sendAck(uniqueKey: String, recieverId: Long) {
    // The ACK goes out as frame type 0 with clientType 1, and any exception from building or
    // sending it is only logged.
    try {
        hashMapOf(
            "from" to hashMapOf(
                "key" to App.getInstance().getUserInfo.id
            ),
            "uniqueKey" to uniqueKey,
            "time" to System.currentTimeMillis(),
            "recieverId" to recieverId,
            "clientType" to 1)
            .setImSendsAll(0, ChannelFutureListener {
                Logger.log("收到消息，发送ACK")
            })
    } catch (e: Exception) {
        Logger.log("sendAck", e.message)
    }
}

@JvmName("setImSendsAllOf")
fun setImSendsAll(map: Map<String, Any?>, type: Byte, listener: ChannelFutureListener?) =
    map.setImSendsAll(type, listener)

/**
 * Im发送所有
 */
fun Map<String, Any?>.setImSendsAll(
    type: Byte,
    listener: ChannelFutureListener?
) {
    try {
        //将map转为IM发送数组
        val bytes = messagePack.write(this)

        //将要发送的长度转成一个byte数组
        val sendBytes = ByteBuffer.allocate(4).putInt(bytes.size).array()

        //声明要发送的数组
        val data = ByteArray(bytes.size + 6 + 1 + 1)

        //head
        data[0] = ':'.code.toByte()     //起始符 :
        // ByteBuffer writes big-endian, so a 10-byte body gives the length bytes 0, 0, 0, 10.
        data[1] = sendBytes[0]          //原始长度
        data[2] = sendBytes[1]          //原始长度
        data[3] = sendBytes[2]          //原始长度
        data[4] = sendBytes[3]          //原始长度
        data[5] = type                  //消息类型

        //body
        for (j in bytes.indices) {
            // The body starts at offset 6; a 10-byte body fills 6..15, and CRLF fills 16 and 17 of
            // the 18-byte array.
            data[j + 6] = bytes[j]
        }

        //end
        data[bytes.size + 6] = '\r'.code.toByte()    //结束符 \r\n
        data[bytes.size + 6 + 1] = '\n'.code.toByte()

        // A null listener is replaced with an empty one.
        NettyTcpClient.sendMsgToServer(data, listener ?: ChannelFutureListener {})
    } catch (e: IOException) {
        // Only IOException is caught here; other exceptions reach the caller.
        Logger.log(getStringTag(this), e.message)
    }
}

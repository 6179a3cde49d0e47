package com.pelnono.im.extensions

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.pelnono.base.App
import com.pelnono.im.netty.NettyTcpClient
import com.pelnono.im.protocol.Packet
import com.pelnono.type.BusinessType
import com.google.gson.Gson
import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelFuture
import io.netty.channel.ChannelFutureListener
import org.msgpack.jackson.dataformat.MessagePackFactory
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

private val msgpackMapper = ObjectMapper(MessagePackFactory())

/**
 * The unique key of a packet: ((time * 100 + command) * 4 + recall * 2 + offline), with the top bit
 * of [foot] on top.
 */
fun Long.toUkLong(cmd: Int, recall: Boolean = false, offline: Boolean = false, foot: ULong = 0UL): Long =
    (((this * 100 + cmd) * 4 + (if (recall) 2 else 0) + (if (offline) 1 else 0)).toULong() or foot).toLong()

/** Queue order: older packets first. */
fun Packet.yhTaskSortKey(): Long = ukTime

fun Packet.getUniqueKey(): String = uk.toString()

/** The chat a received packet belongs to: the group of a group packet, else the other user. */
fun Packet.getChatId(): Long =
    if (getChatType() == 5 || fromId == App.instance.getUserInfo.id) toId else fromId

/** 5 for group packets, 2 for one-to-one ones. */
fun Packet.getChatType(): Int = if (cmd == 5) 5 else 2

fun getToIds(chatId: Long): ArrayList<Long> = arrayListOf(chatId)

/** Flags of a sent packet: bit 0 read receipt wanted, bit 1 joins a share, bit 2 rings a call. */
fun Packet.getFoot(read: Boolean = true, join: Boolean = false, call: Boolean = false): Int =
    (if (read) 1 else 0) or (if (join) 2 else 0) or (if (call) 4 else 0)

/** Business and community assistant accounts (BusinessType ids and the 10000-19999 range). */
fun isAssistantUser(chatId: Long): Boolean =
    chatId in BusinessType.HG_TEAM..BusinessType.PAYMENT_REMINDER || chatId in 10000L..19999L

@JvmName("isAssistantUserId")
fun Long.isAssistantUser(): Boolean = isAssistantUser(this)

/** Reads a MessagePack map. */
fun ByteArray.decode(): Map<String, Any> =
    msgpackMapper.readValue(this, object : TypeReference<Map<String, Any>>() {})

/**
 * The body in plain bytes: as it is when the chat has no key, else AES-decrypted with the key;
 * a body the key cannot open sets decodeError.
 */
fun Packet.decrypt(body: ByteArray?): ByteArray {
    val data = body ?: ByteArray(0)
    val key = encryKey
    if (key.isNullOrEmpty()) return data
    return try {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray().copyOf(16), "AES"))
        cipher.doFinal(data)
    } catch (e: Exception) {
        decodeError = true
        data
    }
}

/** Reads one frame from the buffer, or null when none is left whole. */
fun ByteBuf.decodePacket(offline: Boolean): Packet? {
    if (readableBytes() < Packet.BASIC_LEN) return null
    return Packet.decodePacket(this)?.also { it.offline = offline }
}

/** Sends the packet with its header fields, [params] as the body and the bytes set on [Packet.body]; false when not connected. */
fun Packet.encodePacket(params: Map<String, Any?>? = null, onSent: ((ChannelFuture) -> Unit)? = null): Boolean {
    val body = HashMap<String, Any?>(params ?: map)
    body["fromId"] = fromId
    body["toIds"] = toIds
    body["uk"] = uk
    body["foot"] = foot
    if (filterIds.isNotEmpty()) body["filterIds"] = filterIds
    this.body?.let { body["body"] = it }
    map = body.filterValues { it != null }.mapValues { it.value!! }
    val buf = Unpooled.buffer()
    Packet.encodePacket(this, buf)
    val data = ByteArray(buf.readableBytes())
    buf.readBytes(data)
    return NettyTcpClient.sendMsgToServer(data, ChannelFutureListener { onSent?.invoke(it) })
}

/** Sends [packet] with the JSON object [json] as its body. */
fun encodePacket(packet: Packet, json: String, onSent: (ChannelFuture) -> Unit): Boolean {
    @Suppress("UNCHECKED_CAST")
    val params = Gson().fromJson(json, Map::class.java) as Map<String, Any?>
    return packet.encodePacket(params, onSent)
}

/** Keeps the bytes of a buffer in the app's files for the IM debug log. */
fun writeToFile(buf: ByteBuf, offline: Boolean) {
    val dir = File(App.instance.filesDir, "imlog").apply { mkdirs() }
    val bytes = ByteArray(buf.readableBytes())
    buf.getBytes(buf.readerIndex(), bytes)
    File(dir, (if (offline) "offline_" else "online_") + System.currentTimeMillis() + ".bin").writeBytes(bytes)
}

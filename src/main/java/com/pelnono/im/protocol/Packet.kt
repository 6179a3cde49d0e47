package com.pelnono.im.protocol

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.pelnono.base.extensions.getStringTag
import com.yh.app_core.log.Logger
import io.netty.buffer.ByteBuf
import org.msgpack.MessagePack
import org.msgpack.jackson.dataformat.MessagePackFactory
import java.io.IOException

/**
 * Frame layout: HEAD_DATA, 4-byte body length, command byte, body, FOOTER_DATA.
 */
@Entity(tableName = "imLogs")
class Packet {
    @Expose
    var len = 0

    @Expose
    var cmd: Int = 0
    @Expose
    var map: Map<String, Any> = HashMap()

    /** Queue status of the packet, see YhTaskStatus. */
    var status: Int = 0

    /** Sender id. */
    var fromId: Long = 0

    /** Receivers of a sent packet. */
    var toIds: ArrayList<Long> = arrayListOf()

    /** Key of the chat's end-to-end cipher; empty when the body is plain. */
    var encryKey: String? = null

    /** Receivers left out of a group packet. */
    var filterIds: ArrayList<Long> = arrayListOf()

    /** Receiver id: the user of a one-to-one packet or the group of a group packet. */
    var toId: Long = 0

    /** Unique key: server time, command and flags, see toUkLong. */
    var uk: Long = 0

    /** Read, join and call flags, see getFoot. */
    var foot: Int = 0

    var type: Int = 0

    /** Fetched with the offline messages rather than pushed on the socket. */
    var offline: Boolean = false

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /** The body as received, before decrypt and decode. */
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB)
    var body: ByteArray? = null

    /** Set by decrypt when the body cannot be read with the chat's key. */
    @Ignore
    var decodeError: Boolean = false

    /** Server time in milliseconds that uk carries. */
    val ukTime: Long
        get() = (uk and Long.MAX_VALUE) / UK_FLAGS

    /** 1 when uk marks a recall. */
    val isRecall: Long
        get() = ((uk and Long.MAX_VALUE) / 2 % 2)

    /** Key under which the packet is kept until it is handled. */
    val unikey: String
        get() = "uk_${fromId}_$uk"

    /**
     * Takes the decoded body; a body that names its sender, receiver or time fills fromId, toId and
     * uk when the frame did not.
     */
    @JvmName("applyMap")
    fun setMap(map: Map<String, Any>) {
        this.map = map
        if (fromId == 0L) fromId = (map["fromId"] ?: (map["from"] as? Map<*, *>)?.get("key"))?.toString()?.toLongOrNull() ?: 0L
        if (toId == 0L) toId = (map["toId"] ?: (map["to"] as? Map<*, *>)?.get("key"))?.toString()?.toLongOrNull() ?: 0L
        if (uk == 0L) uk = map["uk"]?.toString()?.toLongOrNull()
            ?: ((map["time"]?.toString()?.toLongOrNull() ?: 0L) * 100 + cmd) * 4
    }

    @JvmName("applyType")
    fun setType(type: Int) {
        this.type = type
    }

    @JvmName("applyBody")
    fun setBody(body: ByteArray?) {
        this.body = body
    }

    override fun toString(): String = "Packet(cmd=$cmd, fromId=$fromId, toId=$toId, uk=$uk, offline=$offline, map=$map)"

    enum class Command {

        ACK(0),

        AUTHORIZE(1),
        PEER(2),
        SYSTEM(3),
        HEARTBEAT(4),
        GROUPCHAT(5),
        ERROR(6),
        REQACK(7),
        TRENDS(8),
        STATE(9),
        MAPSHARE(10),

        OLDSYNCMYSELF(11),

        SYNCMYSELF(12),

        UNKNOWN(-1),

        PENETRATE(14); // 透传消息

        val cmd: Byte

        constructor(index: Int) {
            this.cmd = index.toByte()
        }

        companion object {

            /**
             * Maps by ordinal, not by the constructor value. The two match except UNKNOWN at
             * ordinal 13, so reordering entries changes the wire mapping.
             */
            fun toCmd(b: Byte): Command {
                val vs = Command.values()
                return if (b >= 0 && b < vs.size) vs[b.toInt()] else UNKNOWN
            }
        }

    }


    companion object {

        const val HEAD_DATA: Byte = 0x3a
        const val FOOTER_DATA: Short = 0x0d0a
        const val HEARBEAT_PACKET_BYTE: Byte = 0x00
        /**
         * Head, length, command and footer bytes: a 20-byte body gives a 28-byte frame.
         */
        const val BASIC_LEN = 8

        /** uk = ((time * 100 + command) * 4 + recall * 2 + offline) with the foot's top bit. */
        const val UK_FLAGS = 400L


        /**
         * Skips the head byte without checking it. Returns null on short input or a bad footer,
         * leaving the reader moved for the caller to rewind.
         */
        fun decodePacket(inBuf: ByteBuf): Packet? {
            inBuf.readByte()
            val packet = Packet()
            if (inBuf.readableBytes() < 4) {
                return null
            }
            packet.len = inBuf.readInt()

            packet.cmd = inBuf.readByte().toInt()
            val len = packet.len
            if (inBuf.readableBytes() < len + 2) {
                return null
            }

            val body = ByteArray(len)
            try {
                inBuf.readBytes(body)
            } catch (e: Exception) {
                return null
            }

            // For an empty or unparsable body the packet is still returned with map unset, so
            // reading map throws.
            if (inBuf.readShort() == Packet.FOOTER_DATA) {
                if (len > 0) {
                    try {
                        packet.body = body
                        packet.setMap(decode(body))
                    } catch (e: Exception) {
                        Logger.log(this.getStringTag(), e.message)
                    }

                }
            } else {
                return null
            }
            return packet
        }

        /**
         * Heartbeats never serialize map. If serialization fails, the error is thrown and no
         * frame is written.
         */
        fun encodePacket(packet: Packet, out: ByteBuf) {
            var ba: ByteArray? = null
            if (packet.cmd != Command.HEARTBEAT.cmd.toInt()) {
                try {
                    ba = MessagePack().write(packet.map)
                } catch (e: Exception) {
                    Logger.log(this.getStringTag(), e.message)
                    throw e
                }

            }
            val len = if (ba != null) ba.size else 0
            out.writeByte(Packet.HEAD_DATA.toInt())
            out.writeInt(len)
            out.writeByte(packet.cmd)
            if (ba != null) {
                out.writeBytes(ba)
            }
            out.writeShort(Packet.FOOTER_DATA.toInt())

        }

        @Throws(IOException::class)
        private fun decode(body: ByteArray): Map<String, Any> {
            val objectMapper = ObjectMapper(MessagePackFactory())
            val test = objectMapper.readValue(body, object : TypeReference<Map<String, Any>>() {

            })
            return test
        }

    }


}

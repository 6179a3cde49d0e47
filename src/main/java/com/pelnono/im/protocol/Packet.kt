package com.pelnono.im.protocol

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.annotations.Expose
import com.pelnono.base.extensions.getStringTag
import e.f.a.a
import io.netty.buffer.ByteBuf
import org.msgpack.MessagePack
import org.msgpack.jackson.dataformat.MessagePackFactory
import java.io.IOException

/**
 * Frame layout: HEAD_DATA, 4-byte body length, command byte, body, FOOTER_DATA.
 */
class Packet {
    @Expose
    private var len = 0

    @Expose
    lateinit var cmd: Command
    @Expose
    lateinit var map: Map<String, Any>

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

            packet.cmd = Command.toCmd(inBuf.readByte())
            val len = packet.len
            if (inBuf.readableBytes() < len) {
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
                        packet.map = decode(body)
                    } catch (e: Exception) {
                        a.a(this.getStringTag(), e.message)
                    }

                }
            } else {
                return null
            }
            return packet
        }

        /**
         * Heartbeats never serialize map. If serialization fails, the frame is still sent, with
         * length 0.
         */
        fun encodePacket(packet: Packet, out: ByteBuf) {
            var ba: ByteArray? = null
            if (packet.cmd != Packet.Command.HEARTBEAT) {
                try {
                    ba = MessagePack().write(packet.map)
                } catch (e: Exception) {
                    a.a(this.getStringTag(), e.message)
                }

            }
            val len = if (ba != null) ba.size else 0
            out.writeByte(Packet.HEAD_DATA.toInt())
            out.writeInt(len)
            out.writeByte(packet.cmd.cmd.toInt())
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

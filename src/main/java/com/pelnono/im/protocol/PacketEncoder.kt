/*
 * Writes each outgoing Packet as one frame through Packet.encodePacket and keeps no state, which
 * lets it be marked Sharable.
 */
package com.pelnono.im.protocol

import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.MessageToByteEncoder

@ChannelHandler.Sharable
class PacketEncoder : MessageToByteEncoder<Packet>() {
    override fun encode(context: ChannelHandlerContext?, packet: Packet?, out: ByteBuf?) {
        Packet.encodePacket(packet!!, out!!)

    }
}

/*
 * Decodes each inbound datagram in the client's frame format (type byte, big-endian length,
 * payload) into a UdpMsg and passes it to the client's readBytes callback. Malformed packets are
 * logged and dropped.
 */
package com.pelnono.im.netty

import com.pelnono.base.extensions.toJson
import com.pelnono.im.protocol.UdpMsg
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.channel.socket.DatagramPacket
import com.yh.app_core.log.Logger

class UdpClientHandler(private val client: NettyUdpClient) :
    SimpleChannelInboundHandler<DatagramPacket>() {

    @Throws(Exception::class)
    override fun channelActive(ctx: ChannelHandlerContext?) {
        super.channelActive(ctx)
        Logger.info(client.TAG,"UDP client channel is ready!")
    }

    override fun channelRead0(ctx: ChannelHandlerContext?, packet: DatagramPacket?) {
        val buf = packet?.content() ?: return
        // Five bytes is the header alone, so a shorter packet cannot hold the type and the length.
        if (buf.readableBytes() < 5) {
            Logger.error(client.TAG, "udp packet too short: ${buf.readableBytes()}")
            return
        }
        val udp = UdpMsg()
        udp.type = buf.readByte()
        val length = buf.readInt()
        // This check uses the bytes left after the header. A negative length, or one larger than
        // what remains (e.g. 10 with 6 left), drops the packet. Bytes beyond the length are
        // ignored.
        if (length < 0 || length > buf.readableBytes()) {
            Logger.error(client.TAG, "udp packet length $length does not match ${buf.readableBytes()} readable bytes")
            return
        }
        udp.length = length
        udp.content = ByteArray(udp.length)
        buf.readBytes(udp.content)
        Logger.info(client.TAG,"from updServer ${udp.toJson()}")
        client. readBytes.invoke(udp)
    }
}

package com.pelnono.im.netty

import com.pelnono.im.protocol.Packet
import com.pelnono.im.queue.YhMessageManager
import com.yh.app_core.log.Logger
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler

/**
 * The last handler of a channel: every decoded packet goes to the message queue, and a closed or
 * failed channel makes the client connect again.
 */
class NettyClientHandler(private val imsClient: NettyTcpClient, private val index: Int) :
    SimpleChannelInboundHandler<Packet>() {

    override fun channelActive(ctx: ChannelHandlerContext) {
        imsClient.onClientStatusConnectChanged(1, index)
    }

    override fun channelRead0(ctx: ChannelHandlerContext, packet: Packet) {
        imsClient.onMessageResponseClient(packet, index)
        YhMessageManager.instance.put(packet)
    }

    override fun channelInactive(ctx: ChannelHandlerContext) {
        ctx.close()
        imsClient.resetConnect()
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        Logger.error("NettyClientHandler", cause.message)
        ctx.close()
        imsClient.resetConnect()
        imsClient.onClientStatusConnectChanged(2, index)
    }
}

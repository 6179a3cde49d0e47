package com.pelnono.im.handle

import com.pelnono.im.netty.NettyTcpClient
import com.pelnono.im.utils.SocketUtils
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.handler.timeout.IdleState
import io.netty.handler.timeout.IdleStateEvent

/**
 * Sends a heartbeat when the channel has written nothing for one interval, and connects again when
 * it has read nothing for eight.
 */
class HeartbeatHandler(private val imsClient: NettyTcpClient) : ChannelInboundHandlerAdapter() {

    override fun userEventTriggered(ctx: ChannelHandlerContext, evt: Any) {
        if (evt !is IdleStateEvent) {
            super.userEventTriggered(ctx, evt)
            return
        }
        when (evt.state()) {
            IdleState.WRITER_IDLE -> NettyTcpClient.sendMsgToServer(SocketUtils.sendHeartBeating(4), ChannelFutureListener { })
            IdleState.READER_IDLE -> imsClient.resetConnect()
            else -> {}
        }
    }
}

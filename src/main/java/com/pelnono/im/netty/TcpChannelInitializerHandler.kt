/*
 * Builds each new connection's pipeline for NettyTcpClient's bootstrap as decoder, encoder, then
 * NettyClientHandler, each named by its simple class name so addHeartbeatHandler can find
 * NettyClientHandler by that name.
 */
package com.pelnono.im.netty

import com.pelnono.im.protocol.PacketDecoder
import com.pelnono.im.protocol.PacketEncoder
import io.netty.channel.Channel
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelInitializer

class TcpChannelInitializerHandler(private val imsClient: NettyTcpClient, nIndex: Int) : ChannelInitializer<Channel>() {
    private var mIndex = nIndex

    companion object {
        protected fun getEncoder(): ChannelHandler {
            return PacketEncoder()
        }

        protected fun getDecoder(): ChannelHandler {
            return PacketDecoder()
        }
    }

    /**
     * Each channel gets new decoder and encoder instances from the companion helpers.
     */
    override fun initChannel(sc: Channel) {
        val pipeline = sc.pipeline()
        pipeline.addLast(PacketDecoder::class.java.simpleName, getDecoder())
        pipeline.addLast(PacketEncoder::class.java.simpleName, getEncoder())
        pipeline.addLast(
            NettyClientHandler::class.java.simpleName,
            NettyClientHandler(imsClient, mIndex)//使用自定义的handler
        )
    }
}

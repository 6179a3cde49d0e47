/*
 * Builds each new connection's pipeline. PacketDecoder turns incoming bytes into packets, and
 * PacketEncoder handles outgoing writes. A fresh NettyClientHandler, tied to the client and index
 * given at construction, receives the decoded packets.
 */
package com.pelnono.hugou.socket.netty;

import com.pelnono.hugou.socket.protocol.PacketDecoder;
import com.pelnono.hugou.socket.protocol.PacketEncoder;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;

public class TcpChannelInitializerHandler extends ChannelInitializer<Channel> {

    private int mIndex = 0;
    private NettyTcpClient imsClient;

    public TcpChannelInitializerHandler(NettyTcpClient imsClient, int index) {
        this.imsClient = imsClient;
        this.mIndex = index;
    }

    protected static ChannelHandler getDecoder() {
        return new PacketDecoder();
    }

    protected static ChannelHandler getEncoder() {
        return new PacketEncoder();
    }

    @Override
    protected void initChannel(Channel ch) throws Exception {
        // Handlers are registered under their class simple names; addHeartbeatHandler in
        // NettyTcpClient finds NettyClientHandler by that name to insert the heartbeat handler
        // before it, so a different name would leave heartbeats out.
        ChannelPipeline pipeline = ch.pipeline();
        //包解码器
        pipeline.addLast(PacketDecoder.class.getSimpleName(), getDecoder());
        //包编码器
        pipeline.addLast(PacketEncoder.class.getSimpleName(), getEncoder());
        //自定义包解析handler
        pipeline.addLast(NettyClientHandler.class.getSimpleName(), new NettyClientHandler(imsClient, mIndex));
    }
}

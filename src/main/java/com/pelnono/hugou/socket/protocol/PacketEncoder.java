/*
 * Outbound handler that writes each Packet in the frame format through Packet.encodePacket. It
 * holds no fields, so one instance may be shared by several channels.
 */
package com.pelnono.hugou.socket.protocol;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

@ChannelHandler.Sharable
public final class PacketEncoder extends MessageToByteEncoder<Packet> {

  @Override
  protected void encode(ChannelHandlerContext channelHandlerContext, Packet packet, ByteBuf byteBuf)
      throws Exception {
    Packet.encodePacket(packet,byteBuf);
  }
}

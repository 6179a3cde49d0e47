/*
 * Splits the inbound byte stream into Packet frames for the Netty pipeline, emitting at most one
 * packet per decode call. ByteToMessageDecoder keeps calling decode while it produces output, so
 * several buffered frames are still drained. Bytes before a HEAD_DATA byte are discarded one at a
 * time.
 */
package com.pelnono.hugou.socket.protocol;

import com.yh.app_core.log.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

public final class PacketDecoder extends ByteToMessageDecoder {

  @Override
  protected void decode(ChannelHandlerContext channelHandlerContext, ByteBuf byteBuf,
      List<Object> list) throws Exception {
    decodeFrames(byteBuf, list);
  }

  /** 基于自定义协议的拆包 */
  private void decodeFrames(
      ByteBuf buf, List<Object> out) {
    try {
      // Fewer than BASIC_LEN bytes cannot hold even an empty frame, so nothing is consumed until
      // more arrive.
      if (buf.readableBytes() >= Packet.BASIC_LEN) {

        for (; ; ) {

          int startIndex = buf.readerIndex();
          buf.markReaderIndex();

          if (buf.readableBytes() <= 0) {
            return;
          }

          byte b = buf.readByte();
          if (b == Packet.HEAD_DATA) {// 是个完整response的头的开始
            buf.markReaderIndex();
            if (buf.readableBytes() >= 4) {
              int contentLenth = buf.readInt();
              // Either way the index goes back to the frame start, so decodePacket reads the head
              // again. An incomplete frame that decodePacket rejects is also rewound, leaving its
              // bytes for the next call.
              if (buf.readableBytes() + 5 < contentLenth) {
                buf.readerIndex(startIndex);
                return;
              } else {
                buf.readerIndex(startIndex);
              }
            }

            Packet packet = Packet.decodePacket(buf);

            if (packet != null) {
              out.add(packet);
              return;
            } else {
              buf.readerIndex(startIndex);
              return;
            }
          } else {
            // 一次次读，知道读到HEAD_DATA的时候才能正常往下走
            buf.resetReaderIndex();
            buf.readByte();

            if (buf.readableBytes() < Packet.BASIC_LEN) {
              return;
            }
          }
        }
      }
    } catch (Exception e) {
      // Exceptions are logged and dropped, and the reader index stays wherever it stopped.
      Logger.error(e.getMessage());
    }
  }
}

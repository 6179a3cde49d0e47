/*
 * Defines the socket's wire frame and converts between it and Packet objects. A frame is a 0x3A
 * head byte, a 4-byte big-endian body length, one command byte, a MessagePack body, and the 0x0D0A
 * footer, so an empty frame is BASIC_LEN bytes. encodePacket writes a packet into a Netty buffer.
 * decodePacket reads one frame back and returns null when the buffer holds too little, so the
 * caller can rewind and wait. Decoded bodies become a string-keyed map through Jackson with a
 * MessagePack factory.
 */
package com.pelnono.hugou.socket.protocol;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yh.app_core.log.Logger;

import io.netty.buffer.ByteBuf;

import java.io.IOException;
import java.util.Map;

import org.msgpack.MessagePack;
import org.msgpack.jackson.dataformat.MessagePackFactory;

public class Packet {

  // ~ Instance fields
  // ================================================================================================

  /** 报文协议cmd */
  private Command cmd;
  private String body;

  /** 报文体长度 */
  private int len;

  private Map<String, Object> map;

  // ~ Static fields/initializers
  // =============================================================================================
  /** 心跳包 */
  public static final byte HEARBEAT_PACKET_BYTE = 0;

  /** 报文头 */
  public static final byte HEAD_DATA = 0x3A;

  /** 报文尾 */
  public static final short FOOTER_DATA = 0x0D0A;

  /** int 和1 个 byte 报文长度、报文协议、报文尾的长度 */
  public static final int BASIC_LEN = 8;

  public Command getCmd() {
    return cmd;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public String getBody() {
    return body;
  }

  public Map<String, Object> getMap() {
    return map;
  }

  public void setMap(Map<String, Object> map) {
    this.map = map;
  }

  public enum Command {
    ACK(0),  //回执
    AUTHORIZE(1),  //认证
    PEER(2),       //单聊
    SYSTEM(3),     //群系统通知
    HEARTBEAT(4),  //心跳
    GROUPCHAT(5),  //群聊
    ERROR(6),      //报错
    REQACK(7),     //请求回执
    TRENDS(8),     //动态
    STATE(9),      //状态
    MAPSHARE(10),   //位置
    OLDSYNCMYSELF(11),//转发
    SYNCMYSELF(12),//同步设备
    UNKNOWN(-1);     //未知类型

    public final byte cmd;

    Command(int cmd) {
      this.cmd = (byte) cmd;
    }

    /** byte 转 cmd */
    public static Command toCmd(byte b) {
      // The code is looked up by array position, so the constants must stay declared in the order
      // of their codes. Any byte outside 0 to 13 gives UNKNOWN, and 13 itself also lands on
      // UNKNOWN because that is its position.
      Command[] values = Command.values();
      if (b < 0 || b >= values.length) {
        return UNKNOWN;
      }
      return values[b];
    }
  }

  public static void encodePacket(Packet packet, ByteBuf out) throws IOException {
    byte[] bytes = null;
    // 编码

    if (packet.cmd != Command.HEARTBEAT) {
      // Only map goes into the frame; the body string is never written. On failure the exception
      // is logged and rethrown before anything reaches out.
      try {
        bytes = new MessagePack().write(packet.map);
      } catch (Exception e) {
        Logger.error(e.getMessage());
        throw e;
      }

    }

    // 开始写
    final int len = bytes != null ? bytes.length : 0;
    // Heartbeats leave bytes null, so the frame goes out with length 0 and no body.
    out.writeByte(Packet.HEAD_DATA);
    out.writeInt(len);
    out.writeByte(packet.cmd.cmd);
    if (bytes != null) {
      out.writeBytes(bytes);
    }
    out.writeShort(Packet.FOOTER_DATA);

    // Only body is cleared after writing; map and cmd are left as they were.
    packet.setBody(null);

  }

  public static Packet decodePacket(ByteBuf in) {

    // 跳过报文头
    in.readByte();

    // The byte skipped above is taken as the head. PacketDecoder calls this only after finding
    // HEAD_DATA at the reader index, and it rewinds the index whenever null comes back, since each
    // null return leaves the index past whatever was read.
    Packet packet = new Packet();
    if (in.readableBytes() < 4) {
      return null;
    }
    packet.len = in.readInt();
    // 读取cmd
    packet.cmd = Packet.Command.toCmd(in.readByte());

    final int len = packet.len;
    if (in.readableBytes() < len) {
      return null;
    }
    byte[] bytes = new byte[len];
    try {
      in.readBytes(bytes);
    } catch (Exception e) {
      return null;
    }

    if (in.readableBytes() < 2) {
      return null;
    }
    if (in.readShort() != Packet.FOOTER_DATA) {
      return null;
    }

    // A zero length leaves map null. A body that fails to parse is logged, and the packet is still
    // returned with map null.
    if (len > 0) {
      try {
        packet.setMap(decode(bytes));
      } catch (Exception e) {
        Logger.error(e.getMessage());
      }
    }

    return packet;
  }

  private static Map<String, Object> decode(byte[] bytes)
      throws IOException {
    // A new mapper is built on every call.
    ObjectMapper objectMapper = new ObjectMapper(new MessagePackFactory());
    Map<String, Object> user = objectMapper
        .readValue(bytes, new TypeReference<Map<String, Object>>() {
        });

    return user;
  }
}

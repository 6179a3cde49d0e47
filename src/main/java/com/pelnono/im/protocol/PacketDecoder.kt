/*
 * Splits the incoming byte stream into Packet frames for the Netty pipeline. Each call skips bytes
 * up to a 0x3a head byte, rewinds and returns when the frame seems partial, and otherwise hands it
 * to Packet.decodePacket, adding at most one packet per call.
 */
package com.pelnono.im.protocol

import com.pelnono.base.extensions.getStringTag
import com.yh.app_core.log.Logger
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.ByteToMessageDecoder

class PacketDecoder : ByteToMessageDecoder() {

    private fun decodeFrames(inBuf: ByteBuf, out: MutableList<Any>) {
        try {
            // 可读字節數長度大于8
            if (inBuf.readableBytes() >= 8) {
                // Runs only while 8 bytes remain, because the head, the 4-byte length, the command
                // and the 2-byte footer make the smallest frame, one with an empty body.
                do {
                    val frameIndex = inBuf.readerIndex()
                    inBuf.markReaderIndex()
                    if (inBuf.readableBytes() <= 0) {
                        return
                    }
                    val b = inBuf.readByte()
                    if (b == Packet.HEAD_DATA) {
                        inBuf.markReaderIndex()
                        if (inBuf.readableBytes() >= 4) {
                            val msgLen = inBuf.readInt()
                            // readableBytes + 4 + 1 counts the bytes from the head byte on; fewer
                            // than msgLen means the frame is still arriving.
                            if ((inBuf.readableBytes() + 4 + 1) < msgLen) {
                                //半包则回滚 重建缓冲区 结束方法本次读取结束  等待下次远端再次发送的数据 和当前合并后包含一个完整包
                                inBuf.readerIndex(frameIndex)
                                return
                            } else {
                                // 回滚到帧头 继续进行包的读取
                                inBuf.readerIndex(frameIndex)
                            }
                        }
                        // A null result, from a short body or a wrong footer, rewinds to the head
                        // so the same bytes are tried on the next call.
                        val f = Packet.decodePacket(inBuf)
                        if (f != null) {
                            out.add(f)
                            return
                        } else {
                            //					半包则回滚 重建缓冲区 结束方法本次读取结束  等待下次远端再次发送的数据 和当前合并后包含一个完整包
                            inBuf.readerIndex(frameIndex)
                            return
                        }
                    } else {
                        inBuf.resetReaderIndex()
                        //需要丢弃一字节
                        inBuf.readByte()
                    }
                } while (inBuf.readableBytes() >= 8)
            }
        } catch (e: Exception) {
            Logger.log(this.getStringTag(), e.message)
        }

    }

    override fun decode(context: ChannelHandlerContext?, inBuf: ByteBuf?, out: MutableList<Any>?) {
        decodeFrames(inBuf!!, out!!)
    }

}

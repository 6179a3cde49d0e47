package com.pelnono.im.handle.base

import com.pelnono.im.model.ImSends
import com.pelnono.im.protocol.Packet

/**
 * des: 消息接收者，接收服务器的消息
 */
interface IMessageHandle {
    /**
     * Both overloads and handle return a Boolean and take the command byte, so the byte is passed
     * through every call.
     */
    fun handle(msg: Packet, cmd: Byte): Boolean

    /** Handles a packet the queue has decoded; true once it needs no retry. */
    fun businessHandle(msg: Packet): Boolean {
        handle(msg, msg.cmd.toByte())
        return true
    }

    //业务模块，接收并处理消息
    fun businessHandle(data: Map<String, Any>, cmd: Byte): Boolean
    /**
     * offline defaults to false, so callers on the live path can leave it out.
     */
    fun businessHandle(
        message: ImSends<Any>,
        cmd: Byte,
        offline: Boolean = false
    ): Boolean
}

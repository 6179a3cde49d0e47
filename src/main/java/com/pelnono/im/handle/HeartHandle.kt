/*
 * Claims heartbeat packets (command 4) without acting on them, and returns false for every other
 * command. The businessHandle overloads only log and return true.
 */
package com.pelnono.im.handle

import com.pelnono.im.handle.base.IMessageHandle
import com.pelnono.im.model.ImSends
import com.pelnono.im.protocol.Packet
import com.yh.app_core.log.Logger

/**
 * <p>
 * 心跳处理
 * </p>
 */
class HeartHandle : IMessageHandle {

    override fun businessHandle(imSends: ImSends<Any>, cmd: Byte, offline: Boolean): Boolean {
        Logger.log("businessHandleImSends")
        return true
    }

    /**
     * 业务处理
     */
    override fun businessHandle(data: Map<String, Any>, cmd: Byte): Boolean {
        Logger.log("businessHandle")
        return true
    }


    override fun handle(msg: Packet, cmd: Byte): Boolean {
        return cmd.toInt() == 4
    }
}

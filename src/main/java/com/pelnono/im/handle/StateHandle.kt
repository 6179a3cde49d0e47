/*
 * Claims state packets (command 9) by converting the packet map to JSON and reading it as ImState;
 * other commands return false. The businessHandle overloads only log and return true.
 */
package com.pelnono.im.handle

import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.extensions.toJson
import com.pelnono.im.handle.base.IMessageHandle
import com.pelnono.im.model.ImSends
import com.pelnono.im.model.ImState
import com.pelnono.im.protocol.Packet
import com.yh.app_core.log.Logger

/**
 * <p>
 * 状态处理
 * </p>
 */
class StateHandle : IMessageHandle {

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
        try {
            val map = msg.map
            if (cmd.toInt() != 9) {
                return false
            }
            // Any exception from this conversion is logged, and false is returned.
            val state = map.toJson().fromJson(ImState::class.java) as ImState

            return true
        } catch (e: Exception) {
            Logger.log(getStringTag(this),e.message)
        }
        return false
    }
}

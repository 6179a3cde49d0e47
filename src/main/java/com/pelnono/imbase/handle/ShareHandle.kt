package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.im.handle.BaseSocketHandle
import com.pelnono.im.model.ImSends
import com.pelnono.im.model.MapShare
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.chat.tips.LocationShareManager

class ShareHandle : BaseSocketHandle() {

    override val type = 10

    internal inner class ShareMsgType : TypeToken<MapShare>()

    override fun businessHandle(data: Map<String, Any>, cmd: Byte): Boolean {
        val mapShare = toJson(data).fromJson<MapShare>((ShareMsgType().type))
        /**
         * Share commands go to the location-share manager with the current user, not into the
         * message list.
         */
        LocationShareManager.instance().handleShareCommand(App.instance.getUserInfo, mapShare, true)
        return true
    }

    override fun businessHandle(imSends: ImSends<Any>, cmd: Byte, isOffLine: Boolean): Boolean {
        // Nothing is stored for this path; the pending offline queue is only flushed.
        MessageListManager.instance().flushOfflineMessages()
        return true
    }
}

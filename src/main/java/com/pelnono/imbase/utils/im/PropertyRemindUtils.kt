/*
 * Builds and saves system chat messages for property and door-access notifications. Every method
 * fills a ChatMsgTable with the same fixed chatType, type and msgStatus. Each uses the operation
 * id as both chatId and from, stores contentType as msgType, and saves through saveChatMsg. The
 * two packet-based methods take the unique key and time from the packet and keep the payload as
 * JSON in systemRemark. The sign-in and face-delete methods have no packet, so they build the key
 * from chatId and time.
 */
package com.pelnono.imbase.utils.im

import com.pelnono.base.App
import com.yh.app_core.log.Logger
import com.pelnono.base.extensions.toJson
import com.pelnono.componet_doorban.model.msg.CommunityApplyContent
import com.pelnono.componet_doorban.model.msg.OwnerRegContent
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.saveChatMsg
import com.pelnono.imdb.db.table.ChatMsgTable

/**
 * 物业申请、业主注册等 im消息的处理
 */
class PropertyRemindUtils {

    /**
     * 入住邀请通知、物业审批通知等
     */
    fun saveOwnerRegMessage(
        msg: Packet,
        imSend: ImSendMessage<OwnerRegContent>,
        contentType: Int
    ) {
        Logger.log("sgl", imSend.content?.toString())
        val chatMsg = ChatMsgTable()
        // A missing operationId puts the message under chat id 0.
        chatMsg.chatId = imSend.operationId ?: 0L
        chatMsg.chatType = 2
        chatMsg.type = 1
        chatMsg.msgType = contentType
        // The title is picked by contentType. 939 and 940 share one string resource, and any other
        // value falls to the last title.
        chatMsg.message = when (contentType) {
            926 -> {
                "物业审批业主通知"
            }
            913 -> {
                "新业主注册通知"
            }
            924 -> {
                "访客加入"
            }
            939,
            940 -> {
                App.instance.baseContext.getString(R.string.door_ban_remind)
            }
            else -> "入住邀请通知"
        }
        chatMsg.msgStatus = 2
        // The key is the packet's uk as text, so the same packet always maps to the same key.
        chatMsg.uniqueKey = msg.uk.toString()
        chatMsg.time = msg.ukTime
        chatMsg.from = chatMsg.chatId
        // 额外参数
        chatMsg.systemRemark = imSend.content?.toJson()
        saveChatMsg(chatMsg)
    }

    /**
     * 物业人员申请加入
     */
    fun saveCommunityApplyMessage(
        msg: Packet,
        imSend: ImSendMessage<CommunityApplyContent>,
        contentType: Int
    ) {
        // Same flow as saveOwnerRegMessage, but with one fixed title.
        Logger.log("sgl", imSend.content?.toString())
        val chatMsg = ChatMsgTable()
        chatMsg.chatId = imSend.operationId ?: 0L
        chatMsg.chatType = 2
        chatMsg.type = 1
        chatMsg.msgType = contentType
        chatMsg.message = "物业人员申请加入"
        chatMsg.msgStatus = 2
        chatMsg.uniqueKey = msg.uk.toString()
        chatMsg.time = msg.ukTime
        chatMsg.from = chatMsg.chatId
        // 额外参数
        chatMsg.systemRemark = imSend.content?.toJson()
        saveChatMsg(chatMsg)
    }

    /**
     * 签到记录保存
     */
    fun saveSignInRecord(contentType: Int, operationId: Long, msgTime: Long, remark: String?) {
        val chatMsg = ChatMsgTable()
        chatMsg.chatId = operationId
        chatMsg.chatType = 2
        chatMsg.type = 1
        chatMsg.msgType = contentType
        chatMsg.message = "签到记录"
        chatMsg.time = msgTime
        // The key joins chatId and time as text; for example, chatId 12 and time 345 give "12345".
        // Two records for the same id at the same time share a key.
        chatMsg.uniqueKey = chatMsg.chatId.toString() + chatMsg.time.toString()
        chatMsg.from = operationId
        chatMsg.msgStatus = 2
        // remark is stored as given, and it may be null.
        chatMsg.systemRemark = remark
        saveChatMsg(chatMsg)
    }

    /**
     * 人脸删除的提示
     */
    fun saveFaceDeleteTip(contentType: Int, operationId: Long, msgTime: Long) {
        val chatMsg = ChatMsgTable()
        chatMsg.chatId = operationId
        chatMsg.chatType = 2
        chatMsg.type = 1
        chatMsg.msgType = contentType
        // The text comes from a string resource, and no systemRemark is set.
        chatMsg.message = App.instance.baseContext.getString(R.string.del_face_tip)
        chatMsg.time = msgTime
        chatMsg.uniqueKey = chatMsg.chatId.toString() + chatMsg.time.toString()
        chatMsg.from = operationId
        chatMsg.msgStatus = 2
        saveChatMsg(chatMsg)
    }

    companion object {

        /**
         * A single shared instance, created in the private holder object.
         */
        val instance = InstanceHolder.instance
    }

    private object InstanceHolder {
        val instance = PropertyRemindUtils()

    }
}

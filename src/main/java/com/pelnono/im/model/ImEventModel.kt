package com.pelnono.im.model

/**
 * 描述：im事件的model
 */
open class ImEventModel<T> {
    var chatType = 0 //消息所属保温桶类型
    /**
     * chatType and chatingId must be read together; neither alone identifies the conversation.
     */
    var chatingId: Long =
        0 //当前所属会话ID  chatingId  和 chatType 是作为保温桶的唯一标识（chatType值需要加服务端跟客户端约定, 双人聊天为 从小到大的顺序拼接两个人的id，群聊为群id，vip_Id为 vip_group_id,提问回复为 twoAssistant_0_0,作为判断条件）
    var myUserId: Long = 0 // 用户ID
    var isChating = false // 当前是否已经处于聊天界面
    var isOffline = false
    /**
     * Null until assigned, so readers must allow an event with no payload.
     */
    var imSends: ImSends<T>? = null

    /**
     * 表示当前消息的发送时间或者最后消息发送的时间
     */
    var serverTime: Long = 0
}

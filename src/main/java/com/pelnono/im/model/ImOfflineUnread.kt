package com.pelnono.im.model

/**
 * 描述：仅供公司相关的消息接收读取，主要实现消息状态的校对
 */
class ImOfflineUnread {
    var chatType: Int = 0 //会话类型  群聊、等等会话
    /**
     * The default is -1, so a missing id reads as -1 rather than 0.
     */
    var recieverId: Long = -1 //消息所属保温桶ID  type 和 recieverId 是作为保温桶的唯一标识（type值需要加服务端跟客户端约定, 双人聊天为 从小到大的顺序拼接两个人的id，群聊为群id，vip_Id为 vip_group_id,提问回复为 twoAssistant_0_0,作为判断条件）
    var chatId: Long = 0
    var serverTime: Long = 0 //时间戳
    var number: Int = 0 //消息数量
}

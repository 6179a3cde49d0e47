package com.pelnono.im.model

import com.google.gson.annotations.Expose

/**
 * 描述：离线消息model
 */
class ImOfflineMessage {
    @Expose
    var fromuser: Long = 0

    @Expose
    var touser: Long = 0

    @Expose
    var msg: ImSends<Any>? = null

    @Expose
    var addtime: Long = 0 //时间戳

    @Expose
    var type: Int = 0 //消息所属保温桶类型

    /**
     * The default is -1 rather than 0, so a message whose JSON lacks this field reads as -1.
     */
    @Expose
    var recieverId: Long = -1 //消息所属保温桶ID  type 和 recieverId 是作为保温桶的唯一标识（type值需要加服务端跟客户端约定, 双人聊天为 从小到大的顺序拼接两个人的id，群聊为群id，vip_Id为 vip_group_id,提问回复为 twoAssistant_0_0,作为判断条件）

    @Expose
    var status: Int = 0 //0：已接收  1：已读
}

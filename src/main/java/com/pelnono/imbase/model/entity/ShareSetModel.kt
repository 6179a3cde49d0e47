/*
 * Groups mutable state for a share: user info, a map share, chat and online flags, sender and
 * receiver users and ids, server time and content type, all unset by default.
 */
package com.pelnono.imbase.model.entity

import com.pelnono.base.model.GetUserInfo
import com.pelnono.im.model.ImUser
import com.pelnono.im.model.MapShare

class ShareSetModel {
    var userInfo: GetUserInfo? = null
    var mapShare: MapShare? = null
    var isChating = false
    var isOnline = false
    var chatType = 0
    var toUser: ImUser? = null
    var fromUser: ImUser? = null
    var serverTime: Long = 0
    var isFromDeputy = false

    //消息唯一标识
    var chatObjId: Long = 0
    var recieverId: Long = 0

    //消息内容类型
    var contentType = 0
    /**
     * Lists every field, calling each nested object's own toString, so output depends on those
     * classes.
     */
    override fun toString(): String {
        return "ShareSetModel(userInfo=$userInfo, mapShare=$mapShare, isChating=$isChating, isOnline=$isOnline, chatType=$chatType, toUser=$toUser, fromUser=$fromUser, serverTime=$serverTime, isFromDeputy=$isFromDeputy, chatObjId=$chatObjId, recieverId=$recieverId, contentType=$contentType)"
    }
}

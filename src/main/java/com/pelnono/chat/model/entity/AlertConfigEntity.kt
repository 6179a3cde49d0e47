/*
 * Serializable bag of a user's alert and privacy settings: notification switches, friend-add
 * options, and lists of blocked users, stickies, collections and remarks. The nested UserEntity
 * and AddWayEntity types describe block-list entries and the add-friend options.
 */
package com.pelnono.chat.model.entity

import com.pelnono.chat.model.param.RemarkParam
import com.pelnono.imbase.model.entity.Sticky
import java.io.Serializable

class AlertConfigEntity : Serializable {
    var isNewAlert  //新消息提示  true-开，false-关
            = false
    var isShowDetails  //新消息提示 是否显示详情  true-开，false-关
            = false

    var isReceiveStranger = false
    var isVoiceAlert  //声音提醒 true-开，false-关
            = false
    var isVibrationAlert  //震动提醒 true-开，false-关
            = false
    var AddWayConfig /*可以通过什么方式添加好友*/: AddWayEntity? = null
    /**
     * Lists start empty but are typed nullable, so a deserializer may still leave them null and
     * readers must check.
     */
    var UserDisturbConfigs: ArrayList<Sticky>? = ArrayList()
    var id: Long = 0
    var userId: Long = 0
    var MyBlock: ArrayList<UserEntity>? = ArrayList()
    var WhoBlock: ArrayList<UserEntity>? = ArrayList()
    var collectionList: ArrayList<Long>? = ArrayList()
    var StickyList: ArrayList<Sticky>? = ArrayList()
    var RemarkList: ArrayList<RemarkParam>? = ArrayList()

    class UserEntity : Serializable {
        var userId: Long = 0
        var mUid: Long = 0
        var nickName: String? = null
        var avatar: String? = null
        var isNotice = false
        var mRole = 0
        var remark: String? = null
        // Equality uses only userId and the exact runtime class, so ArrayList contains or remove
        // on MyBlock and WhoBlock match users by id regardless of nickname or remark.
        override fun equals(obj: Any?): Boolean {
            return if (obj == null) {
                false
            } else if (obj.javaClass != UserEntity::class.java) {
                false
            } else {
                val model = obj as UserEntity
                model.userId == userId
            }
        }
    }

    class AddWayEntity : Serializable {
        var isHgNumber = false
        var isMobile = false
        var isQrCode = false
        var isCard = false
        var isImGroup = false
        var isTrends = false
    }
}

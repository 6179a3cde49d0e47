/*
 * Describes one row of a chat list with seven constructor properties and many body properties for
 * names, times, content, draft, unread count, mentions, enterprise, remark and session. The
 * converters registered on the class let Room read the list-typed and object-typed fields. The
 * generated data-class methods would only see constructor properties, so equals and hashCode are
 * written by hand over all twenty-eight properties. As a result, two rows that differ only in
 * unread count or draft compare unequal. A set session id alone marks a row as a grouped message.
 */
package com.pelnono.imdb.db.vo

import androidx.room.TypeConverters
import com.pelnono.base.db.converter.LongArrayListConverter
import com.pelnono.imdb.db.converter.AtListConverter
import com.pelnono.imdb.db.converter.AtUserEntityConverter
import com.pelnono.imdb.db.converter.ImRemarkConverter
import com.pelnono.imdb.db.model.ImRemarkModel

/**
 * These four converters apply while Room fills this class, which is how the list-typed atNum and
 * the object-typed remark values get read.
 */
@TypeConverters(LongArrayListConverter::class, AtUserEntityConverter::class, AtListConverter::class, ImRemarkConverter::class)
data class MsgListVo(
    var name: String? = null,
    var chatId: Long = 0L,
    var uniqueKey: String? = null,
    var layoutType: Int = 0,
    var msgType: Int = 0,//消息类型
    var top: Int = 0,//是否置顶
    var chatType:Int = 2,//会话类型
) {
    /**
     * Body properties are left out of the data-class copy() and componentN functions, so a copy
     * keeps only the seven constructor values and resets these to their defaults, for example num
     * back to 0.
     */
    var sessionGroupType: Int? = null //会话分组类型
    var avatar: String? = null
    var showName: String? = null //群组名称
    var userId: Long? = null //用户id
    var groupId: Long? = null//群组id
    var time: Long? = null //最近一条聊天记录时间
    var content: String? = null //消息内容
    var draftContent: String? = null //草稿内容
    var num: Long = 0L//需要显示的红点
    var showDraft: Int = 0//是否显示草稿
    var state= 0
    var atNum: ArrayList<Long>? = null //@我得消息id
    var disturb= false //是否是免打扰
    var enterpriseName: String? = ""//企业名称
    var enterpriseId: Long = -1//企业id
    var status:Int = 0//群状态
    var fire:Boolean= false//阅后即焚
    var type:Int = 0//消息类型
    var fromId:Long = 0L//消息产生人
    var remark: ImRemarkModel? = null//备注
    var sessionId:Long? = null
    /**
     * Compares every property, constructor and body alike, and returns false at the first
     * mismatch. Because this equals is explicit, the data class generates none of its own, so any
     * new property must be added here and in hashCode to keep the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MsgListVo) return false
        if (name != other.name) return false
        if (showName != other.showName) return false
        if (avatar != other.avatar) return false
        if (userId != other.userId) return false
        if (groupId != other.groupId) return false
        if (time != other.time) return false
        if (content != other.content) return false
        if (draftContent != other.draftContent) return false
        if (showDraft != other.showDraft) return false
        if (num != other.num) return false
        if (msgType != other.msgType) return false
        if (layoutType != other.layoutType) return false
        if (chatId != other.chatId) return false
        if (top != other.top) return false
        if (chatType != other.chatType) return false
        if (disturb != other.disturb) return false
        if (uniqueKey != other.uniqueKey) return false
        if (state != other.state) return false
        if (atNum != other.atNum) return false
        if (enterpriseName != other.enterpriseName) return false
        if (enterpriseId != other.enterpriseId) return false
        if (status != other.status) return false
        if (fire != other.fire) return false
        if (type != other.type) return false
        if (fromId != other.fromId) return false
        if (remark != other.remark) return false
        if (sessionGroupType != other.sessionGroupType) return false
        if (sessionId != other.sessionId) return false
        return true
    }

    /**
     * Folds the same twenty-eight properties in the same order with multiplier 31, where a null
     * nullable value adds 0 and an Int field adds its raw value. For example, a null name and a
     * showName of "a" give 0, then 31*0 + "a".hashCode() = 97.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (showName?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (draftContent?.hashCode() ?: 0)
        result = 31 * result + showDraft
        result = 31 * result + num.hashCode()
        result = 31 * result + msgType
        result = 31 * result + layoutType
        result = 31 * result + chatId.hashCode()
        result = 31 * result + top
        result = 31 * result + chatType
        result = 31 * result + disturb.hashCode()
        result = 31 * result + (uniqueKey?.hashCode() ?: 0)
        result = 31 * result + state
        result = 31 * result + (atNum?.hashCode() ?: 0)
        result = 31 * result + (enterpriseName?.hashCode() ?: 0)
        result = 31 * result + enterpriseId.hashCode()
        result = 31 * result + status
        result = 31 * result + fire.hashCode()
        result = 31 * result + type
        result = 31 * result + fromId.hashCode()
        result = 31 * result + (remark?.hashCode() ?: 0)
        result = 31 * result + (sessionGroupType?.hashCode() ?: 0)
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints only the seven constructor properties, so two rows that equals tells apart, for
     * example by num, can log the same text.
     */
    override fun toString(): String {
        return "MsgListVo(name=$name, chatId=$chatId, uniqueKey=$uniqueKey, layoutType=$layoutType, msgType=$msgType, top=$top, chatType=$chatType)"
    }
    /**
     * True whenever sessionId is set, whatever chatType or sessionGroupType hold.
     */
    fun isMessageGroupMessage(): Boolean {
        return sessionId != null
    }


}

/*
 * Value object for the top alert shown when a message arrives, carrying chat identity, display
 * names, avatar, content, sender and a count. Besides the constructor fields it holds a mutable
 * style, which defaults to LINE and is excluded by Room through @Ignore. A data class's generated
 * equals covers only constructor properties, so these hand-written overrides let style count.
 * chatType is compared in neither method, so two alerts that differ only in chatType are equal.
 */
package com.pelnono.base.model

import androidx.room.Ignore

/**
 * 消息列表来的消息后顶部提示消息的vo对象
 * <li>userId：用户id</li>
 * <li>chatId : 群聊或单聊chatId</li>
 * <li>chatType: chatType</li>
 * <li>name&showName:群聊或单聊名称展示的时候的两个字段</li>
 * <li>avatar:群聊或单聊头像路径</li>
 * <li>content:消息内容</li>
 * <li>num:消息个数</li>
 */
data class MsgNewAlertVo(
    var chatId: Long = 0L,
    var chatType: Int = 0,
    val name: String? = null,
    val showName: String? = null,
    val avatar: String? = null,
    var content: String? = null,
    var fromUserName: String? = null,
    val userId: Long?,
    val num: Int = 0
) {
    @Ignore
    var style: MsgAlertVoStyle = MsgAlertVoStyle.LINE
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MsgNewAlertVo) return false;
        if (this.chatId != other.chatId) return false
        if (this.name != other.name) return false
        if (this.showName != other.showName) return false
        if (this.avatar != other.avatar) return false
        if (this.content != other.content) return false
        if (this.fromUserName != other.fromUserName) return false
        if (this.userId != other.userId) return false
        if (this.num != other.num) return false
        if (this.style != other.style) return false
        return true
    }

    override fun hashCode(): Int {
        var result = chatId.hashCode()
        // Nullable fields use Kotlin's Any?.hashCode(), which returns 0 for null, so null names
        // and ids hash without throwing.
        result = 31 * result + name.hashCode()
        result = 31 * result + showName.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + fromUserName.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + num
        result = 31 * result + style.hashCode()
        return result
    }


}

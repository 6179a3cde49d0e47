package com.pelnono.base

/**
 * The conversation the chat screen has open (its chat id and chat type; 0 when none), so that
 * incoming messages and group changes can tell whether they concern the open chat.
 */
object CurrentChatHolder {

    @JvmField
    var chatId: Long = 0

    @JvmField
    var chatType: Int = 0

    val id: Long
        get() = chatId

    fun getChatId(): Long = chatId

    fun getCurrentChatId(): Long = chatId

    fun currentChatId(): Long = chatId

    fun getChatType(): Int = chatType

    fun getCurrentChatType(): Int = chatType
}

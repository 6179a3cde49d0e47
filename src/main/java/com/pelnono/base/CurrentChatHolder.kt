package com.pelnono.base

import com.pelnono.imbase.SessionState

/**
 * The chat open on screen: the chat screen marks its id and type in SessionState on resume and
 * clears them (-1) when it is destroyed.
 */
object CurrentChatHolder {
    @get:JvmName("id") val id: Long get() = SessionState.getLastTime()
    @get:JvmName("chatIdValue") val chatId: Long get() = SessionState.getLastTime()
    @get:JvmName("chatTypeValue") val chatType: Int get() = SessionState.getIndex()

    @JvmStatic fun getChatId(): Long = SessionState.getLastTime()
    @JvmStatic fun getChatType(): Int = SessionState.getIndex()
    @JvmStatic fun currentChatId(): Long = getChatId()
    @JvmStatic fun getCurrentChatId(): Long = getChatId()
    @JvmStatic fun getCurrentChatType(): Int = getChatType()
}

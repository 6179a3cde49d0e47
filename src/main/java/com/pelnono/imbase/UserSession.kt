package com.pelnono.imbase

/** The chat open on screen, as the chat screen marks it in SessionState. */
object UserSession {
    fun currentChatId(): Long = SessionState.getLastTime()
}

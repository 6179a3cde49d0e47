package com.pelnono.imbase.listener

/**
 * Chat input events: typed text on send, backspace, and emoji picks each arrive separately.
 */
interface ChatInputListener {

    /**
     * 发送
     *
     * @param message
     */
    fun send(message: String)

    /**
     * edittext删除键
     *
     */
    fun selectedBackSpace()

    /**
     * emoji
     *
     * @param emoji
     */
    fun selectedEmoji(emoji: String)
}

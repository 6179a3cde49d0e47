/*
 * Pairs a lateinit ChatMsgTable with an integer position that defaults to zero.
 */
package com.pelnono.imbase.holder

import com.pelnono.imbase.db.table.ChatMsgTable

/**
 * 带位置的聊天消息
 */
class ChatMsgIndexedHolder {
        lateinit var chatMsgTable: ChatMsgTable
        var position = 0
}

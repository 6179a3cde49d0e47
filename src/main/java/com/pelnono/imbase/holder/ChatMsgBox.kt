/*
 * Carries one ChatMsgTable in a lateinit field, set before any read.
 */
package com.pelnono.imbase.holder

import com.pelnono.imbase.db.table.ChatMsgTable

/**
 * 聊天信息容器
 */
class ChatMsgBox {
        lateinit var chatMsg: ChatMsgTable
}

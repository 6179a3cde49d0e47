/*
 * Wraps one ChatMsgTable in a lateinit field that must be assigned first.
 */
package com.pelnono.imbase.holder

import com.pelnono.imbase.db.table.ChatMsgTable

class ChatMsgWrapper {
    lateinit var chatMsg : ChatMsgTable
}

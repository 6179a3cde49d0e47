/*
 * Couples a lateinit chat message with its integer position, initially zero.
 */
package com.pelnono.imbase.holder

import com.pelnono.imbase.db.table.ChatMsgTable

class ChatMsgPositionHolder {
        lateinit var chatMsg: ChatMsgTable
        var position = 0
}

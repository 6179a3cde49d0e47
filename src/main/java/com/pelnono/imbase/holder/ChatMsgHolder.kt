/*
 * Exposes a read-only chatMsg property typed ChatMsgTable through a custom getter.
 */
package com.pelnono.imbase.holder

import com.pelnono.imbase.db.table.ChatMsgTable

class ChatMsgHolder {
    val chatMsg: ChatMsgTable
        get() = throw NullPointerException()
}

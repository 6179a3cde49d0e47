/*
 * A callback that passes one ChatMsgTable to its implementer.
 */
package com.pelnono.imbase.listener

import com.pelnono.imbase.db.table.ChatMsgTable

interface MsgReadListener {

    fun updateMsgRead(msg: ChatMsgTable)
}

/*
 * Saves the given conversation row through the message list manager, passing 4 as the second
 * argument.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imbase.db.table.MsgListTable
import com.pelnono.imbase.group.MessageListManager

object ChatActivityEvent2 : (MsgListTable) -> Unit {

    override fun invoke(invoke: MsgListTable) {
        MessageListManager.getOrCreate().saveMsgList(invoke, 4)
    }
}

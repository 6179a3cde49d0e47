/*
 * Stores a conversation-list row through MessageListManager; recallMsg passes it to
 * fetchMsgListTable as the callback that saves the rewritten row.
 */
package com.pelnono.imbase.util

import com.pelnono.imbase.db.table.MsgListTable
import com.pelnono.imbase.group.MessageListManager

object MsgListSaver : (MsgListTable) -> Unit {
    override fun invoke(p1: MsgListTable) {
        MessageListManager.getOrCreate().saveMsgList(p1)
    }

}

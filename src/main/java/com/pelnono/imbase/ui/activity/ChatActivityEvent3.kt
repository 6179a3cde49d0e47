/*
 * Clears the draft on a conversation row and saves it with the one-argument save call. A null row
 * is skipped.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imbase.db.table.MsgListTable
import com.pelnono.imbase.group.MessageListManager

object ChatActivityEvent3 : (MsgListTable?) -> Unit {

    override fun invoke(invoke: MsgListTable?) {
        invoke?.let {
            it.resetDraft()
            MessageListManager.getOrCreate().saveMsgList(it)
        }
    }
}

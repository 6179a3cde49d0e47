/*
 * Sets the notice count on a conversation row to zero and saves it through the message list
 * manager, passing 4. A null row is ignored.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imbase.db.table.MsgListTable
import com.pelnono.imbase.group.MessageListManager

object ChatActivityCloseNoticeBar1 : (MsgListTable?) -> Unit {

    override fun invoke(invoke: MsgListTable?) {
        invoke?.let {
            it.noticeNum = 0
            MessageListManager.getOrCreate().saveMsgList(it, 4)
        }
    }
}

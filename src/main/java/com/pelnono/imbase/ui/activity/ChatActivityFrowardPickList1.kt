/*
 * Orders chat messages by the string form of their ids, so an id of 10 sorts before 9.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imbase.db.table.ChatMsgTable

object ChatActivityFrowardPickList1 : Comparator<ChatMsgTable> {

    override fun compare(o1: ChatMsgTable, o2: ChatMsgTable): Int {
        return o1.id.toString().compareTo(o2.id.toString())
    }
}

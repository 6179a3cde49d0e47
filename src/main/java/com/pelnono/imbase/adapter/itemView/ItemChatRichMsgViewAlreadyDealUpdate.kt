/*
 * Writes an edited chat message row back through the database's chat message DAO update.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable

fun updateAlreadyDealMsg(chatMsg: ChatMsgTable) {
    ImDb.instance().chatMsgDao().update(
        chatMsg
    )
}

/*
 * Message-log list of MsgListTable rows, drawn through a chat and a tool item-view delegate
 * registered in init.
 */
package com.pelnono.imbase.adapter

import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.imbase.adapter.itemView.MsgLogChatItemView
import com.pelnono.imbase.adapter.itemView.MsgLogToolItemView
import com.pelnono.imbase.db.table.MsgListTable

class MsgLogAdapter : MultiItemTypeAdapter<MsgListTable>(){
    init {
        addItemViewDelegate(MsgLogChatItemView())
        addItemViewDelegate(MsgLogToolItemView())
    }
}

/*
 * Renders a generic bubble for any message that ImMessageType.isNewChatType accepts and sets only
 * its background: the left card for received messages (type 1) and the right card for all others.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.model.ImMessageType
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable

class ItemChatUnKnowView : BaseItemChatView() {
    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean = ImMessageType.isNewChatType(item.msgType)

    override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_un_know_style


    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val isReceive = chatMsg.type == 1
        holder.setBackgroundRes(R.id.rl_item_chat_style_container, if (isReceive) R.drawable.bg_card_left else R.drawable.bg_card_right)

    }
}

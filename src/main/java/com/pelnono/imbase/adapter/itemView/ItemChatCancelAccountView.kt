/*
 * Renders account-cancellation notices (msgType 106, status not 4). The remark's realMessage is
 * the main text and message is the tip.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable

class ItemChatCancelAccountView : BaseItemChatView() {
    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 106
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_cancel_account_style
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        holder.setText(R.id.tv_item_chat_cancel_text, chatMsg.remark?.realMessage)
        holder.setText(R.id.tv_item_chat_cancel_tip, chatMsg.message)
    }
}

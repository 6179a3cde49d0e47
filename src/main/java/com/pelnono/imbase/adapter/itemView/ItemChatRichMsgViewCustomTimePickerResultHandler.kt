/*
 * Forwards a time picker's Boolean result, null included, unchanged to the item view's
 * delay-result handling, along with the bound holder, model and message.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imbase.db.table.ChatMsgTable

class ItemChatRichMsgViewCustomTimePickerResultHandler(
    private val view: ItemChatRichMsgView,
    private val holder: ViewHolder,
    private val richMsgModel: YHChatRichMsgModel,
    private val chatMsg: ChatMsgTable
): (Boolean?) -> Unit{
    override fun invoke(success: Boolean?) {
        view.dealDelayResultFn(
            success, holder, richMsgModel, chatMsg
        )
    }
}

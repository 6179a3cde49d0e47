/*
 * Adapts a time picker's confirm callback to the item view's delay-result handling, turning any
 * non-null value into true and null into false.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imbase.db.table.ChatMsgTable

class ItemChatRichMsgViewCustomTimePickerConfirmHandler(
    private val view: ItemChatRichMsgView,
    private val holder: ViewHolder,
    private val richMsgModel: YHChatRichMsgModel,
    private val chatMsg: ChatMsgTable
) : (Any?) -> Unit {
    override fun invoke(isDelayed: Any?) {
        view.dealDelayResultFn(
            isDelayed != null, holder, richMsgModel, chatMsg
        )
    }
}

/*
 * Receives the apply-status result for a delay-apply message. A true result marks the message with
 * the already-dealt label, while false or null opens the time-selection popup for the same
 * message.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.model.msg.DelayApplyContent
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imbase.db.table.ChatMsgTable

class ItemChatRichMsgViewBillPayTimeResultHandler(
    private val view: ItemChatRichMsgView,
    private val holder: ViewHolder,
    private val richMsgModel: YHChatRichMsgModel,
    private val chatMsg: ChatMsgTable,
    private val delayApply: DelayApplyContent
) : (Boolean?) -> Unit {
    override fun invoke(isDelayed: Boolean?) {
        // Only an explicit true counts, so a null result is handled like false.
        if (isDelayed == true) {
            val dealState = holder.context.getString(R.string.already_deal_text)
            view.setAlreadyDealText(holder, richMsgModel, chatMsg, dealState)
        } else {
            // cmd 15 selects the card id and any other cmd the bill id; a null id is passed on as
            // an empty string.
            val delayApplyId = if (richMsgModel.cmd == 15) {
                delayApply.cardId
            } else {
                delayApply.billId
            }
            view.showSelectTimePop(
                holder, richMsgModel.cmd, delayApply.endTime, delayApplyId.orEmpty(), richMsgModel, chatMsg
            )
        }
    }
}

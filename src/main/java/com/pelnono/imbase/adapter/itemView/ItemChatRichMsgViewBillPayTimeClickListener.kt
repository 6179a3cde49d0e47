/*
 * Handles a click on a rich chat message about a delayed bill or card payment. It parses the
 * message's JSON payload, stops if the bottom label already shows the already-dealt text, and
 * otherwise asks the item view to check the apply status. The result handler it passes carries the
 * same holder, model, message and parsed content.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import android.widget.RelativeLayout

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.fromJson
import com.pelnono.componet_doorban.model.msg.DelayApplyContent
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imbase.db.table.ChatMsgTable

class ItemChatRichMsgViewBillPayTimeClickListener(
    private val richMsgModel: YHChatRichMsgModel,
    private val holder: ViewHolder,
    private val view: ItemChatRichMsgView,
    private val chatMsg: ChatMsgTable
) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        val containerRl = (v as RelativeLayout)
        (richMsgModel.objectString?.fromJson(DelayApplyContent::class.java))?.let { delayApply ->
            val bottomTxt = richMsgModel.bottomTitleText
            val alreadyDealText = holder.context.getString(R.string.already_deal_text)
            // Comparing against the localized string keeps a second click from checking again once
            // the message is marked dealt.
            if (bottomTxt == alreadyDealText) {
                return
            }
            view.checkApplyStatus(
                richMsgModel.cmd, delayApply,
                ItemChatRichMsgViewBillPayTimeResultHandler(
                    view,
                    holder,
                    richMsgModel,
                    chatMsg,
                    delayApply
                )
            )
        }
    }
}

/*
 * Starts the key validity check for a delay-apply message when its container is clicked. The JSON
 * payload is parsed, and an id and a type code are picked from the message cmd. The check
 * implementation is then fetched from the service locator for the hosting activity and called with
 * the holder's context.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.fromJson
import com.pelnono.componet_doorban.model.msg.DelayApplyContent
import com.pelnono.imbase.model.entity.YHChatRichMsgModel

import provider.ChatActivityInjector

import locator.ServiceLocator

class ItemChatRichMsgViewDelayAppDetailClickListener(
    private val richMsgModel: YHChatRichMsgModel,
    private val holder: ViewHolder
) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        val containerRl = (v as RelativeLayout)
        val delayApplyJson = richMsgModel.objectString
        val delayApplyContent = delayApplyJson?.fromJson(DelayApplyContent::class.java)
        // A null objectString skips the whole check.
        delayApplyContent?.run {
            val delayApplyId: String?
            val delayApplyType: Int
            // cmd 14 refers to a card, everything else to a bill
            if (richMsgModel.cmd != 14) {
                delayApplyId = billId
                // The mapping is fixed: cmd 14 sends cardId with type 3, and every other cmd sends
                // billId with type 2.
                delayApplyType = 2
            } else {
                delayApplyId = cardId
                delayApplyType = 3
            }
            // The cast requires holder.context to be an Activity; any other context throws a
            // ClassCastException here.
            ServiceLocator.get(
                (holder.context as Activity), ChatActivityInjector::class.java
            ).delayApplyKeyValidityTimeImpl.validateKeyValidityTime(
                holder.context,
                delayApplyId,
                delayApplyType
            )
        }
    }

}

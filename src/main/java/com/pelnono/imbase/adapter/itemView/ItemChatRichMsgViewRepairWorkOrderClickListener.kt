/*
 * Loads a repair work order when its chat message is clicked. The JSON payload gives the order id,
 * and the order is fetched through the community API with io_main scheduling. The success handler
 * opens the detail page, and the error handler shows a toast.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import android.widget.RelativeLayout

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity
import com.pelnono.imbase.model.entity.YHChatRichMsgModel

import com.pelnono.componet_doorban.repository.CommunityApi

class ItemChatRichMsgViewRepairWorkOrderClickListener(
    private val richMsgModel: YHChatRichMsgModel,
    private val holder: ViewHolder
) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        val containerRl = (v as RelativeLayout)
        val judgeMsgJson = richMsgModel.objectString
        val judgeMsgContent = judgeMsgJson?.fromJson(WorkOrderEntity::class.java)
        // With a null payload, no request is sent at all.
        if(judgeMsgContent != null) {
            CommunityApi
                .getWorkOrderById(judgeMsgContent.id)
                .io_main()
                .subscribeBy(
                    ItemChatRichMsgViewRepairWorkOrderSuccessHandler(holder),
                    ItemChatRichMsgViewRepairWorkOrderErrorHandler,
                    true
                )
        }
    }
}

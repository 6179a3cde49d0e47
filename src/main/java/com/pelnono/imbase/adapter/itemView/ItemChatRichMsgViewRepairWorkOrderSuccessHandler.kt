/*
 * Opens the work order detail activity for a fetched work order, using the holder's context; a
 * null entity opens nothing.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.activity.WorkOrderDetailActivity
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity

class ItemChatRichMsgViewRepairWorkOrderSuccessHandler(
    private val holder: ViewHolder
) : (WorkOrderEntity?) -> Unit {
    override fun invoke(entity: WorkOrderEntity?) {
        if (entity != null) {
            WorkOrderDetailActivity.startActivity(holder.context, entity)
        }
    }
}

/*
 * Receives the fetched status of a device share: 0 opens group selection, and any other value is
 * stored in the rich message and shown as handled.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.toJson
import com.pelnono.device.activity.ShareDeviceChooseGroupActivity
import com.pelnono.device.model.entity.DeviceShareEntity
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imbase.db.table.ChatMsgTable

class ShareStatusCallback(
    private val holder: ViewHolder,
    private val entity: DeviceShareEntity,
    private val chatMsg: ChatMsgTable,
    private val richMsgModel: YHChatRichMsgModel,
    private val view: ItemChatRichMsgView

) :
    (Int?) -> Unit {
    override fun invoke(p1: Int?) {
        // A null status is treated like a finished share, not as pending.
        if (p1 == null || p1 != 0) {
            entity.status = p1
            // Writing a non-null status back into objectString makes later taps stop at the status
            // check in ChatRichShareDeviceClickListener, but a null status does not.
            richMsgModel.objectString = toJson(entity)
            val text = holder.context.getString(
                when (p1) {
                    1 -> R.string.already_accept_text
                    else -> R.string.expired_text
                }
            )
            view.setAlreadyDealText(holder, richMsgModel, chatMsg, text)
        } else {
            ShareDeviceChooseGroupActivity.startActivity(
                holder.context,
                entity,
                chatMsg.uniqueKey
            )
        }
    }
}

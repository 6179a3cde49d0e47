/*
 * Handles a tap on a device-share rich message by parsing the share from the message's JSON and
 * asking the item view for that share's status. ShareStatusCallback then either opens group
 * selection or marks the message as handled.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.fromJson
import com.pelnono.device.model.entity.DeviceShareEntity
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imbase.db.table.ChatMsgTable

class ChatRichShareDeviceClickListener(
    private val richMsgModel: YHChatRichMsgModel,
    private val view: ItemChatRichMsgView,
    private val holder: ViewHolder,
    private val chatMsg: ChatMsgTable
) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        // A missing objectString yields null, so the whole tap is ignored.
        val shareEntity = richMsgModel.objectString?.let {
            fromJson<DeviceShareEntity>(it, DeviceShareEntity::class.java)
        }
        shareEntity?.let {
            // Only a share that has no status yet or is still pending can be handled
            if (it.status != null && it.status != 0) {
                return
            }
            // The stored status only screens out finished shares. Whether to proceed is decided in
            // ShareStatusCallback from the status fetched here.
            view.getShareStatus(
                it.shareId!!,
                ShareStatusCallback(
                    holder,
                    it,
                    chatMsg,
                    richMsgModel,
                    view
                )
            )
        }
    }
}

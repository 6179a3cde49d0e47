/*
 * Handles clicks on a resident registration message by decoding the stored ResidentEntity. While
 * the application is pending, it reloads the resident so AuditResidentRegisterCallback can update
 * the message before opening it. Otherwise it opens the detail screen straight from the stored
 * data.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.fromJson
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imbase.db.table.ChatMsgTable

class AuditResidentRegisterClickListener(
    private val richMsgModel: YHChatRichMsgModel,
    private val chatView: ItemChatRichMsgView,
    private val holder: ViewHolder,
    private val chatMsg: ChatMsgTable
) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        // Nothing happens when objectString is null.
        val content = richMsgModel.objectString?.let {
            fromJson(it, ResidentEntity::class.java)
        }
        if (content != null) {
            if (content.applyStatus == 0) {
                //未处理时先重新拉取住户信息
                DoorBanUtils.getInstance().loadResidentInfo(
                    content.id,
                    AuditResidentRegisterCallback(
                        content,
                        richMsgModel,
                        chatView,
                        holder,
                        chatMsg
                    )
                )
            } else {
                // Already handled, so no reload happens; a null uniqueKey is passed as an empty
                // string.
                with(chatView) { holder.intentActivity(content, chatMsg.uniqueKey.orEmpty()) }
            }
        }
    }

}

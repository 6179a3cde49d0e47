/*
 * Applies a freshly loaded resident to a registration message. It copies the latest applyStatus
 * onto the stored entity, writes it back to objectString as JSON and opens the detail screen. Once
 * the application is no longer pending, it also marks the message as handled.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.toJson
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imbase.db.table.ChatMsgTable

internal class AuditResidentRegisterCallback(
    private val ownerReg: ResidentEntity,
    private val richMsgModel: YHChatRichMsgModel,
    private val chatView: ItemChatRichMsgView,
    private val holder: ViewHolder,
    private val chatMsg: ChatMsgTable
) : Function1<ResidentEntity?, Unit> {
    override fun invoke(resident: ResidentEntity?) {
        // Status 0 is the unprocessed state, so only the screen is opened.
        if (resident != null && resident.applyStatus == 0) {
            ownerReg.applyStatus = resident.applyStatus
            richMsgModel.objectString = ownerReg.toJson()
            with(chatView) { holder.intentActivity(ownerReg, chatMsg.uniqueKey.orEmpty()) }
        } else {
            // A null resident defaults the status to 1, which picks the approved tip text; any
            // status other than 1 shows the rejected text.
            ownerReg.applyStatus = resident?.applyStatus ?: 1
            richMsgModel.objectString = ownerReg.toJson()
            with(chatView) { holder.intentActivity(ownerReg, chatMsg.uniqueKey.orEmpty()) }
            val tipText = holder.context.getString(if (ownerReg.applyStatus == 1) R.string.approved_text else R.string.rejected_text)
            chatView.setAlreadyDealText(holder, richMsgModel, chatMsg, tipText)
        }
        return
    }
}

/*
 * On a single click, decodes the rich message's JSON into an OwnerRegContent, asks DoorBanUtils to
 * load the resident by the owner registration id, and hands the result to
 * AuditResidentAuthInviteCallback, which opens the invite flow.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.fromJson
import com.pelnono.componet_doorban.model.msg.OwnerRegContent
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imdb.db.table.ChatMsgTable

class AuditResidentAuthClickListener(
    private val richMsgModel: YHChatRichMsgModel,
    private val holder: ViewHolder,
    private val chatMsg: ChatMsgTable
) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        // A null objectString leaves content null, and the click then does nothing.
        val content = richMsgModel.objectString?.let {
            fromJson(it, OwnerRegContent::class.java)
        }
        if (content != null) {
            //先拉取住户信息，再打开邀请住户页面
            DoorBanUtils.getInstance().loadResidentInfo(
                content.ownerRegister?.id,
                AuditResidentAuthInviteCallback(content, holder, chatMsg)
            )
        }
    }

}

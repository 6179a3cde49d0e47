/*
 * Handles a tap on a group-invite rich message by looking the group up by its code through
 * QrCodeHandler. GroupCodeVerifyCallback then opens the verification screen.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.imbase.model.entity.YHChatRichInviteJoinGroupModel
import com.pelnono.imbase.group.QrCodeHandler

class ChatRichInviteJoinGroupClickListener(
    private val inviteJoinGroupModel: YHChatRichInviteJoinGroupModel,
    private val holder: ViewHolder
) :
    SingleClickListener() {
    override fun onSingleClick(v: View) {
        // Strip the "02_" prefix to get the plain group code
        val groupCode = inviteJoinGroupModel.code?.removePrefix("02_") ?: ""
        QrCodeHandler.getInstance().fetchGroupByCode(
            groupCode, GroupCodeVerifyCallback(
                holder, groupCode
            )
        )
    }
}

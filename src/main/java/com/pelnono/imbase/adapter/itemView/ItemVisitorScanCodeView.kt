/*
 * Renders type 924 messages as a card with the message text as its title. When systemRemark parses
 * as OwnerRegContent, the card also shows the owner's name, community and avatar.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.componet_doorban.model.msg.OwnerRegContent
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.media.extensions.resolveLocalPath

class ItemVisitorScanCodeView : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_card_tag_cell
    }

    override fun convertChatMsgStyleView(
        holder: ViewHolder,
        chatMsg: ChatMsgTable,
        position: Int
    ) {
        holder.setText(R.id.tv_card_tag_title, chatMsg.message)
        val ownerRegBody = chatMsg.systemRemark?.fromJson<OwnerRegContent>()
        if (ownerRegBody != null){
            holder.setText(R.id.tv_card_tag_name, ownerRegBody.owner?.ownerName)
            holder.setText(R.id.tv_card_tag_name_sub, ownerRegBody.owner?.communityName)
            // The avatar path comes from ownerRegister, while the name and community come from
            // owner. The default avatar drawable is passed as the fallback image.
            holder.setImage(
                R.id.iv_card_tag_avatar,
                ownerRegBody.ownerRegister?.ownerAvatar?.resolveLocalPath(),
                R.drawable.img_default_avatar
            )
        }
        // The reason line is made visible with fixed text, even when parsing fails.
        holder.setVisible(R.id.tv_apply_reason, true)
        holder.setText(R.id.tv_apply_reason, "通过扫码专属门禁二维码获得钥匙")

    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgType == 924
    }
}

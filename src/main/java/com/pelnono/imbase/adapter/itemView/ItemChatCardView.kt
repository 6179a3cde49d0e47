/*
 * Renders business-card messages (msgType 5, status not 4) as a bubble with the card owner's
 * avatar and name, and opens the user card screen on tap. type 1 means a left bubble and picks the
 * background. Unread burn-after-reading cards on the left hide the card behind a tip. A card with
 * an invalid flag or no remark shows a blank avatar and a generic label.
 */
package com.pelnono.imbase.adapter.itemView

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.invisible
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visible
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.ui.activity.addressbook.UserCardActivity
import com.pelnono.user.avatar.AvatarHelper

/**
 * 名片消息item
 */
class ItemChatCardView : BaseItemChatView() {

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 5
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        // Only an explicit invalid flag stops the tap. With no remark, the screen still opens with
        // user id 0 and null names.
        if (chatMsg.remark?.isInvalidCard == true) {
            return
        }
        UserCardActivity.startActivity(
            holder.context, chatMsg.remark?.cardUserId ?: 0L, chatMsg.remark?.cardNickName,
            chatMsg.remark?.cardAvatar, chatMsg.remark?.cardNickName, 4, chatMsg
        )
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_card_style
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val ivHead = holder.getView<ImageView>(R.id.iv_item_chat_card_avatar)
        val tvName = holder.getView<TextView>(R.id.tv_item_chat_card_name)
        val code = chatMsg.type
        val isLeft = code == 1

        holder.setBackgroundRes(
            R.id.rl_item_chat_style_container,
            if (isLeft) R.drawable.bg_card_left else R.drawable.bg_card_right
        )
        val dName = holder.context.getString(R.string.business_card)
        val llCard = holder.getView<LinearLayout>(R.id.ll_item_chat_card)
        // Binds only when the remark exists and is marked valid.
        if (chatMsg.remark?.isInvalidCard == false) {
            AvatarHelper.bindAvatarAndName(chatMsg.remark?.cardUserId ?: 0L, ivHead, tvName)
        }

        //阅后即焚消息 左
        if (isLeft && chatMsg.isFire && chatMsg.read == 0) {
            llCard.invisible()
            // Replaces the bubble background set above with a plain rounded one.
            holder.setBackgroundRes(R.id.rl_item_chat_style_container, R.drawable.bg_radius_4)
            holder.setVisible(R.id.tv_item_chat_fire_tip, true)
        } else {
            llCard.visible()
            holder.setVisible(R.id.tv_item_chat_fire_tip, false)
        }

        // Comparing with != false catches both an invalid card and a missing remark, the cases
        // skipped by the binding above.
        if (chatMsg.remark?.isInvalidCard != false) {
            ivHead.loadAvatar("")
            tvName.text = dName
        }
    }
}

/*
 * Renders a chat message as a business-card bubble. The adapter picks this view for messages with
 * msgType 502 whose msgStatus is not 4. The card background is chosen from chatMsg.type, and the
 * avatar, name, enterprise subtitle and position label are filled from a locally fetched profile
 * keyed by the remark's cardUserId. A tap runs the base click handling, then opens the card detail
 * screen with the remark's cardReferrerUserId.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.nameCard.NameCardDetailActivity
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.user.utils.UserCheckUtils

class ItemChatNameCardView : BaseItemChatView() {
    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val itemAvatar = holder.getView<ImageView>(R.id.item_avatar)
        val itemTitle = holder.getView<TextView>(R.id.item_title)
        val itemSubTitle = holder.getView<TextView>(R.id.item_sub_title)
        val topTitle = holder.getView<TextView>(R.id.top_title)
        val flowLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        topTitle.setText(R.string.business_card)
        // Only type 1 gets the left card background; every other value, such as 0 or 2, gets the
        // right one.
        val isLeft = chatMsg.type == 1
        holder.setBackgroundRes(
            R.id.rl_item_chat_style_container,
            if (isLeft) R.drawable.bg_card_left else R.drawable.bg_card_right
        )

        chatMsg.remark?.apply {
            // Load the card user's profile and fill the card with it
            UserCheckUtils.getInstance().fetchUserByLocal(cardUserId ?: 0L) {
                itemAvatar.loadAvatar(it.Avatar)
                itemTitle.setText(it.NickName)
                // Both branches set visibility, so a reused holder does not keep the subtitle
                // state of an earlier message.
                if (TextUtils.isEmpty(it.EnterpriseName)) {
                    itemSubTitle.gone()
                } else {
                    itemSubTitle.visible()
                    itemSubTitle.setText(it.EnterpriseName)
                }
                if (!TextUtils.isEmpty(it.position)) {
                    val listLabel = ArrayList<LabelModel>()
                    listLabel.add(LabelModel(it.position ?: ""))
                    flowLayout.insertViews(listLabel)
                }
            }
        }
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_flex
    }


    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        // The holder context is cast to Activity, so a non-Activity context throws here, and a
        // null remark passes a null id.
        NameCardDetailActivity.startActivity(holder.context as Activity, chatMsg.remark?.cardReferrerUserId)
    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        // Both conditions must hold: msgType 502 with msgStatus 4 is rejected.
        return item.msgStatus != 4 && item.msgType == 502
    }
}

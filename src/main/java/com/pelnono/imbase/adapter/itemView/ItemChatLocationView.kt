/*
 * Shows a location message (msgType 1, unless msgStatus is 4) as a card with a place name and an
 * address, and opens a map screen on tap. Binding picks between showing the place details and
 * hiding them for an unread incoming fire message. A tap requires a network connection and a
 * passed checkLocation before MapSeeLocationActivity starts with the message.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.checkLocation
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.ui.activity.MapSeeLocationActivity

/**
 * 位置分享样式
 */

class ItemChatLocationView : BaseItemChatView() {

    override fun isForViewType(item:ChatMsgTable, position:Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 1
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_location_style
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val isSelf = chatMsg.type != 1
        // A card background is always set first; the unread fire case below then replaces it.
        holder.setBackgroundRes(R.id.rl_item_chat_style_container, if(isSelf) R.drawable.bg_card_right else R.drawable.bg_card_left)

        // Own messages and incoming non-fire messages always show their details, whatever read
        // says.
        if(isSelf || !chatMsg.isFire) {
            holder.setVisibleOrInvisible(R.id.ll_item_chat_location, true)
            holder.setText(R.id.tv_item_chat_location_title, chatMsg.remark?.locationName)
            holder.setText(R.id.tv_item_chat_location_desc, chatMsg.remark?.address)
        } else if (chatMsg.isFire && chatMsg.read == 0) {
            // Invisible rather than gone, so the bubble keeps the details' space while the content
            // stays hidden.
            holder.setVisibleOrInvisible(R.id.ll_item_chat_location, false)
            holder.setBackgroundRes(R.id.rl_item_chat_style_container, R.drawable.bg_radius_4)
            holder.setVisible(R.id.tv_item_chat_fire_tip, true)
        } else {
            holder.setVisibleOrInvisible(R.id.ll_item_chat_location, true)
            holder.setText(R.id.tv_item_chat_location_title, chatMsg.remark?.locationName)
            holder.setText(R.id.tv_item_chat_location_desc, chatMsg.remark?.address)
        }
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        // When offline, a snackbar is shown and the map is not opened.
        if (!NetworkUtils.isConnected(holder.context)) {
            SnackBarUtils.showSnackBarRes(R.string.error_net_hint)
        } else {
            (holder.context as Activity).checkLocation(
                {
                    // Runs only from checkLocation's first callback; the second callback is empty,
                    // so nothing happens on that path.
                    MapSeeLocationActivity.startActivity(holder.context, chatMsg)
                },
                {})
        }
    }
}

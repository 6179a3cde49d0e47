/*
 * Renders voice message bubbles (msgType 3, msgStatus not 4) and plays them through the shared
 * VoicePlayer when tapped. Each bind stores the holder in VoicePlayer.viewHolders under the
 * message's uniqueKey and then calls refreshHolder, so the player can reach the current view for a
 * message after the list rebinds. The rest of the bind resets the play icon and timers, and hides
 * the audio controls of unread burn-after-reading messages.
 */
package com.pelnono.imbase.adapter.itemView

import android.widget.RelativeLayout
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.voiceTime
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.group.VoicePlayer
import com.yh.app_core.log.Logger

class ItemChatVoiceView : BaseItemChatView() {
    override fun isForViewType(item: ChatMsgTable, position: Int) = item.msgStatus != 4 && item.msgType == 3


    override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_voice_style


    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        VoicePlayer.getInstance().playVoice(chatMsg, holder)
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        Logger.log("sgl","size===="+holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container).childCount)
        val isReceive = chatMsg.type == 1
        holder.itemView.tag = chatMsg.id
        // Any earlier holder for the same key is replaced. A null uniqueKey is stored under the
        // empty string, so all such messages share one entry.
        if (null != VoicePlayer.getInstance().viewHolders[chatMsg.uniqueKey]) {
            VoicePlayer.getInstance().viewHolders.remove(chatMsg.uniqueKey)
        }
        VoicePlayer.getInstance().viewHolders[chatMsg.uniqueKey ?: ""] = holder //缓存
        // refreshHolder runs after the map is updated, so it sees this holder.
        VoicePlayer.getInstance().refreshHolder()
        holder.setBackgroundRes(R.id.rl_item_chat_style_container, 0)
        holder.setBackgroundRes(R.id.ll_item_chat_voice_container, if (isReceive) R.drawable.bg_chat_left_message else R.drawable.bg_chat_right_message)
        if (isReceive && chatMsg.isFire && chatMsg.read == 0) {
            holder.setVisibleOrInvisible(R.id.ll_item_chat_voice_parent, false)
            holder.setBackgroundRes(R.id.rl_item_chat_style_container, R.drawable.bg_radius_4)
            holder.setVisible(R.id.tv_item_chat_fire_tip, true)
        } else {
            holder.setVisibleOrInvisible(R.id.ll_item_chat_voice_parent, true)
        }
        // The state icon and the played seconds go back to play and zero on every bind. The total
        // length uses remark.duration, or 0 when there is none.
        holder.setImageResource(R.id.iv_item_chat_voice_state, R.drawable.icon_voice_play)
        holder.setText(R.id.tv_item_chat_seconds_play, voiceTime(0))
        holder.setText(R.id.tv_item_chat_seconds, voiceTime(chatMsg.remark?.duration ?: 0))
        // The unread marker shows only for received messages whose read equals 0.
        holder.setVisible(R.id.tv_item_chat_voice_unread, isReceive && chatMsg.read == 0)
    }
}

/*
 * Binds each emoji key to its static image and reports taps to the keyboard listener.
 */
package com.pelnono.imbase.widget.kbview.emoji

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.imbase.widget.emotion.EmotionUtils
import com.pelnono.imbase.widget.kbview.TabChatKbViewListener

class ChatEmojiViewAdapter : BaseNormalAdapter<String>(R.layout.item_emoji_menu) {
    var listener: TabChatKbViewListener? = null
    override fun bindViewHolder(holder: ViewHolder, item: String, position: Int) {
        val emoji = list[position]
        // A key missing from the static map leaves the cell's image unchanged, but its click still
        // reports the key.
        EmotionUtils.getEmotionStaticMap()[emoji]?.let { emojiId ->
            holder.setImageResource(R.id.iv_emoji_cell, emojiId)
        }
        holder.itemView.setOnClickListener {
            listener?.selectedEmoji(emoji)
        }
    }
}

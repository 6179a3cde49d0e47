/*
 * Renders text bubbles for messages with msgType 22 and msgStatus other than 4, using the same
 * burn-after-reading text logic as the plain text item. convertChatMsgStyleView styles URLs and
 * digit runs as links, then hands off to setFireStyleView, which either shows the content or a
 * placeholder. Unlike the plain text item, it attaches no click, long-press or link-tap listeners.
 */
package com.pelnono.imbase.adapter.itemView

import androidx.core.content.ContextCompat
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.widget.emotion.GifTextView
import com.pelnono.thirdlib.autolinklibrary.AutoLinkMode

class ItemChatVideoTextView : BaseItemChatView() {
    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean = item.msgStatus != 4 && item.msgType == 22

    override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_video_text_style


    private fun setFireStyleView(
        chatMsg: ChatMsgTable,
        mTvChatText: GifTextView,
        holder: ViewHolder,
        isReceive: Boolean
    ) {
        if (isReceive) {//接收到消息
            if (chatMsg.isFire && chatMsg.read == 1) { //阅后即焚消息
                val realMessage = chatMsg.remark?.realMessage
                mTvChatText.text = realMessage
                mTvChatText.setSpanText(realMessage, false, 24)
            } else {
                // A fire message whose read is not 1 shows the new_message string. A non-fire
                // message shows message directly.
                val text = if (chatMsg.isFire) holder.context.getString(R.string.new_message) else chatMsg.message
                mTvChatText.text = text
                mTvChatText.setSpanText(text, false, 24)
            }
        } else {
            setSendView(chatMsg,mTvChatText)
        }
    }

    private fun setSendView(chatMsg: ChatMsgTable, mTvChatText: GifTextView) {
        // A fire message without a remark falls back to message.
        val realMessage = if (chatMsg.isFire && chatMsg.remark != null) {
            chatMsg.remark?.realMessage
        } else {
            chatMsg.message
        }
        mTvChatText.text = realMessage
        mTvChatText.setSpanText(realMessage, false, 24)
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val isReceive = chatMsg.type == 1
        val tvText = holder.getView<GifTextView>(R.id.tv_item_chat_msg_text)
        tvText.addAutoLinkMode(AutoLinkMode.MODE_URL, AutoLinkMode.MODE_CUSTOM)
        tvText.setUrlModeColor(ContextCompat.getColor(holder.context,R.color.color_3296FA))
        tvText.setCustomModeColor(ContextCompat.getColor(holder.context,R.color.color_3296FA))
        // Digit runs of three or more characters are styled as custom links.
        tvText.setCustomRegex("[0-9]{3,}")
        setFireStyleView(chatMsg, tvText, holder, isReceive)
    }
}

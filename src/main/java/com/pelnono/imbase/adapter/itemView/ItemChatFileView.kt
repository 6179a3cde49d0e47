/*
 * Renders file messages (msgType 11, status not 4) as a bubble showing the file name, a formatted
 * size and a type icon. Tapping opens the file info screen for the message's remark.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.string2FitMemorySize
import com.pelnono.base.util.FileIconMapper
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.ui.activity.FileInfoActivity

class ItemChatFileView : BaseItemChatView() {
    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 11
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_file_style
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        // type 1 means a received message, drawn with the left bubble.
        val isLeft = chatMsg.type == 1
        holder.setBackgroundRes(
            R.id.rl_item_chat_style_container,
            if (isLeft) R.drawable.bg_card_left else R.drawable.bg_card_right
        )
        holder.setText(R.id.tv_item_chat_fileName, chatMsg.remark?.fileName)
        holder.setText(R.id.tv_item_chat_fileSize, string2FitMemorySize(chatMsg.remark?.fileSize))
        // The icon is picked from fileType, MIME type and name. When there is no remark it falls
        // back to 0 and empty strings.
        holder.setBackgroundRes(
            R.id.iv_item_chat_fileType,
            FileIconMapper
                .getIconForCategory(
                    chatMsg.remark?.fileType ?: 0,
                    chatMsg.remark?.fileMime ?: "",
                    chatMsg.remark?.fileName ?: ""
                )
        )
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        // With no remark the base click handling still runs, but no screen opens.
        chatMsg.remark?.let { FileInfoActivity.startActivity(holder.context, it) }
    }

}

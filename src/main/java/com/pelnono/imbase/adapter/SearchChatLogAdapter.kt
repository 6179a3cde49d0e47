/*
 * Shows chat-message search hits as rows of avatar, name, time and message, with searchContent
 * highlighted in the message, and opens the chat at the tapped message. The row's name and avatar
 * come from the current user for messages with type 2, from the sender for chatType 5, and from
 * peer otherwise. On tap, roomIoMain runs the index query for the message and hands its result to
 * ChatActivity.
 */
package com.pelnono.imbase.adapter

import androidx.core.content.ContextCompat

import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.chatMsgTimeFormat
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.util.KeywordHighlighter
import com.pelnono.imbase.R
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.ui.activity.ChatActivity

import com.yh.app_core.log.Logger

class SearchChatLogAdapter(): BaseNormalAdapter<ChatMsgTable>(R.layout.item_search_chatlog, ArrayList()) {
    /**
     * This is read at bind time, so a new value only shows on rows bound after it is set; a null
     * value is passed to the highlighter unchanged.
     */
    var searchContent: String? = null
    override fun bindViewHolder(holder: ViewHolder, item: ChatMsgTable, position: Int) {
        val headImg: String?
        val name: String?
        // The other side of a one-to-one chat: the receiver of what this user sent, else the sender.
        val peer = if (item.type == 2) item.to else item.from
        if (item.type == 2) { //自己发的
            headImg = App.instance.getUserInfo.avatar
            name = App.instance.getUserInfo.nickName
        } else if (item.chatType == 5) { //群聊
            headImg = item.from?.avatar
            name = item.from?.name
        } else {
            headImg = peer?.avatar
            name = peer?.name
        }
        holder.setText(R.id.tv_search_name, name)
        holder.setText(R.id.tv_search_time, item.time.chatMsgTimeFormat())
        holder.setImage(R.id.ic_head, headImg ?: "")

        val highlightedText = KeywordHighlighter.instance.highlightKeyword(
            ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff),//相应颜色不影响源字符串，只影响搜索关键字
            item.message,//源字符串
            searchContent//需要匹配的关键词
        )
        holder.setText(R.id.tv_content, highlightedText)
        holder.setClickListener(R.id.rl_search_log_container) {
            // queryCountIndex takes the chatId, chatType and message id and yields the index that
            // ChatActivity receives, so the chat can open at this message. The chat title and
            // avatar always come from peer, with empty strings when they are null, even for a
            // group row whose shown name is the sender's.
            roomIoMain({
                ImDb.instance().chatMsgDao().queryCountIndex(item.chatId, item.chatType, item.id)
            }, { index ->
                Logger.log("sgl", "index=======$index")

                ChatActivity.startActivity(holder.context, item.chatId, peer?.name ?: "", peer?.avatar ?: "", true, index, item.chatType)
            })
        }
    }

}

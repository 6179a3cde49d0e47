/*
 * Renders system messages (msgType 101, any status) as one line of text that may contain tappable
 * user names. convert parses the message's systemRemark JSON with the app-wide Gson. When that
 * yields a user list, ChatMenuHelper builds linked text; otherwise the raw message is shown. Like
 * the recall row, it shows its own time header by comparing each message with the previous one in
 * datas, which must match the adapter's list and order.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.chatMsgTimeFormat
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.group.ChatMenuHelper
import com.pelnono.imbase.model.entity.ImSystemRemarkModel

/**
 * 系统消息聊天内容样式
 */

class ItemChatSystemView(private var datas: List<ChatMsgTable>) :ItemViewDelegate<ChatMsgTable> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_chat_system_for_link
    }

    override fun isForViewType(item:ChatMsgTable, position:Int): Boolean {
        return item.msgType == 101
    }

    override fun convert(holder: ViewHolder, item: ChatMsgTable, position: Int) {
        val tvSystemMsgLink = holder.getView<TextView>(R.id.tv_system_msg_link)
        // Set before any text is assigned, so clickable spans in the text receive taps.
        tvSystemMsgLink.movementMethod = LinkMovementMethod.getInstance()
        val chatMsgRemarkStr = item.systemRemark
        // Gson returns null for null input, and malformed JSON throws from here.
        val remark = App.instance.gson.fromJson(chatMsgRemarkStr, ImSystemRemarkModel::class.java)
        // With no parsed remark, the plain message text is used.
        if (remark == null) {
            tvSystemMsgLink.text = item.message
        } else {
            val userIdNickNames = remark.userInfoList
            // A null or empty user list also falls back to the plain message.
            if (userIdNickNames != null && userIdNickNames.size > 0) {
                val systemMessage = remark.systemExtendMsg
                tvSystemMsgLink.movementMethod = LinkMovementMethod.getInstance()
                // Needs an Activity context because of the cast. systemType comes from a second
                // parse of the same JSON string, and chatType is passed through.
                val spannableString = ChatMenuHelper.linkifyUserNames(holder.context as Activity,
                    systemMessage,
                    App.instance.gson.fromJson(chatMsgRemarkStr, ImSystemRemarkModel::class.java).systemType,
                    userIdNickNames,
                    item.chatType)
                // BufferType.SPANNABLE keeps the spans so that LinkMovementMethod can dispatch
                // clicks on the names.
                tvSystemMsgLink.setText(spannableString, TextView.BufferType.SPANNABLE)
            } else {
                tvSystemMsgLink.text = item.message
            }
        }
        // The time header is decided after the text, by comparing with the previous row in datas.
        setIsNeedShowTimeView(holder, item, position)
    }

    /**
     * 获取指定位置数据
     *
     * @param position
     * @return
     */
    private fun getItem(position: Int): ChatMsgTable {
        // Throws if position is outside datas.
        return datas[position]
    }

    /**
     * 是否显示该条消息的时间
     *
     * @param position
     * @param next
     * @return
     */
    private fun isShowTime(next: Long, position: Int): Boolean {
        // The first row always shows its time.
        if (position == 0) {
            return true
        }
        val last = getItem(position - 1).time
        // The time shows only when the gap from the previous row is more than 300000 ms; a gap of
        // exactly five minutes stays hidden.
        return Math.abs(next - last) > 1000L * 60 * 5
    }

    /**
     * 设置是否需要显示时间view
     */
    private fun setIsNeedShowTimeView(holder: ViewHolder, item: ChatMsgTable, position: Int) {
        val tvChatTime = holder.getView<TextView>(R.id.tv_chat_time)
        // Visibility is reassigned on every bind, so reused views do not keep an old header.
        tvChatTime.visibility = if (isShowTime(item.time, position)) View.VISIBLE else View.GONE
        if (tvChatTime.visibility == View.VISIBLE) {
            tvChatTime.text = item.time.chatMsgTimeFormat()
        }
    }
}

/*
 * Renders recalled messages (msgStatus 4) as a system-style line. It implements ItemViewDelegate
 * directly and does not extend BaseItemChatView, and it manages its own time header. convert picks
 * the recall text by sender and chat type, shows the re-edit link only for the user's own msgType
 * 9 messages, and a re-edit click posts a ChatMsgWrapper carrying the message on EventBus. The
 * datas list is indexed by adapter position, so it must be the same list, in the same order, that
 * the adapter displays.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import android.widget.TextView
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.chatMsgTimeFormat
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.holder.ChatMsgWrapper
import org.greenrobot.eventbus.EventBus

/**
 * 消息撤回样式
 */

class ItemChatReCallView(private var datas: ArrayList<ChatMsgTable>) :ItemViewDelegate<ChatMsgTable> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_chat_system_recall
    }

    override fun isForViewType(item:ChatMsgTable, position:Int): Boolean {
        return item.msgStatus == 4
    }

    override fun convert(holder: ViewHolder, item: ChatMsgTable, position: Int) {
        val tvRecallMsg = holder.getView<TextView>(R.id.tv_recall_msg)
        val tvReEdit = holder.getView<TextView>(R.id.tv_reEdit)
        val recallTipFormat = holder.context.getString(R.string.chat_recall_tip)

        // Messages with type 2 are treated as recalled by the user.
        if(item.type == 2) {
            tvRecallMsg.text = String.format(recallTipFormat, holder.context.getString(R.string.chat_reCall_from_me))
            if(item.msgType == 9) {
                tvReEdit.visibility = View.VISIBLE
            } else {
                tvReEdit.visibility = View.GONE
            }
        } else {
            //是群聊
            if (item.chatType == 5) {
                // In a group chat (chatType 5), the sender's name goes into the recall tip.
                val formatTipStr = String.format(recallTipFormat, item.from?.name)
                tvRecallMsg.text = formatTipStr
            } else {
                tvRecallMsg.text = String.format(recallTipFormat, holder.context.getString(R.string.chat_reCall_from_other))
            }
            tvReEdit.visibility = View.GONE
        }

        // Runs after the recall text is set; it reads the previous row from datas.
        setIsNeedShowTimeView(holder, item, position)
        // The lambda captures the item of this bind, so the posted event carries the message
        // currently shown in this row.
        holder.setClickListener(R.id.tv_reEdit) {
            val event = ChatMsgWrapper()
            event.chatMsg = item
            EventBus.getDefault().post(event)
        }
    }

    /**
     * 获取指定位置数据
     *
     * @param position
     * @return
     */
    private fun getItem(position: Int): ChatMsgTable {
        // Throws if position is outside datas, so datas must stay in step with the adapter.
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
        // The first row always shows its time, since it has no previous row to compare.
        if (position == 0) {
            return true
        }
        val last = getItem(position - 1).time
        // Five minutes is 300000 ms. With a previous row at 1000000 and this row at 1300000, the
        // gap is exactly 300000, which is not greater, so the time is hidden. At 1300001 it shows.
        // abs makes the order of the two times irrelevant.
        return Math.abs(next - last) > 1000L * 60 * 5
    }

    /**
     * 设置是否需要显示时间view
     */
    private fun setIsNeedShowTimeView(holder: ViewHolder, item: ChatMsgTable, position: Int) {
        val tvChatTime = holder.getView<TextView>(R.id.tv_chat_time)
        // The visibility is set on every bind, so a reused view does not keep a stale header.
        tvChatTime.visibility = if (isShowTime(item.time, position)) View.VISIBLE else View.GONE
        if (tvChatTime.visibility == View.VISIBLE) {
            tvChatTime.text = item.time.chatMsgTimeFormat()
        }
    }
}

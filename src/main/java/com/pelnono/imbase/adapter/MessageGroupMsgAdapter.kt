package com.pelnono.imbase.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.leo.paging_ktx.PagingDataAdapterKtx
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.utils.TimeUtil
import com.pelnono.imbase.R
import com.pelnono.imbase.helper.popMenu.impl.DefaultMessagePopAdapter
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imdb.db.vo.MsgListVo

/**
 * The chats of one message group, paged, in the rows of the chat list (item_msg_log): a tap opens
 * the chat, a long press the chat's menu (DefaultMessagePopAdapter).
 */
class MessageGroupMsgAdapter : PagingDataAdapterKtx<MsgListVo>(PagingDataAdapterKtx.itemCallback({ old: MsgListVo, new: MsgListVo ->
    old.chatId == new.chatId
}, { old: MsgListVo, new: MsgListVo -> old == new })) {

    init {
        setOnItemLongClickListener { adapter, view, position ->
            adapter.peek(position)?.let { DefaultMessagePopAdapter(it).show(view.context as Activity, it.name.toString()) }
        }
    }

    override fun getItemLayout(position: Int): Int = R.layout.item_msg_log

    override fun bindData(helper: ItemHelper, data: MsgListVo?, payloads: MutableList<Any>) {
        data ?: return
        helper.setText(R.id.tv_msg_log_name, data.name)
        helper.findViewById<ImageView>(R.id.iv_msg_log_avatar).loadAvatar(data.avatar)
        helper.setText(R.id.tv_msg_log_time, data.time?.takeIf { it > 0 }?.let { TimeUtil.getInstance().getFormatTime3(it) } ?: "")
        helper.findViewById(R.id.iv_msg_log_distub).visibility = if (data.disturb) View.VISIBLE else View.GONE
        helper.findViewById(R.id.iv_msg_log_action).visibility = if (data.top == 1) View.VISIBLE else View.GONE
        helper.findViewById<TextView>(R.id.tv_msg_log_tip).apply {
            visibility = if (data.num > 0) View.VISIBLE else View.GONE
            text = if (data.num > 99) "99+" else data.num.toString()
        }
        helper.setText(R.id.gtv_msg_log_content, data.draftContent?.takeIf { it.isNotEmpty() } ?: data.content)
        helper.itemView.setOnClickListener {
            ChatActivity.startActivity(helper.context, data.chatId, data.chatType, data.name ?: "", data.avatar ?: "")
        }
    }
}

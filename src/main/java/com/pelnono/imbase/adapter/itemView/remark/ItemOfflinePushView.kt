/*
 * Shows a fixed notice card for chat messages of type 24, with text taken only from string
 * resources and no avatar. Tapping it opens the message settings route through ARouter.
 */
package com.pelnono.imbase.adapter.itemView.remark

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.itemView.BaseItemChatView
import com.pelnono.imbase.db.table.ChatMsgTable

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 离线推送提示卡片，点击进入消息设置
 */
class ItemOfflinePushView : BaseItemChatView() {
    override fun convertChatMsgStyleView(
        holder: ViewHolder,
        chatMsg: ChatMsgTable,
        position: Int
    ) {
        holder.setText(R.id.tv_card_tag_title, R.string.notice_hint)
        // The avatar is hidden on every bind because this card layout is shared with the internal
        // line card, which shows an avatar.
        holder.setVisible(R.id.iv_card_tag_avatar, false)
        holder.setText(R.id.tv_card_tag_name, R.string.off_line_card_hint)
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_card_tag_cell
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        ARouter.getInstance().build("/imbase/ImSetMessage").navigation()
    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgType == 24
    }
}

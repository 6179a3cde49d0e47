/*
 * Callback for a tap on a message bubble. It passes along the message and the view holder that
 * shows it.
 */
package com.pelnono.hugou.presenter.chat.listener;

import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

/**
 * 功能:气泡的点击事件 <br/>
 */
public interface ChatBubbleClickListener {
    void onBubbleClick(ChatMsgTable chatMsgTable, RecyclerViewHolder viewHolder);
}

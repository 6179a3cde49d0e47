package com.pelnono.hugou.presenter.chat.listener;

import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;

/**
 * 功能:点击弹出窗口的item的时候 <br/>
 */
public interface PromptViewItemListener {
    /**
     * 撤回
     */
    void reCall(ChatMsgTable chatMsgTable);

    /**
     * 转发
     */
    void froward(ChatMsgTable chatMsgTable);

    /**
     * 勾选
     */
    void checkMsg(ChatMsgTable chatMsgTable,boolean isDown);

    /**
     * 删除
     */
    void delMsg(ChatMsgTable chatMsgTable, int position);
    /**
     * 删除阅后即焚
     */
    void delFireMsg(ChatMsgTable chatMsgTable);

    /**
     * 多选
     */
    void multiSelect();

}

package com.pelnono.hugou.socket.event;

import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.PeerEventModel;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;

/**
 * PeerEventOffline runs these steps in order: isMajor and isSycn, then recall, group chat,
 * burn-after-reading, single chat. Each check returning true ends the handling. buildTable and
 * saveTable are shared by both chat paths.
 */
public interface PeerStepIml {
    /**
     * 是否主账号
     *
     * @param model
     * @return
     */
    boolean isMajor(PeerEventModel model);

    /**
     * 是否同步来的消息
     *
     * @param model
     * @param isMajor
     * @return
     */
    boolean isSycn(PeerEventModel model, boolean isMajor);

    /**
     * 是消息撤回
     *
     * @param imSends
     * @return
     */
    boolean isRecall(ImSends imSends);

    /**
     * 是否是阅后即焚
     *
     * @param model
     * @return
     */
    boolean isFire(PeerEventModel model);

    /**
     * 群聊判断
     *
     * @param model
     * @return
     */
    boolean groupChat(boolean isMajor, boolean isSycn, PeerEventModel model);

    /**
     * 单聊判断
     *
     * @param model
     */
    void singleChat(boolean isMajor, boolean isSycn, PeerEventModel model);


    /**
     * 创建消息数据表
     *
     * @param imSends
     * @param isMajor
     * @param isSycn
     * @return
     */
    ChatMsgTable buildTable(ImSends imSends, boolean isMajor, boolean isSycn);

    /**
     * 保存消息数据表
     *
     * @param model
     * @param imSends
     * @param isSycn
     */
    void saveTable(PeerEventModel model, ChatMsgTable imSends, boolean isSycn);
}

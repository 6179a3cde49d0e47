package com.pelnono.hugou.presenter.chat.dao;

import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The conversation list (MsgLogTable): one row per chat and account, kept in step with the
 * newest message of the chat.
 */
public class MsgLogDao extends BaseDao {
    private static final String CHAT_OF_ACCOUNT = "chatId=? and chatType=? and deputyId=?";
    private static final MsgLogDao INSTANCE = new MsgLogDao();

    public static MsgLogDao getInstance() {
        return INSTANCE;
    }

    /** The row of the chat as the account (deputy id, -1 for the main one) sees it, or null. */
    public MsgLogTable getDataByChatIdAndChatType(long chatId, int chatType, long deputyId) {
        List<MsgLogTable> list = getQueryByWhere(MsgLogTable.class, CHAT_OF_ACCOUNT, chatId, chatType, deputyId);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The chat's unread count for the account, 0 when it has no conversation row. */
    public int queryUnReadNumByChatId(long chatId, int chatType, long deputyId) {
        MsgLogTable msgLog = getDataByChatIdAndChatType(chatId, chatType, deputyId);
        return msgLog == null ? 0 : msgLog.getNum();
    }

    /** The rows of one account. */
    public List<MsgLogTable> getAllDeputy(long deputyId) {
        return getQueryByWhere(MsgLogTable.class, "deputyId", deputyId);
    }

    /** The rows of real chats (with a chat id; system rows have none), newest first. */
    public List<MsgLogTable> getAllNoWcAndChatId() {
        return getQueryByWhereDesc(MsgLogTable.class, "time", "chatId>?", 0);
    }

    /**
     * The signed-in user's (userId) conversation rows for the main list, every account's, leaving
     * out rows of the layout type given and above (the head rows come apart): pinned rows first,
     * then the newest.
     */
    public List<MsgLogTable> getAllFliterByUserId(long userId, int layoutType) {
        List<MsgLogTable> rows = new ArrayList<>();
        for (MsgLogTable row : getQueryAll(MsgLogTable.class)) {
            if (row.getLayoutType() < layoutType) {
                rows.add(row);
            }
        }
        Collections.sort(rows, (a, b) -> a.getIsTop() != b.getIsTop()
                ? Integer.compare(b.getIsTop(), a.getIsTop()) : Long.compare(b.getTime(), a.getTime()));
        return rows;
    }

    public void delMsgLogAllByDeputyId(long deputyId) {
        deleteByFiled(MsgLogTable.class, "deputyId", deputyId);
    }

    public void delMsgLogByChatIdAndChatType(long chatId, int chatType, long deputyId) {
        deleteByFiled(MsgLogTable.class, CHAT_OF_ACCOUNT, chatId, chatType, deputyId);
    }

    /** After a message was deleted, the row shows the newest remaining one (msg) instead. */
    public void delChatMsgUpdateMsgLog(ChatMsgTable msg, long deputyId) {
        updateMsgLog(msg, getDataByChatIdAndChatType(msg.getChatId(), msg.getChatType(), deputyId));
    }

    /** The row (if there is one) takes the message's text, kind, state, time and key. */
    public void updateMsgLog(ChatMsgTable msg, MsgLogTable msgLog) {
        if (msgLog == null) {
            return;
        }
        msgLog.setContent(msg.getMessage());
        msgLog.setMsgType(msg.getMsgType());
        msgLog.setType(msg.getType());
        msgLog.setState(msg.getMsgStatus());
        msgLog.setTime(msg.getTime());
        msgLog.setUniqueKey(msg.getUniqueKey());
        saveOrUpdate(msgLog);
    }

    /** The chat was read: its unread count goes back to 0. */
    public void cleanMsgUnReadNumByIdAndDeputyId(long chatId, int chatType, long deputyId) {
        MsgLogTable msgLog = getDataByChatIdAndChatType(chatId, chatType, deputyId);
        if (msgLog != null && msgLog.getNum() != 0) {
            msgLog.setNum(0);
            saveOrUpdate(msgLog);
        }
    }
}

package com.pelnono.hugou.db.dao;

import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.db.table.DraftTable;

/**
 * The unsent drafts, one per chat (DraftTable is keyed by chat id).
 */
public class DraftDao extends BaseDao {

    private static final DraftDao INSTANCE = new DraftDao();

    public static DraftDao getInstance() {
        return INSTANCE;
    }

    public DraftTable queryByChatId(long chatId, int chatType) {
        DraftTable table = getQueryById(DraftTable.class, chatId);
        return table != null && table.getChatType() == chatType ? table : null;
    }

    /** The draft of the chat as the account (deputy id, -1 for the main one) left it, or null. */
    public DraftTable getDraft(long chatId, int chatType, long deputyId) {
        DraftTable table = queryByChatId(chatId, chatType);
        return table != null && table.getDeputyId() == deputyId ? table : null;
    }

    public DraftTable getDataByChatIdAndChatType(long chatId, int chatType, long deputyId) {
        return getDraft(chatId, chatType, deputyId);
    }

    public DraftTable queryDraft(long chatId, int chatType, long deputyId) {
        return getDraft(chatId, chatType, deputyId);
    }
}

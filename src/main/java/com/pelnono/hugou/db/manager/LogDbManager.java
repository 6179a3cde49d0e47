package com.pelnono.hugou.db.manager;

import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.db.table.GroupMsgLogTable;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The group message log (GroupMsgLogTable) that the group's chat log screen reads.
 */
public class LogDbManager extends BaseDao {

    private LogDbManager() {
    }

    private static class Holder {
        private static final LogDbManager instance = new LogDbManager();
    }

    public static LogDbManager getInstance() {
        return Holder.instance;
    }

    /** The logged messages of this group, oldest first. */
    public List<ChatMsgTable> getChatMessages(long groupId) {
        List<ChatMsgTable> list = new ArrayList<>(getQueryByWhere(GroupMsgLogTable.class, "chatId=?", groupId));
        list.sort(Comparator.comparingLong(ChatMsgTable::getTime));
        return list;
    }
}

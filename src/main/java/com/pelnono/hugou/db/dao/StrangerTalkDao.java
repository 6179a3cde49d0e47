package com.pelnono.hugou.db.dao;

import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.model.param.StrangerTalkInfo;

/** The chats with strangers that have unseen messages (StrangerTalkInfo, one per user). */
public class StrangerTalkDao extends BaseDao {
    private static final StrangerTalkDao INSTANCE = new StrangerTalkDao();

    public static StrangerTalkDao getInstance() {
        return INSTANCE;
    }
}

package com.pelnono.hugou.db.manager;

import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.db.table.FeedBackTable;

/** The one stored row of unread feedback and complaint replies (FeedBackTable, Id 0). */
public class FeedBackDbManager extends BaseDao {
    private static final FeedBackDbManager INSTANCE = new FeedBackDbManager();

    public static FeedBackDbManager getInstance() {
        return INSTANCE;
    }

    /** The stored row, or null before any was saved. */
    public FeedBackTable getFeedBackTable() {
        return getQueryById(FeedBackTable.class, 0);
    }
}

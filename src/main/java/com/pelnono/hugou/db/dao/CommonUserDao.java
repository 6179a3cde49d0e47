package com.pelnono.hugou.db.dao;

import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.db.table.CommonUserTable;

/**
 * The stored users (CommonUserTable) that chats and groups name.
 */
public class CommonUserDao extends BaseDao {

    private static final CommonUserDao INSTANCE = new CommonUserDao();

    public static CommonUserDao getInstance() {
        return INSTANCE;
    }

    /** The stored row of the user, or null. */
    public CommonUserTable queryByUserId(long userId) {
        return getQueryById(CommonUserTable.class, userId);
    }
}

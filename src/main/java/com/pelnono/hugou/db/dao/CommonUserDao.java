package com.pelnono.hugou.db.dao;

import com.pelnono.hugou.db.base.BaseDao;

/**
 * The stored users (CommonUserTable) that chats and groups name.
 */
public class CommonUserDao extends BaseDao {

    private static final CommonUserDao INSTANCE = new CommonUserDao();

    public static CommonUserDao getInstance() {
        return INSTANCE;
    }
}

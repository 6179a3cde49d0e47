package com.pelnono.hugou.db.dao;

import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.db.table.UserOtherInfoTable;

/**
 * Reads and writes the single UserOtherInfoTable row; query gives a fresh row until one is saved.
 */
public class UserOtherInfoDao extends BaseDao {

    private static final UserOtherInfoDao INSTANCE = new UserOtherInfoDao();

    public static UserOtherInfoDao getInstance() {
        return INSTANCE;
    }

    public UserOtherInfoTable query() {
        UserOtherInfoTable table = getQueryById(UserOtherInfoTable.class, 1L);
        return table != null ? table : new UserOtherInfoTable();
    }

    /**
     * The screen that read the row stops: the DAO keeps no handle or copy of its own (the row lives
     * in the shared database), so there is nothing to free.
     */
    public void release() {
    }

    @Override
    public <T> void update(T entity) {
        saveOrUpdate(entity);
    }
}

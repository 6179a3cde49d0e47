package com.pelnono.hugou.db.dao;

import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.db.table.SyncAccountTable;

/**
 * The unsent shared-profile edits of the deputy accounts (SyncAccountTable, keyed by account id).
 */
public class SyncAccountDao extends BaseDao {

    private static final SyncAccountDao INSTANCE = new SyncAccountDao();

    public static SyncAccountDao getInstance() {
        return INSTANCE;
    }

    public SyncAccountTable findById(long accountId) {
        return getQueryById(SyncAccountTable.class, accountId);
    }

    public void deleteById(long accountId) {
        deleteByFiled(SyncAccountTable.class, "Id", accountId);
    }
}

package com.pelnono.hugou.db.dao;

import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.db.table.SupporterContactsTable;

import java.util.List;

/** The supporter contacts kept on this device (SupporterContactsTable). */
public class SupporterContactsManager extends BaseDao {
    private static final SupporterContactsManager INSTANCE = new SupporterContactsManager();

    public static SupporterContactsManager getInstance() {
        return INSTANCE;
    }

    public List<SupporterContactsTable> getAll() {
        return getQueryAll(SupporterContactsTable.class);
    }
}

package com.pelnono.hugou.db.dao;

import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.db.table.AppInfoTable;

/** The one row of the app's sign-in (AppInfoTable, id 1): who is signed in, the token, the push token. */
public class AppInfoDbManager extends BaseDao {
    public static final long APP_INFO_ID = 1;
    private static final AppInfoDbManager INSTANCE = new AppInfoDbManager();

    public static AppInfoDbManager getInstance() {
        return INSTANCE;
    }

    /** The stored row; an empty one (login id 0) with the row's id when none is stored. */
    public AppInfoTable getAppInfo() {
        AppInfoTable table = getQueryById(AppInfoTable.class, APP_INFO_ID);
        if (table == null) {
            table = new AppInfoTable();
            table.setId(APP_INFO_ID);
        }
        return table;
    }
}

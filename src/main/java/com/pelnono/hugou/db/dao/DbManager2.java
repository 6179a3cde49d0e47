package com.pelnono.hugou.db.dao;

import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.db.table.LogListTable;

import java.util.List;

/**
 * The app's HTTP request log (LogListTable), newest first.
 */
public class DbManager2 extends BaseDao {

    private DbManager2() {
    }

    private static class Holder {
        private static final DbManager2 instance = new DbManager2();
    }

    public static DbManager2 getInstance() {
        return Holder.instance;
    }

    public void insert(LogListTable table) {
        saveOrUpdate(table);
    }

    public List<LogListTable> getLogs(int offset, int limit) {
        return db().queryPage(LogListTable.class, "", "id", offset, limit);
    }

    public List<LogListTable> getLogs(int offset, int limit, String domain) {
        return db().queryPage(LogListTable.class, "domain=?", "id", offset, limit, domain);
    }

    /** Logs whose address, parameters or result contain the keyword. */
    public List<LogListTable> searchLogs(String keyword) {
        return db().queryOrderedList(LogListTable.class, LIKE, "id", like(keyword), like(keyword), like(keyword));
    }

    public List<LogListTable> searchLogs(String keyword, String domain) {
        return db().queryOrderedList(LogListTable.class, "domain=? and (" + LIKE + ")", "id", domain, like(keyword), like(keyword), like(keyword));
    }

    private static final String LIKE = "url like ? escape '\\' or param like ? escape '\\' or result like ? escape '\\'";

    private static String like(String keyword) {
        return "%" + keyword.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
    }
}

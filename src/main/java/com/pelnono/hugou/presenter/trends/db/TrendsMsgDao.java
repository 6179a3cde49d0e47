/*
 * Reads and updates TrendsMsgTable rows through one shared instance: getCountByUnread counts rows
 * whose isRead is 0, readAll sets each such row to 1 and writes them back, and getServerTime
 * returns the first row with a non-zero serverTime in serverTime order.
 */
package com.pelnono.hugou.presenter.trends.db;

import com.pelnono.hugou.db.DatabaseManager;
import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.presenter.trends.db.table.TrendsMsgTable;

import java.util.List;

public class TrendsMsgDao extends BaseDao {

    public long getCountByUnread() {
        return DatabaseManager.getInstance().queryCount(TrendsMsgTable.class, "isRead=?", 0);
    }

    public void readAll() {
        // Only unread rows are loaded, so read rows are never rewritten; all loaded rows are then
        // saved in one insertOrUpdate call.
        List<TrendsMsgTable> msgTables = getQueryByWhereDesc(TrendsMsgTable.class, "createTime", "isRead=?", 0);
        for (int j = 0; j < msgTables.size(); j++) {
            msgTables.get(j).setRead(1);
        }
        this.insertOrUpdate(msgTables);
    }

    public TrendsMsgTable getServerTime() {
        List<TrendsMsgTable> msgTables = DatabaseManager.getInstance().queryByWhereOrdered(TrendsMsgTable.class, "serverTime<>0", "serverTime", 0, 1);
        // Rows with serverTime 0 are excluded by the condition, and null is returned when no row
        // qualifies.
        if (msgTables == null || msgTables.isEmpty()) {
            return null;
        }
        return msgTables.get(0);
    }

    private TrendsMsgDao() {
    }

    private static class TrendsMsgDaoHolder {
        private static final TrendsMsgDao instance = new TrendsMsgDao();
    }

    public static TrendsMsgDao getInstance() {
        return TrendsMsgDaoHolder.instance;
    }

}

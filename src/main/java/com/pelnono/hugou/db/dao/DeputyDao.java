package com.pelnono.hugou.db.dao;

import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.db.table.DeputyTable;

/**
 * The deputy accounts bound to a main account (DeputyTable: Id is the deputy's user id, ParentId
 * the main account's).
 */
public class DeputyDao extends BaseDao {

    private DeputyDao() {
    }

    private static class Holder {
        private static final DeputyDao instance = new DeputyDao();
    }

    public static DeputyDao getInstance() {
        return Holder.instance;
    }

    public DeputyTable getById(long id) {
        return getQueryById(DeputyTable.class, id);
    }

    public DeputyTable queryById(long id) {
        return getById(id);
    }

    /** The deputy of this main account, or null when the account has no such deputy. */
    public DeputyTable getDeputy(long deputyId, long parentId) {
        DeputyTable table = getById(deputyId);
        return table != null && table.getParentId() == parentId ? table : null;
    }

    public DeputyTable findDeputy(long deputyId, long parentId) {
        return getDeputy(deputyId, parentId);
    }

    /** The deputies bound to this main account. */
    public java.util.List<DeputyTable> getDeputyList(long parentId) {
        return getQueryByWhere(DeputyTable.class, "ParentId=?", parentId);
    }

    public void updateDeputy(DeputyTable table, long parentId) {
        table.setParentId(parentId);
        saveOrUpdate(table);
    }

    /** Every deputy account kept on this device. */
    public java.util.List<DeputyTable> getAll() {
        return getQueryAll(DeputyTable.class);
    }
}

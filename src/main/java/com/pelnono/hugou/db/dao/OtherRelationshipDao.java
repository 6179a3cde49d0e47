package com.pelnono.hugou.db.dao;

import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.db.table.OtherRelationshipTable;

/** The users who have the signed-in user as a friend but are none of its (OtherRelationshipTable). */
public class OtherRelationshipDao extends BaseDao {
    private static final OtherRelationshipDao INSTANCE = new OtherRelationshipDao();

    public static OtherRelationshipDao getInstance() {
        return INSTANCE;
    }

    public OtherRelationshipTable findById(long id) {
        return getQueryById(OtherRelationshipTable.class, id);
    }

    public void deleteById(long id) {
        deleteByFiled(OtherRelationshipTable.class, "Id", id);
    }
}

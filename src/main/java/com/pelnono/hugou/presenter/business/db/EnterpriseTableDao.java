/*
 * Reads enterprise rows through one lazily created shared instance, and returns an empty list or a
 * blank EnterpriseTable instead of null, so callers of getAll and getById always get an object.
 */
package com.pelnono.hugou.presenter.business.db;

import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.presenter.business.db.table.EnterpriseTable;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseTableDao extends BaseDao {

    public List<EnterpriseTable> getAll() {
        List<EnterpriseTable> enterpriseTables = getInstance().getQueryAll(EnterpriseTable.class);
        // A missing result becomes an empty list, so callers can loop over it without a null
        // check.
        if (enterpriseTables == null) {
            enterpriseTables = new ArrayList<>();
        }
        return enterpriseTables;
    }

    public EnterpriseTable getById(long id) {
        EnterpriseTable enterpriseTable = getInstance().getQueryById(EnterpriseTable.class, id);
        // When no row matches the id, a new EnterpriseTable with id 0 and empty lists is returned.
        if (enterpriseTable == null) {
            enterpriseTable = new EnterpriseTable();
        }
        return enterpriseTable;
    }

    private EnterpriseTableDao() {
    }

    public static EnterpriseTableDao getInstance() {
        return EnterpriseTableDaoHolder.instance;
    }

    /**
     * The holder class defers creating the instance until getInstance first reads it, and JVM
     * class initialization runs that creation only once.
     */
    private static class EnterpriseTableDaoHolder {
        private static final EnterpriseTableDao instance = new EnterpriseTableDao();
    }

}

/*
 * Exposes one shared LocationDao, created by the JVM when getInstance first loads the holder
 * class; it adds no queries of its own.
 */
package com.pelnono.hugou.presenter.trends.db;

import com.pelnono.hugou.db.base.BaseDao;

public class LocationDao extends BaseDao {

    private LocationDao() {
    }

    private static class LocationDaoHolder {
        private static final LocationDao instance = new LocationDao();
    }

    public static LocationDao getInstance() {
        return LocationDaoHolder.instance;
    }

}

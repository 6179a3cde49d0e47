package com.pelnono.hugou.db.base;

import com.pelnono.hugou.db.DatabaseManager;

import java.util.List;

/**
 * Common table access of the DAOs, on DatabaseManager. A where clause carries its own "?"
 * placeholders, one per value; a bare column name is compared with the single value.
 */
public class BaseDao {

    protected DatabaseManager db() {
        return DatabaseManager.getInstance();
    }

    public <T> void saveOrUpdate(T entity) {
        db().save(entity);
    }

    public <T> long retrunSaveOrUpdate(T entity) {
        return db().save(entity);
    }

    public <T> void insertOrUpdate(List<T> list) {
        db().saveAll(list);
    }

    public <T> void update(T entity) {
        db().update(entity);
    }

    public <T> void delete(T entity) {
        db().delete(entity);
    }

    public <T> void deleteTable(Class<T> cla) {
        db().deleteTable(cla);
    }

    public <T> void deleteByFiled(Class<T> cla, String field, Object... values) {
        db().deleteWhere(cla, field, values);
    }

    public <T> List<T> getQueryAll(Class<T> cla) {
        return db().queryAll(cla);
    }

    public <T> T getQueryById(Class<T> cla, Object id) {
        return db().queryById(cla, id);
    }

    public <T> List<T> getQueryByWhere(Class<T> cla, String where, Object... values) {
        return db().queryByWhere(cla, where, values);
    }

    /** Matching rows, largest value of the order column first. */
    public <T> List<T> getQueryByWhereDesc(Class<T> cla, String orderDesc, String where, Object... values) {
        return db().queryOrderedList(cla, where, orderDesc, values);
    }

    /** The first row whose column equals the value, or null. */
    public <T> T getQueryByColumnValue(Class<T> cla, String column, Object value) {
        List<T> list = db().queryByWhere(cla, column, value);
        return list.isEmpty() ? null : list.get(0);
    }
}

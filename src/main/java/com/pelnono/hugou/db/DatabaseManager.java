package com.pelnono.hugou.db;

import com.blankj.utilcode.util.Utils;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UseDBName;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.DBNameType;

import java.util.List;

/**
 * The app's LiteOrm databases: tables marked @UseDBName(COMMON_DB) live in the common database,
 * every other table in the app database. Where clauses take their values as SQL parameters.
 */
public class DatabaseManager {

    private final LiteOrm appDb;
    private final LiteOrm commonDb;

    private DatabaseManager() {
        appDb = LiteOrm.newCascadeInstance(new DataBaseConfig(Utils.getApp(), "hugou.db"));
        commonDb = LiteOrm.newCascadeInstance(new DataBaseConfig(Utils.getApp(), "hugou_common.db"));
    }

    private static class Holder {
        private static final DatabaseManager instance = new DatabaseManager();
    }

    public static DatabaseManager getInstance() {
        return Holder.instance;
    }

    /** The database that holds the table of this class. */
    public LiteOrm orm(Class<?> cla) {
        UseDBName name = cla.getAnnotation(UseDBName.class);
        return name != null && name.value() == DBNameType.COMMON_DB ? commonDb : appDb;
    }

    /** A bare column name is compared for equality with the single value. */
    private static String where(String where) {
        return where.contains("?") || !where.matches("\\w+") ? where : where + "=?";
    }

    public <T> long save(T entity) {
        return orm(entity.getClass()).save(entity);
    }

    public <T> void saveAll(List<T> list) {
        if (list != null && !list.isEmpty()) {
            orm(list.get(0).getClass()).save(list);
        }
    }

    public <T> int update(T entity) {
        return orm(entity.getClass()).update(entity);
    }

    public <T> List<T> queryAll(Class<T> cla) {
        return orm(cla).query(cla);
    }

    public <T> List<T> queryAll(Class<T> cla, String where, Object... args) {
        return queryByWhere(cla, where, args);
    }

    public <T> T queryById(Class<T> cla, Object id) {
        return orm(cla).queryById(String.valueOf(id), cla);
    }

    public <T> List<T> queryByWhere(Class<T> cla, String where, Object... args) {
        return orm(cla).query(new QueryBuilder<>(cla).where(where(where), args));
    }

    public <T> List<T> queryByConditions(Class<T> cla, String where, Object... args) {
        return queryByWhere(cla, where, args);
    }

    public <T> List<T> queryList(Class<T> cla, String where, Object... args) {
        return queryByWhere(cla, where, args);
    }

    /** Rows ordered by the column, newest (largest) first. */
    public <T> List<T> queryOrderedList(Class<T> cla, String where, String orderDesc, Object... args) {
        return orm(cla).query(new QueryBuilder<>(cla).where(where(where), args).appendOrderDescBy(orderDesc));
    }

    /** length rows from start, ordered by the column, largest first. */
    public <T> List<T> queryOrderedPage(Class<T> cla, String where, String orderDesc, int start, int length, Object... args) {
        return orm(cla).query(new QueryBuilder<>(cla).where(where(where), args).appendOrderDescBy(orderDesc).limit(start, length));
    }

    public <T> List<T> queryByWhereOrdered(Class<T> cla, String where, String orderDesc, int start, int length, Object... args) {
        return queryOrderedPage(cla, where, orderDesc, start, length, args);
    }

    public <T> List<T> queryPage(Class<T> cla, String where, String orderDesc, int start, int length, Object... args) {
        return queryOrderedPage(cla, where, orderDesc, start, length, args);
    }

    public <T> List<T> queryPage(Class<T> cla, String where, int start, int length, Object... args) {
        return orm(cla).query(new QueryBuilder<>(cla).where(where(where), args).limit(start, length));
    }

    public <T> long queryCount(Class<T> cla, String where, Object... args) {
        return orm(cla).queryCount(new QueryBuilder<>(cla).where(where(where), args));
    }

    public <T> long count(Class<T> cla, String where, Object... args) {
        return queryCount(cla, where, args);
    }

    public <T> void delete(T entity) {
        orm(entity.getClass()).delete(entity);
    }

    public <T> void deleteAll(List<T> list) {
        if (list != null && !list.isEmpty()) {
            orm(list.get(0).getClass()).delete(list);
        }
    }

    public <T> void deleteTable(Class<T> cla) {
        orm(cla).delete(cla);
    }

    public <T> void deleteWhere(Class<T> cla, String where, Object... args) {
        orm(cla).delete(new WhereBuilder(cla).where(where(where), args));
    }

    public <T> void deleteByWhere(Class<T> cla, String where, Object... args) {
        deleteWhere(cla, where, args);
    }

    /** Sets column to value on the rows whose whereColumn equals whereValue. */
    public <T> void updateColumn(Class<T> cla, String column, Object value, String whereColumn, Object whereValue) {
        LiteOrm orm = orm(cla);
        orm.queryCount(cla); // opens the table
        orm.getWritableDatabase().execSQL("UPDATE " + tableName(cla) + " SET " + column + "=? WHERE " + whereColumn + "=?",
                new Object[]{value, whereValue});
    }

    private static String tableName(Class<?> cla) {
        Table table = cla.getAnnotation(Table.class);
        return table != null ? table.value() : cla.getSimpleName();
    }

    public void execSql(String sql) {
        appDb.getWritableDatabase().execSQL(sql);
    }
}

/*
 * Wraps one LiteOrm database for storing and querying entity objects by class. The constructor
 * picks the file name from the debug flag and opens the database at version 1 with this object as
 * its upgrade listener. Every data method then passes a QueryBuilder or WhereBuilder to the shared
 * liteOrm field. Paged queries take a 1-based page number.
 */
package com.pelnono.http.retrofit.utils;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.pelnono.http.retrofit.RxRetrofitApp;

import java.util.List;

/**
 * @描述： orm 数据库
 */
public class DownloadDbManager implements SQLiteHelper.OnUpdateListener {


    /**
     * Set once in getDb; every method below uses it, so the constructor must finish before any
     * query runs.
     */
    private LiteOrm liteOrm;
    /**
     * 数据库名称
     */
    private String dbName = "download_hugo.db";

    private static DownloadDbManager ourInstance;

    public DownloadDbManager() {
        // Because + binds tighter than the ternary, a debug run uses the file name "debug" and any
        // other run uses "test_download_hugo.db".
        this.dbName = RxRetrofitApp.isDebug() ? "debug" : "test_" + dbName;
        getDb(dbName);
    }

    private void getDb(String dbName) {
        DataBaseConfig config = new DataBaseConfig(RxRetrofitApp.getApplication(), dbName);
        config.setDebugged(RxRetrofitApp.isDebug());
        // A stored version that differs from this one triggers onUpdate, which throws. So 1 is the
        // only schema version this class supports.
        config.setDbVersion(1);
        config.setOnUpdateListener(this);
        liteOrm = LiteOrm.newCascadeInstance(config);
    }

    /**
     * Lazy, synchronized singleton. The constructor is public, though, so direct construction
     * opens a separate LiteOrm instance.
     */
    public static synchronized DownloadDbManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new DownloadDbManager();
        }
        return ourInstance;
    }

    /**
     * 保存实体
     */
    public <T> long save(T entity) {
        return liteOrm.save(entity);
    }

    public <T> long saveOrUpdate(T entity) {
        // REPLACE makes a row with a clashing key overwrite the existing row instead of failing
        // the insert.
        return liteOrm.insert(entity, ConflictAlgorithm.REPLACE);
    }

    /**
     * 更新实体
     */
    public <T> long update(T entity) {
        return liteOrm.update(entity, ConflictAlgorithm.REPLACE);
    }

    /**
     * 批量插入数据
     */
    public <T> void insertAll(List<T> list) {
        liteOrm.save(list);
    }

    /**
     * 插入数据
     */
    public <T> void insert(T entity) {
        liteOrm.save(entity);
    }

    /**
     * 批量插入数据
     */
    public <T> void insertOrUpdateAll(List<T> list) {
        liteOrm.insert(list, ConflictAlgorithm.REPLACE);
    }

    /**
     * 查询全部数据
     */
    public <T> List<T> getQueryAllByPage(Class<T> cla, int size, int page) {
        // Newest first by "Id". Offset is (page - 1) * size, so page 1 of size 20 reads rows 0 to
        // 19 and page 3 reads rows 40 to 59.
        return liteOrm.query(new QueryBuilder(cla).appendOrderDescBy("Id").limit((page - 1) * size, size));
    }

    /**
     * 查询全部数据
     */
    public <T> List<T> getQueryAll(Class<T> cla) {
        return liteOrm.query(cla);
    }

    public <T> List<T> getQueryFirst(Class<T> cla) {
        // Returns a list of at most one row, empty when the table has no rows.
        return liteOrm.query(new QueryBuilder(cla).limit(0, 1));
    }

    public <T> List<T> getQueryFirst(Class<T> cla, String fieldName, Object... conditions) {
        // fieldName is a full where clause with ? placeholders, and conditions are bound to them
        // in order.
        return liteOrm.query(new QueryBuilder(cla).where(fieldName, conditions).limit(0, 1));
    }

    /**
     * 根据某一字段多个条件降序返回
     */
    public <T> List<T> getAllByDesc(Class<T> cla, String order, String order1) {
        // Rows are sorted by order first; order1 only breaks ties.
        return liteOrm.query(new QueryBuilder(cla).appendOrderDescBy(order).appendOrderDescBy(order1));
    }

    /**
     * 根据某一字段降序返回
     */
    public <T> List<T> getAllByDesc(Class<T> cla, String order) {
        return liteOrm.query(new QueryBuilder(cla).appendOrderDescBy(order));
    }

    /**
     * desc,order by 后
     */
    public <T> List<T> getAllByDescNoEqual(Class<T> cla, String order, String order1, String field, Object... equalConditions) {
        return liteOrm.query(new QueryBuilder(cla).appendOrderDescBy(order).appendOrderDescBy(order1).where(field, equalConditions));
    }

    /**
     * id查询
     */
    public <T> T getQueryByUid(Class<T> cla, long uid) {
        return liteOrm.queryById(uid, cla);
    }

    /**
     * 按条件统计数量
     */
    public <T> long queryCount(Class<T> cla, String fieldName, Object... queryCount) {
        return liteOrm.queryCount(new QueryBuilder(cla).where(fieldName, queryCount));
    }

    /**
     * id查询
     */
    public <T> T getQueryById(Class<T> cla, long uId) {
        return liteOrm.queryById(uId, cla);
    }

    /**
     * id查询
     */
    public <T> T getQueryById(Class<T> cla, String convId) {
        return liteOrm.queryById(convId, cla);
    }

    public <T> T getQueryByChatId(Class<T> cla, long convId) {
        return liteOrm.queryById(convId, cla);
    }

    /**
     * 按字段等值查询
     */
    public <T> List<T> getQueryByWhere(Class<T> cla, String key, String value) {
        // key is a bare column name here; "=?" is appended and value bound to it. The varargs
        // overload below expects key to be the whole clause.
        return liteOrm.query(new QueryBuilder(cla).where(key + "=?", value));
    }

    public <T> List<T> getQueryByWhere(Class<T> cla, String key, Object... value) {
        return liteOrm.query(new QueryBuilder(cla).where(key, value));
    }

    public <T> List<T> getQueryByMoHu(Class<T> cla, String key, String orderBy, Object... value) {
        // orderBy sorts ascending, unlike the Desc variant below.
        return liteOrm.query(new QueryBuilder(cla).where(key, value).orderBy(orderBy));
    }

    public <T> List<T> getQueryByMoHuDesc(Class<T> cla, String key, String order, Object... value) {
        return liteOrm.query(new QueryBuilder(cla).where(key, value).appendOrderDescBy(order));
    }

    public <T> List<T> getQueryByMoHuNoOrder(Class<T> cla, String key, Object... value) {
        return liteOrm.query(new QueryBuilder(cla).where(key, value));
    }

    /**
     * 按字段排序查询全部
     */
    public <T> List<T> getAll(Class<T> cla, String whereFiled) {
        return liteOrm.query(new QueryBuilder(cla).orderBy(whereFiled));
    }

    public <T> List<T> getListByQb(QueryBuilder qb) {
        return liteOrm.query(qb);
    }

    /**
     * 按字段等值分段查询
     */
    public <T> List<T> getQueryByWhereLength(Class<T> cla, String key, String value, int size, int page) {
        return liteOrm.query(new QueryBuilder(cla).where(key + "=?", value).limit((page - 1) * size, size));
    }

    public <T> List<T> getQueryByPagesDesc(Class<T> cla, String key, String Value, String orderBy, int size, int page) {
        // Filters on key equal to Value, sorts descending by orderBy, then takes page number page
        // of size rows (page is 1-based).
        return liteOrm.query(new QueryBuilder(cla).where(key + "=?", Value).appendOrderDescBy(orderBy).limit((page - 1) * size, size));
    }

    public <T> List<T> getQueryByPagesDesc(Class<T> cla, String key, String orderBy, int size, int page, Object... obj) {
        return liteOrm.query(new QueryBuilder(cla).where(key, obj).appendOrderDescBy(orderBy).limit((page - 1) * size, size));
    }

    public <T> List<T> getQueryByPages(Class<T> cla, String key, String Value, int size, int page) {
        return liteOrm.query(new QueryBuilder(cla).where(key + "=?", Value).limit((page - 1) * size, size));
    }

    public <T> List<T> getQueryByPages(Class<T> cla, String key, int size, int page, Object... obj) {
        return liteOrm.query(new QueryBuilder(cla).where(key, obj).limit((page - 1) * size, size));
    }

    /**
     * 删除实体
     */
    public <T> void delete(T e) {
        liteOrm.delete(e);
    }

    public <T> void deleteByFiled(Class<T> clazz, String filedName, String filedValue) {
        // Deletes every row of the class's table whose column filedName equals filedValue.
        liteOrm.delete(new WhereBuilder(clazz).where(filedName + "=?", filedValue));
    }

    public <T> void deleteByFiled(Class<T> clazz, String filedName, Object... filedValue) {
        liteOrm.delete(new WhereBuilder(clazz).where(filedName, filedValue));
    }

    /**
     * 删除全表
     */
    public <T> void delete(Class<T> cla) {
        // Removes all rows mapped to the class, not a single entity.
        liteOrm.delete(cla);
    }

    /**
     * 删除集合
     */
    public <T> void deleteList(List<T> list) {
        liteOrm.delete(list);
    }

    /**
     * 删除数据库
     */
    public void deleteDatabase() {
        liteOrm.deleteDatabase();
    }

    /**
     * 原生sql
     */
    public void excuteSql(String sql) {
        // The SQL runs only when a writable database is available; otherwise the call does
        // nothing.
        if (liteOrm.getWritableDatabase() != null) {
            liteOrm.getWritableDatabase().execSQL(sql);
        }
    }

    @Override
    public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new UnsupportedOperationException();
    }
}

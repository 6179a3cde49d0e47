/*
 * Stores and reads ContentModel rows in a SQLite table through a RoomDatabase. The constructor
 * builds three reusable statement adapters once: insert-or-replace, delete keyed on dynamicNo, and
 * update-or-replace keyed on dynamicNo. Each public write method wraps a single adapter call in
 * its own transaction. Six converter instances turn structured fields into String columns when
 * binding, and turn them back with revert() when reading. Reads return a paging DataSource.Factory
 * whose LimitOffsetDataSource turns cursor pages back into ContentModel objects, looking up each
 * column by the name given in the SELECT aliases.
 */
package com.pelnono.basemoments.db.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.basemoments.db.converter.AuthListBeanConverter;
import com.pelnono.basemoments.db.converter.ContenBeanConverter;
import com.pelnono.basemoments.db.converter.NoSeeConverter;
import com.pelnono.basemoments.db.converter.RemarkBeanConverter;
import com.pelnono.basemoments.db.converter.SessionModelConverter;
import com.pelnono.basemoments.db.converter.StringConverter;
import com.pelnono.basemoments.db.table.ContentModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ListDao for the ContentModel table; every write path goes through one of the three
 * adapter fields built in the constructor.
 */
public final class ListDao_Impl implements ListDao {
    /**
     * Database shared by all adapters, the transaction calls in each write method and the paging
     * source built in queryAllContentModel.
     */
    private final RoomDatabase db;

    /**
     * Shared by saveOrInsertAll, saveOrInsert and all three insert overloads, so they all get the
     * same INSERT OR REPLACE conflict behaviour.
     */
    private final EntityInsertionAdapter<ContentModel> __insertionAdapterOfContentModel;

    /**
     * Binds only dynamicNo, so the other fields of a model passed for deletion play no part in
     * which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<ContentModel> __deletionAdapterOfContentModel;

    /**
     * Binds all 18 columns plus dynamicNo again as the WHERE key, for 19 parameters in total.
     */
    private final EntityDeletionOrUpdateAdapter<ContentModel> __updateAdapterOfContentModel;

    /**
     * One instance of each converter is held per DAO. The bind methods call converter() on it and
     * convertRows calls revert() on it, so a column written here is read back through the same
     * converter.
     */
    private final ContenBeanConverter __contenBeanConverter = new ContenBeanConverter();

    private final StringConverter __stringConverter = new StringConverter();

    private final RemarkBeanConverter __remarkBeanConverter = new RemarkBeanConverter();

    private final AuthListBeanConverter __authListBeanConverter = new AuthListBeanConverter();

    private final NoSeeConverter __noSeeConverter = new NoSeeConverter();

    private final SessionModelConverter __sessionModelConverter = new SessionModelConverter();

    public ListDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfContentModel = new EntityInsertionAdapter<ContentModel>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the 1-based bind indices used in bind below; adding
                // or moving a column means renumbering every bindX call. With OR REPLACE, a row
                // that breaks a uniqueness constraint is deleted and the new one is written in its
                // place instead of the insert failing.
                return "INSERT OR REPLACE INTO `ContentModel` (`effectiveTime`,`title`,`contents`,`labels`,`remark`,`dynamicNo`,`userId`,`authList`,`noSee`,`calendarPlanSessions`,`setNotice`,`groupId`,`type`,`status`,`createTime`,`aType`,`totalSize`,`currentSize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContentModel value) {
                // Primitive getters are bound straight away; reference-typed fields below are
                // checked for null first and bound as SQL NULL, because bindString rejects a null
                // argument.
                stmt.bindLong(1, value.getEffectiveTime());

                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }

                final String _tmp;
                // Whatever String the converter returns is stored as-is in the contents column; a
                // null result is written as NULL rather than as any placeholder text.
                _tmp = __contenBeanConverter.converter(value.getContents());

                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }

                final String _tmp_1;
                _tmp_1 = __stringConverter.converter(value.getLabels());

                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }

                final String _tmp_2;
                _tmp_2 = __remarkBeanConverter.converter(value.getRemark());

                if (_tmp_2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_2);
                }

                if (value.getDynamicNo() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDynamicNo());
                }

                stmt.bindLong(7, value.getUserId());

                final String _tmp_3;
                _tmp_3 = __authListBeanConverter.converter(value.getAuthList());

                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_3);
                }

                final String _tmp_4;
                _tmp_4 = __noSeeConverter.converter(value.getNoSee());

                if (_tmp_4 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_4);
                }

                final String _tmp_5;
                _tmp_5 = __sessionModelConverter.converter(value.getCalendarPlanSessions());

                if (_tmp_5 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_5);
                }

                // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0
                // and null stays NULL, so the three states survive the round trip through
                // convertRows.
                final Integer _tmp_6;
                if (value.getSetNotice() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = value.getSetNotice() ? 1 : 0;
                }

                if (_tmp_6 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_6);
                }

                stmt.bindLong(12, value.getGroupId());

                stmt.bindLong(13, value.getType());

                // status is a nullable Integer, so it keeps NULL rather than being forced to 0
                // like the primitive columns.
                if (value.getStatus() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getStatus());
                }

                stmt.bindLong(15, value.getCreateTime());

                stmt.bindLong(16, value.getAType());

                stmt.bindLong(17, value.getTotalSize());

                stmt.bindLong(18, value.getCurrentSize());
            }
        };
        this.__deletionAdapterOfContentModel = new EntityDeletionOrUpdateAdapter<ContentModel>(__db) {
            @Override
            public String createQuery() {
                // A model whose dynamicNo is null binds NULL here, and in SQL `dynamicNo = NULL`
                // is never true, so such a model deletes no row.
                return "DELETE FROM `ContentModel` WHERE `dynamicNo` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContentModel value) {
                // Same null guard as the insert binding, because bindString does not accept null.
                if (value.getDynamicNo() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDynamicNo());
                }
            }
        };
        this.__updateAdapterOfContentModel = new EntityDeletionOrUpdateAdapter<ContentModel>(__db) {
            @Override
            public String createQuery() {
                // Every column is rewritten from the model, and the row is chosen by the 19th
                // parameter. OR REPLACE means that if the new values break a uniqueness constraint
                // held by another row, that other row is removed instead of the update failing.
                return "UPDATE OR REPLACE `ContentModel` SET `effectiveTime` = ?,`title` = ?,`contents` = ?,`labels` = ?,`remark` = ?,`dynamicNo` = ?,`userId` = ?,`authList` = ?,`noSee` = ?,`calendarPlanSessions` = ?,`setNotice` = ?,`groupId` = ?,`type` = ?,`status` = ?,`createTime` = ?,`aType` = ?,`totalSize` = ?,`currentSize` = ? WHERE `dynamicNo` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContentModel value) {
                stmt.bindLong(1, value.getEffectiveTime());

                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }

                final String _tmp;
                _tmp = __contenBeanConverter.converter(value.getContents());

                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }

                final String _tmp_1;
                _tmp_1 = __stringConverter.converter(value.getLabels());

                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }

                final String _tmp_2;
                _tmp_2 = __remarkBeanConverter.converter(value.getRemark());

                if (_tmp_2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_2);
                }

                if (value.getDynamicNo() == null) {
                    stmt.bindNull(6);
                } else {
                    // Parameter 6 sets dynamicNo and parameter 19 matches on it, both from the
                    // same getter, so an update never changes the key of the row it finds.
                    stmt.bindString(6, value.getDynamicNo());
                }

                stmt.bindLong(7, value.getUserId());

                final String _tmp_3;
                _tmp_3 = __authListBeanConverter.converter(value.getAuthList());

                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_3);
                }

                final String _tmp_4;
                _tmp_4 = __noSeeConverter.converter(value.getNoSee());

                if (_tmp_4 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_4);
                }

                final String _tmp_5;
                _tmp_5 = __sessionModelConverter.converter(value.getCalendarPlanSessions());

                if (_tmp_5 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_5);
                }

                final Integer _tmp_6;
                if (value.getSetNotice() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = value.getSetNotice() ? 1 : 0;
                }

                if (_tmp_6 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_6);
                }

                stmt.bindLong(12, value.getGroupId());

                stmt.bindLong(13, value.getType());

                if (value.getStatus() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getStatus());
                }

                stmt.bindLong(15, value.getCreateTime());

                stmt.bindLong(16, value.getAType());

                stmt.bindLong(17, value.getTotalSize());

                stmt.bindLong(18, value.getCurrentSize());

                // WHERE key: a model whose dynamicNo matches no row, or is null, updates nothing
                // and inserts nothing.
                if (value.getDynamicNo() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getDynamicNo());
                }
            }
        };
    }

    @Override
    public void saveOrInsertAll(List<ContentModel> contentlist) {
        // Guards against being called from within a suspending transaction; the blocking
        // beginTransaction below is not allowed there.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        // If the insert throws part-way through the list, setTransactionSuccessful is skipped and
        // endTransaction in finally rolls back, so either the whole list is written or none of it
        // is.
        try {
            this.__insertionAdapterOfContentModel.insert(contentlist);
            this.db.setTransactionSuccessful();
        } finally {
            // Runs on both the success and the exception path, so the transaction is always
            // closed; it commits only if setTransactionSuccessful was reached.
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(ContentModel... contents) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handleMultiple executes the delete statement once for each element inside this
            // single transaction. The count of affected rows it returns is dropped here.
            this.__deletionAdapterOfContentModel.handleMultiple(contents);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insert(ContentModel... contents) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Varargs overload: an empty call inserts nothing but still opens and commits an empty
            // transaction.
            this.__insertionAdapterOfContentModel.insert(contents);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public long saveOrInsert(ContentModel contentlist) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // insertAndReturnId returns the SQLite rowid of the inserted row. When OR REPLACE
            // removes a conflicting row, the new row gets its own rowid rather than reusing the
            // old one.
            long _result = this.__insertionAdapterOfContentModel.insertAndReturnId(contentlist);
            this.db.setTransactionSuccessful();
            // The id is returned from inside try; the finally block still runs endTransaction
            // before the caller gets the value, so the write is committed by then.
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void update(ContentModel... contents) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Each model is updated in turn within one transaction; an exception on any element
            // rolls back the earlier ones as well.
            this.__updateAdapterOfContentModel.handleMultiple(contents);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(ArrayList<ContentModel> models) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Same behaviour as the varargs delete, but taking an ArrayList; Java overload
            // resolution picks this version when the argument's static type is ArrayList.
            this.__deletionAdapterOfContentModel.handleMultiple(models);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insert(ArrayList<ContentModel> save) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Same insert-or-replace path as the List overload below; the ArrayList overload is
            // chosen when the argument's static type is ArrayList.
            this.__insertionAdapterOfContentModel.insert(save);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insert(List<ContentModel> data) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Also the same body as saveOrInsertAll: one transaction around a batch insert through
            // the shared adapter.
            this.__insertionAdapterOfContentModel.insert(data);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public DataSource.Factory<Integer, ContentModel> queryAllContentModel() {
        // Selects all 18 columns with aliases equal to the names convertRows looks up. There is no
        // WHERE or ORDER BY, so pages hold every row in whatever order SQLite returns them.
        final String _sql = "SELECT `ContentModel`.`effectiveTime` AS `effectiveTime`, `ContentModel`.`title` AS `title`, `ContentModel`.`contents` AS `contents`, `ContentModel`.`labels` AS `labels`, `ContentModel`.`remark` AS `remark`, `ContentModel`.`dynamicNo` AS `dynamicNo`, `ContentModel`.`userId` AS `userId`, `ContentModel`.`authList` AS `authList`, `ContentModel`.`noSee` AS `noSee`, `ContentModel`.`calendarPlanSessions` AS `calendarPlanSessions`, `ContentModel`.`setNotice` AS `setNotice`, `ContentModel`.`groupId` AS `groupId`, `ContentModel`.`type` AS `type`, `ContentModel`.`status` AS `status`, `ContentModel`.`createTime` AS `createTime`, `ContentModel`.`aType` AS `aType`, `ContentModel`.`totalSize` AS `totalSize`, `ContentModel`.`currentSize` AS `currentSize` FROM ContentModel";
        // The query takes zero bind arguments. This one statement object is captured by the
        // factory and reused by every data source create() returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, ContentModel>() {
            @Override
            public LimitOffsetDataSource<ContentModel> create() {
                // LimitOffsetDataSource loads pages by adding LIMIT and OFFSET to the statement.
                // The false flag means page loads are not wrapped in a transaction. The table name
                // registers an invalidation observer, so a write to ContentModel invalidates the
                // source and the paging library calls create() for a fresh one.
                return new LimitOffsetDataSource<ContentModel>(db, _statement, false, "ContentModel") {
                    @Override
                    protected List<ContentModel> convertRows(Cursor cursor) {
                        // Column positions are resolved by name once per page before the row loop.
                        // getColumnIndexOrThrow throws IllegalArgumentException if an alias in the
                        // SELECT is renamed without updating these lookups.
                        final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndexOrThrow(cursor, "effectiveTime");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(cursor, "contents");
                        final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(cursor, "labels");
                        final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(cursor, "remark");
                        final int _cursorIndexOfDynamicNo = CursorUtil.getColumnIndexOrThrow(cursor, "dynamicNo");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                        final int _cursorIndexOfAuthList = CursorUtil.getColumnIndexOrThrow(cursor, "authList");
                        final int _cursorIndexOfNoSee = CursorUtil.getColumnIndexOrThrow(cursor, "noSee");
                        final int _cursorIndexOfCalendarPlanSessions = CursorUtil.getColumnIndexOrThrow(cursor, "calendarPlanSessions");
                        final int _cursorIndexOfSetNotice = CursorUtil.getColumnIndexOrThrow(cursor, "setNotice");
                        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                        final int _cursorIndexOfAType = CursorUtil.getColumnIndexOrThrow(cursor, "aType");
                        final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(cursor, "totalSize");
                        final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(cursor, "currentSize");
                        // Sized to the number of rows in this page's cursor, so adding rows does
                        // not force the list to grow.
                        final List<ContentModel> _result = new ArrayList<ContentModel>(cursor.getCount());
                        // moveToNext walks each row of the page once, starting from before the
                        // first row; an empty page returns an empty list.
                        while (cursor.moveToNext()) {
                            final ContentModel _item;
                            _item = new ContentModel();
                            final long _tmpEffectiveTime;
                            _tmpEffectiveTime = cursor.getLong(_cursorIndexOfEffectiveTime);
                            _item.setEffectiveTime(_tmpEffectiveTime);
                            final String _tmpTitle;
                            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                            _item.setTitle(_tmpTitle);
                            final String _tmp;
                            _tmp = cursor.getString(_cursorIndexOfContents);
                            // The raw column string, which may be null for a NULL column, goes
                            // straight into revert; how a null is handled depends on that
                            // converter.
                            _item.setContents(__contenBeanConverter.revert(_tmp));
                            final String _tmp_1;
                            _tmp_1 = cursor.getString(_cursorIndexOfLabels);
                            _item.setLabels(__stringConverter.revert(_tmp_1));
                            final String _tmp_2;
                            _tmp_2 = cursor.getString(_cursorIndexOfRemark);
                            _item.setRemark(__remarkBeanConverter.revert(_tmp_2));
                            final String _tmpDynamicNo;
                            _tmpDynamicNo = cursor.getString(_cursorIndexOfDynamicNo);
                            _item.setDynamicNo(_tmpDynamicNo);
                            final long _tmpUserId;
                            _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
                            _item.setUserId(_tmpUserId);
                            final String _tmp_3;
                            _tmp_3 = cursor.getString(_cursorIndexOfAuthList);
                            _item.setAuthList(__authListBeanConverter.revert(_tmp_3));
                            final String _tmp_4;
                            _tmp_4 = cursor.getString(_cursorIndexOfNoSee);
                            _item.setNoSee(__noSeeConverter.revert(_tmp_4));
                            final String _tmp_5;
                            _tmp_5 = cursor.getString(_cursorIndexOfCalendarPlanSessions);
                            _item.setCalendarPlanSessions(__sessionModelConverter.revert(_tmp_5));
                            final Boolean _tmpSetNotice;
                            final Integer _tmp_6;
                            // getInt cannot express SQL NULL, so isNull is checked first to keep
                            // null apart from false.
                            if (cursor.isNull(_cursorIndexOfSetNotice)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = cursor.getInt(_cursorIndexOfSetNotice);
                            }
                            if (_tmp_6 == null) {
                                _tmpSetNotice = null;
                            } else {
                                // Any nonzero value reads back as true: for example, a stored 1,
                                // or a stored 2 written by other means, both become Boolean.TRUE;
                                // only 0 becomes false.
                                _tmpSetNotice = _tmp_6 != 0;
                            }
                            _item.setSetNotice(_tmpSetNotice);
                            final long _tmpGroupId;
                            _tmpGroupId = cursor.getLong(_cursorIndexOfGroupId);
                            _item.setGroupId(_tmpGroupId);
                            final int _tmpType;
                            _tmpType = cursor.getInt(_cursorIndexOfType);
                            _item.setType(_tmpType);
                            final Integer _tmpStatus;
                            // Same NULL check as setNotice, so a row stored with a null status
                            // reads back as null instead of 0.
                            if (cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null;
                            } else {
                                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                            }
                            // Primitive columns from here on are read without an isNull check,
                            // matching the unchecked bindLong calls used when writing them.
                            _item.setStatus(_tmpStatus);
                            final long _tmpCreateTime;
                            _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
                            _item.setCreateTime(_tmpCreateTime);
                            final int _tmpAType;
                            _tmpAType = cursor.getInt(_cursorIndexOfAType);
                            _item.setAType(_tmpAType);
                            final long _tmpTotalSize;
                            _tmpTotalSize = cursor.getLong(_cursorIndexOfTotalSize);
                            _item.setTotalSize(_tmpTotalSize);
                            final long _tmpCurrentSize;
                            _tmpCurrentSize = cursor.getLong(_cursorIndexOfCurrentSize);
                            _item.setCurrentSize(_tmpCurrentSize);
                            // The item is added only after all 18 setters have run, so every
                            // element in the page has all of its fields filled from the cursor.
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Returns an empty list because the six converters are created directly as fields above, so no
     * converter instance has to be supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

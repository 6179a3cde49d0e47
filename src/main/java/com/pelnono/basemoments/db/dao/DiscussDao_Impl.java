/*
 * Stores and reads DiscussModel rows in one SQLite table through Room, implementing DiscussDao.
 * The constructor builds four reusable statements from the given database: an insert-or-replace of
 * all sixteen columns, a delete and an update keyed by discussId, and a delete of every row. Each
 * write method wraps one of these in its own transaction. The read methods run SELECT queries and
 * copy each cursor row, field by field, into a new DiscussModel. They return the models as a plain
 * list, a single model, a paged source ordered by newest createTime, or a LiveData count of rows
 * whose read column is 0 that is recomputed when the table changes.
 */
package com.pelnono.basemoments.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.basemoments.db.table.DiscussModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each helper field is created once in the constructor and reused by every call on this instance,
 * so each SQL text and its binding order is defined in exactly one place.
 */
@SuppressWarnings("unchecked")
public final class DiscussDao_Impl implements DiscussDao {
  /**
   * Database whose transactions and queries every method below goes through; the adapters and the
   * shared statement are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole model with INSERT OR REPLACE and is used by every insert and save method, so a
   * row that clashes with an existing unique key replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<DiscussModel> __insertionAdapterOfDiscussModel;

  /**
   * Deletes one row per model, matched only by discussId; every other field of the passed model is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DiscussModel> __deletionAdapterOfDiscussModel;

  /**
   * Rewrites all sixteen columns of the row whose discussId equals the model's discussId.
   */
  private final EntityDeletionOrUpdateAdapter<DiscussModel> __updateAdapterOfDiscussModel;

  /**
   * Shared DELETE with no WHERE clause; deleteAll acquires it and releases it on each call, so the
   * compiled statement can be reused between calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores the database and defines the SQL and the bindings for each helper; nothing is run
   * against the database here.
   */
  public DiscussDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiscussModel = new EntityInsertionAdapter<DiscussModel>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are numbered 1 to 16 in this column order, and bind below must use the same
        // numbers, so adding or moving a column means changing both.
        return "INSERT OR REPLACE INTO `DiscussModel` (`discussId`,`userId`,`createTime`,`status`,`updateTime`,`dynamicNo`,`content`,`replyUserId`,`power`,`parUserId`,`remark`,`releaseId`,`type`,`code`,`read`,`serverTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscussModel value) {
        // Reference-typed fields can be null and are bound as SQL NULL, because bindString and
        // bindLong take only non-null values; e.g. a model with no userId binds NULL at position
        // 2.
        if (value.getDiscussId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDiscussId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          // userId is a Long, and it is unboxed only after the null check, so a null never reaches
          // bindLong.
          stmt.bindLong(2, value.getUserId());
        }
        // Primitive getters cannot return null, so createTime, status and updateTime are bound
        // without a check.
        stmt.bindLong(3, value.getCreateTime());
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getUpdateTime());
        if (value.getDynamicNo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDynamicNo());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        // replyUserId is bound as a primitive, unlike userId and parUserId, so it always stores a
        // number and never NULL.
        stmt.bindLong(8, value.getReplyUserId());
        stmt.bindLong(9, value.getPower());
        if (value.getParUserId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getParUserId());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemark());
        }
        if (value.getReleaseId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getReleaseId());
        }
        // Positions 13 to 16 are all primitives; serverTime at 16 fills the last placeholder of
        // the insert query.
        stmt.bindLong(13, value.getType());
        stmt.bindLong(14, value.getCode());
        stmt.bindLong(15, value.getRead());
        stmt.bindLong(16, value.getServerTime());
      }
    };
    this.__deletionAdapterOfDiscussModel = new EntityDeletionOrUpdateAdapter<DiscussModel>(__db) {
      @Override
      public String createQuery() {
        // A null discussId binds NULL, and a comparison with NULL is never true in SQL, so such a
        // model deletes nothing.
        return "DELETE FROM `DiscussModel` WHERE `discussId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscussModel value) {
        if (value.getDiscussId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDiscussId());
        }
      }
    };
    this.__updateAdapterOfDiscussModel = new EntityDeletionOrUpdateAdapter<DiscussModel>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders: 1 to 16 set the columns and 17 selects the row. OR REPLACE means
        // that if the new values clash with another row's unique key, SQLite removes that other
        // row instead of failing the update.
        return "UPDATE OR REPLACE `DiscussModel` SET `discussId` = ?,`userId` = ?,`createTime` = ?,`status` = ?,`updateTime` = ?,`dynamicNo` = ?,`content` = ?,`replyUserId` = ?,`power` = ?,`parUserId` = ?,`remark` = ?,`releaseId` = ?,`type` = ?,`code` = ?,`read` = ?,`serverTime` = ? WHERE `discussId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscussModel value) {
        // These are the same sixteen bindings the insert adapter uses, in the same order; keep the
        // two in step when columns change.
        if (value.getDiscussId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDiscussId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserId());
        }
        stmt.bindLong(3, value.getCreateTime());
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getUpdateTime());
        if (value.getDynamicNo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDynamicNo());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        stmt.bindLong(8, value.getReplyUserId());
        stmt.bindLong(9, value.getPower());
        if (value.getParUserId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getParUserId());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemark());
        }
        if (value.getReleaseId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getReleaseId());
        }
        stmt.bindLong(13, value.getType());
        stmt.bindLong(14, value.getCode());
        stmt.bindLong(15, value.getRead());
        stmt.bindLong(16, value.getServerTime());
        // The WHERE key comes from the same getter as position 1, so the row's discussId is
        // rewritten to itself; e.g. a model with discussId d1 binds d1 at 1 and at 17 and changes
        // only the other columns of row d1. A null discussId matches no row.
        if (value.getDiscussId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDiscussId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DiscussModel ";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list: no type converter classes are required to read or write any column of
   * this table.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts every model of the list in one transaction; if any row fails, endTransaction runs
   * without setTransactionSuccessful and every row written by this call is rolled back.
   */
  @Override
  public void insert(final List<DiscussModel> list) {
    // Checked before beginning, so a call made from inside a suspending transaction fails before
    // any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDiscussModel.insert(list);
      // Reached only when the insert threw nothing; an exception skips this mark, and the finally
      // block then rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, committing if the work was marked successful and rolling back otherwise;
      // inside an outer transaction the rows commit only when that outer one does.
      __db.endTransaction();
    }
  }

  /**
   * Same behaviour as the List overload, offered separately for callers whose argument has the
   * ArrayList type.
   */
  @Override
  public void insert(final ArrayList<DiscussModel> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDiscussModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the rows whose discussId matches any model in the list, all in one transaction; a
   * model with no matching row is passed over without error, and the count handleMultiple computes
   * is not returned.
   */
  @Override
  public void delete(final ArrayList<DiscussModel> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDiscussModel.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the single model held in login and returns the SQLite row id of the inserted row, not
   * its discussId; when an existing row was replaced, the id is that of the newly inserted row.
   */
  @Override
  public long saveOrInsert(final DiscussModel login) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is kept in _result so that it can be returned after the commit mark is set.
      long _result = __insertionAdapterOfDiscussModel.insertAndReturnId(login);
      __db.setTransactionSuccessful();
      // The return value is handed back only after the finally block has ended the transaction, so
      // the caller sees it once the row is committed, or pending on an outer transaction.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same effect as insert(List): one transaction and insert-or-replace for each element, so all of
   * them are kept or none.
   */
  @Override
  public void saveOrInsertAll(final List<DiscussModel> discussList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDiscussModel.insert(discussList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Accepts any number of models, including none; with none the transaction opens and commits
   * without writing. The parameter shares the entity class's name, so inside this method
   * DiscussModel refers to the array.
   */
  @Override
  public void insert(final DiscussModel... DiscussModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDiscussModel.insert(DiscussModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each model's row, found by its discussId, in one transaction; a model whose discussId
   * matches no row changes nothing and raises no error.
   */
  @Override
  public void update(final DiscussModel... DiscussModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDiscussModel.handleMultiple(DiscussModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by discussId for every model passed, in one transaction; as with the list overload,
   * unmatched models are skipped and no count is returned.
   */
  @Override
  public void delete(final DiscussModel... DiscussModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDiscussModel.handleMultiple(DiscussModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were deleted, e.g. 3 when the table held three rows and 0 when it was
   * already empty.
   */
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the try, before the transaction begins, and released in finally after it
    // ends, so the shared statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows the statement affected, which becomes the
      // return value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is not handed back while the
      // transaction that used it is still open.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Loads every row into a new list, in an order the query does not fix; an empty table gives an
   * empty list, never null.
   */
  @Override
  public List<DiscussModel> queryAll() {
    // Every column is aliased to its own name, so the index lookups below find it by that name.
    final String _sql = "SELECT `DiscussModel`.`discussId` AS `discussId`, `DiscussModel`.`userId` AS `userId`, `DiscussModel`.`createTime` AS `createTime`, `DiscussModel`.`status` AS `status`, `DiscussModel`.`updateTime` AS `updateTime`, `DiscussModel`.`dynamicNo` AS `dynamicNo`, `DiscussModel`.`content` AS `content`, `DiscussModel`.`replyUserId` AS `replyUserId`, `DiscussModel`.`power` AS `power`, `DiscussModel`.`parUserId` AS `parUserId`, `DiscussModel`.`remark` AS `remark`, `DiscussModel`.`releaseId` AS `releaseId`, `DiscussModel`.`type` AS `type`, `DiscussModel`.`code` AS `code`, `DiscussModel`.`read` AS `read`, `DiscussModel`.`serverTime` AS `serverTime` FROM DiscussModel";
    // Taken from a shared pool with zero argument slots; it must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws if a
      // column is missing, so a renamed column fails here instead of reading the wrong data.
      final int _cursorIndexOfDiscussId = CursorUtil.getColumnIndexOrThrow(_cursor, "discussId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfDynamicNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicNo");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfReplyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyUserId");
      final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
      final int _cursorIndexOfParUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "parUserId");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfReleaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
      // Sized by the cursor's row count so the list need not grow while it is filled.
      final List<DiscussModel> _result = new ArrayList<DiscussModel>(_cursor.getCount());
      // Each pass builds one model through its setters in column order; moveToNext returns false
      // after the last row, and at once when the result is empty.
      while(_cursor.moveToNext()) {
        final DiscussModel _item;
        _item = new DiscussModel();
        final String _tmpDiscussId;
        _tmpDiscussId = _cursor.getString(_cursorIndexOfDiscussId);
        _item.setDiscussId(_tmpDiscussId);
        // userId, parUserId and releaseId are Long in the model, so isNull is checked first and an
        // SQL NULL stays null instead of being read as a number.
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        // Primitive fields are read without an isNull check because the model cannot hold null for
        // them.
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpDynamicNo;
        _tmpDynamicNo = _cursor.getString(_cursorIndexOfDynamicNo);
        _item.setDynamicNo(_tmpDynamicNo);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final long _tmpReplyUserId;
        _tmpReplyUserId = _cursor.getLong(_cursorIndexOfReplyUserId);
        _item.setReplyUserId(_tmpReplyUserId);
        final int _tmpPower;
        _tmpPower = _cursor.getInt(_cursorIndexOfPower);
        _item.setPower(_tmpPower);
        final Long _tmpParUserId;
        if (_cursor.isNull(_cursorIndexOfParUserId)) {
          _tmpParUserId = null;
        } else {
          _tmpParUserId = _cursor.getLong(_cursorIndexOfParUserId);
        }
        _item.setParUserId(_tmpParUserId);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final Long _tmpReleaseId;
        if (_cursor.isNull(_cursorIndexOfReleaseId)) {
          _tmpReleaseId = null;
        } else {
          _tmpReleaseId = _cursor.getLong(_cursorIndexOfReleaseId);
        }
        _item.setReleaseId(_tmpReleaseId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpCode;
        _tmpCode = _cursor.getLong(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _item.setRead(_tmpRead);
        final long _tmpServerTime;
        _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
        _item.setServerTime(_tmpServerTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement frees both even when mapping throws;
      // the returned list stays valid after the close.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a factory for paged loading of all rows, newest createTime first; the query is not run
   * here, and each source the factory creates runs it a page at a time.
   */
  @Override
  public DataSource.Factory<Integer, DiscussModel> queryAllSource() {
    final String _sql = "SELECT `DiscussModel`.`discussId` AS `discussId`, `DiscussModel`.`userId` AS `userId`, `DiscussModel`.`createTime` AS `createTime`, `DiscussModel`.`status` AS `status`, `DiscussModel`.`updateTime` AS `updateTime`, `DiscussModel`.`dynamicNo` AS `dynamicNo`, `DiscussModel`.`content` AS `content`, `DiscussModel`.`replyUserId` AS `replyUserId`, `DiscussModel`.`power` AS `power`, `DiscussModel`.`parUserId` AS `parUserId`, `DiscussModel`.`remark` AS `remark`, `DiscussModel`.`releaseId` AS `releaseId`, `DiscussModel`.`type` AS `type`, `DiscussModel`.`code` AS `code`, `DiscussModel`.`read` AS `read`, `DiscussModel`.`serverTime` AS `serverTime` FROM DiscussModel  ORDER BY createTime DESC";
    // Acquired once per call of queryAllSource and shared by every data source this factory
    // creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, DiscussModel>() {
      @Override
      public LimitOffsetDataSource<DiscussModel> create() {
        // The table name lets the source watch DiscussModel and invalidate itself when the table
        // changes, after which paging asks create() for a fresh source; false means page loads are
        // not wrapped in a transaction.
        return new LimitOffsetDataSource<DiscussModel>(__db, _statement, false, "DiscussModel") {
          @Override
          protected List<DiscussModel> convertRows(Cursor cursor) {
            final int _cursorIndexOfDiscussId = CursorUtil.getColumnIndexOrThrow(cursor, "discussId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _cursorIndexOfDynamicNo = CursorUtil.getColumnIndexOrThrow(cursor, "dynamicNo");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _cursorIndexOfReplyUserId = CursorUtil.getColumnIndexOrThrow(cursor, "replyUserId");
            final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(cursor, "power");
            final int _cursorIndexOfParUserId = CursorUtil.getColumnIndexOrThrow(cursor, "parUserId");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(cursor, "remark");
            final int _cursorIndexOfReleaseId = CursorUtil.getColumnIndexOrThrow(cursor, "releaseId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(cursor, "read");
            final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(cursor, "serverTime");
            // The list holds only this page's rows, so its size is bounded by the page the source
            // requested.
            final List<DiscussModel> _result = new ArrayList<DiscussModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final DiscussModel _item;
              _item = new DiscussModel();
              final String _tmpDiscussId;
              _tmpDiscussId = cursor.getString(_cursorIndexOfDiscussId);
              _item.setDiscussId(_tmpDiscussId);
              final Long _tmpUserId;
              if (cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
              }
              _item.setUserId(_tmpUserId);
              final long _tmpCreateTime;
              _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
              _item.setCreateTime(_tmpCreateTime);
              final int _tmpStatus;
              _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              _item.setStatus(_tmpStatus);
              final long _tmpUpdateTime;
              _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
              _item.setUpdateTime(_tmpUpdateTime);
              final String _tmpDynamicNo;
              _tmpDynamicNo = cursor.getString(_cursorIndexOfDynamicNo);
              _item.setDynamicNo(_tmpDynamicNo);
              final String _tmpContent;
              _tmpContent = cursor.getString(_cursorIndexOfContent);
              _item.setContent(_tmpContent);
              final long _tmpReplyUserId;
              _tmpReplyUserId = cursor.getLong(_cursorIndexOfReplyUserId);
              _item.setReplyUserId(_tmpReplyUserId);
              final int _tmpPower;
              _tmpPower = cursor.getInt(_cursorIndexOfPower);
              _item.setPower(_tmpPower);
              final Long _tmpParUserId;
              if (cursor.isNull(_cursorIndexOfParUserId)) {
                _tmpParUserId = null;
              } else {
                _tmpParUserId = cursor.getLong(_cursorIndexOfParUserId);
              }
              _item.setParUserId(_tmpParUserId);
              final String _tmpRemark;
              _tmpRemark = cursor.getString(_cursorIndexOfRemark);
              _item.setRemark(_tmpRemark);
              final Long _tmpReleaseId;
              if (cursor.isNull(_cursorIndexOfReleaseId)) {
                _tmpReleaseId = null;
              } else {
                _tmpReleaseId = cursor.getLong(_cursorIndexOfReleaseId);
              }
              _item.setReleaseId(_tmpReleaseId);
              final int _tmpType;
              _tmpType = cursor.getInt(_cursorIndexOfType);
              _item.setType(_tmpType);
              final long _tmpCode;
              _tmpCode = cursor.getLong(_cursorIndexOfCode);
              _item.setCode(_tmpCode);
              final int _tmpRead;
              _tmpRead = cursor.getInt(_cursorIndexOfRead);
              _item.setRead(_tmpRead);
              final long _tmpServerTime;
              _tmpServerTime = cursor.getLong(_cursorIndexOfServerTime);
              _item.setServerTime(_tmpServerTime);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Lists rows whose read column equals 0, since in (0) is the same test as = 0; e.g. of rows with
   * read 0, 1 and 0, the first and third are returned. No order is set, and no match gives an
   * empty list.
   */
  @Override
  public List<DiscussModel> queryAllByUnread() {
    final String _sql = "SELECT `DiscussModel`.`discussId` AS `discussId`, `DiscussModel`.`userId` AS `userId`, `DiscussModel`.`createTime` AS `createTime`, `DiscussModel`.`status` AS `status`, `DiscussModel`.`updateTime` AS `updateTime`, `DiscussModel`.`dynamicNo` AS `dynamicNo`, `DiscussModel`.`content` AS `content`, `DiscussModel`.`replyUserId` AS `replyUserId`, `DiscussModel`.`power` AS `power`, `DiscussModel`.`parUserId` AS `parUserId`, `DiscussModel`.`remark` AS `remark`, `DiscussModel`.`releaseId` AS `releaseId`, `DiscussModel`.`type` AS `type`, `DiscussModel`.`code` AS `code`, `DiscussModel`.`read` AS `read`, `DiscussModel`.`serverTime` AS `serverTime` FROM DiscussModel WHERE read in (0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs once and synchronously; unlike getCountByUnread it does not follow later changes to the
    // table.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDiscussId = CursorUtil.getColumnIndexOrThrow(_cursor, "discussId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfDynamicNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicNo");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfReplyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyUserId");
      final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
      final int _cursorIndexOfParUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "parUserId");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfReleaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
      final List<DiscussModel> _result = new ArrayList<DiscussModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiscussModel _item;
        _item = new DiscussModel();
        final String _tmpDiscussId;
        _tmpDiscussId = _cursor.getString(_cursorIndexOfDiscussId);
        _item.setDiscussId(_tmpDiscussId);
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpDynamicNo;
        _tmpDynamicNo = _cursor.getString(_cursorIndexOfDynamicNo);
        _item.setDynamicNo(_tmpDynamicNo);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final long _tmpReplyUserId;
        _tmpReplyUserId = _cursor.getLong(_cursorIndexOfReplyUserId);
        _item.setReplyUserId(_tmpReplyUserId);
        final int _tmpPower;
        _tmpPower = _cursor.getInt(_cursorIndexOfPower);
        _item.setPower(_tmpPower);
        final Long _tmpParUserId;
        if (_cursor.isNull(_cursorIndexOfParUserId)) {
          _tmpParUserId = null;
        } else {
          _tmpParUserId = _cursor.getLong(_cursorIndexOfParUserId);
        }
        _item.setParUserId(_tmpParUserId);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final Long _tmpReleaseId;
        if (_cursor.isNull(_cursorIndexOfReleaseId)) {
          _tmpReleaseId = null;
        } else {
          _tmpReleaseId = _cursor.getLong(_cursorIndexOfReleaseId);
        }
        _item.setReleaseId(_tmpReleaseId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpCode;
        _tmpCode = _cursor.getLong(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _item.setRead(_tmpRead);
        final long _tmpServerTime;
        _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
        _item.setServerTime(_tmpServerTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the model whose discussId equals id, or null when none matches; a null id binds NULL,
   * which matches no row, so the result is then null.
   */
  @Override
  public DiscussModel queryById(final String id) {
    // SELECT * works with the mapping below because columns are found by name, not by position.
    final String _sql = "SELECT * FROM DiscussModel WHERE discussId in (?)";
    // One argument slot, filled at index 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDiscussId = CursorUtil.getColumnIndexOrThrow(_cursor, "discussId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfDynamicNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicNo");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfReplyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyUserId");
      final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
      final int _cursorIndexOfParUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "parUserId");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfReleaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
      final DiscussModel _result;
      // Only the first row is mapped; if several rows shared the id, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new DiscussModel();
        final String _tmpDiscussId;
        _tmpDiscussId = _cursor.getString(_cursorIndexOfDiscussId);
        _result.setDiscussId(_tmpDiscussId);
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpDynamicNo;
        _tmpDynamicNo = _cursor.getString(_cursorIndexOfDynamicNo);
        _result.setDynamicNo(_tmpDynamicNo);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final long _tmpReplyUserId;
        _tmpReplyUserId = _cursor.getLong(_cursorIndexOfReplyUserId);
        _result.setReplyUserId(_tmpReplyUserId);
        final int _tmpPower;
        _tmpPower = _cursor.getInt(_cursorIndexOfPower);
        _result.setPower(_tmpPower);
        final Long _tmpParUserId;
        if (_cursor.isNull(_cursorIndexOfParUserId)) {
          _tmpParUserId = null;
        } else {
          _tmpParUserId = _cursor.getLong(_cursorIndexOfParUserId);
        }
        _result.setParUserId(_tmpParUserId);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
        final Long _tmpReleaseId;
        if (_cursor.isNull(_cursorIndexOfReleaseId)) {
          _tmpReleaseId = null;
        } else {
          _tmpReleaseId = _cursor.getLong(_cursorIndexOfReleaseId);
        }
        _result.setReleaseId(_tmpReleaseId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final long _tmpCode;
        _tmpCode = _cursor.getLong(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _result.setRead(_tmpRead);
        final long _tmpServerTime;
        _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
        _result.setServerTime(_tmpServerTime);
      } else {
        // No matching row leaves the result null rather than an empty model.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData of the number of rows with read 0, recomputed whenever DiscussModel changes
   * while it is observed; e.g. rows with read 0, 1 and 0 yield 2.
   */
  @Override
  public LiveData<Integer> getCountByUnread() {
    final String _sql = "SELECT COUNT(*) FROM DiscussModel WHERE read in (0)";
    // Kept alive for the LiveData's whole lifetime because the count query reruns on every table
    // change; it is released from finalize below, not in this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs each recount outside a transaction; the Callable is invoked off the main thread
    // each time the value must be refreshed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DiscussModel"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // A new cursor is opened and closed on every run, while the same statement is reused
        // across runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) gives one row; the null branches keep the result null should the cursor have
          // no row or the value be NULL.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the Callable itself is garbage collected, which is
        // when no LiveData needs the query any more.
        _statement.release();
      }
    });
  }
}

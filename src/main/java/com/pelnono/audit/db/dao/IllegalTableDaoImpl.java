/*
 * Implements `IllegalTableDao` over a `RoomDatabase`. Each write method begins a transaction, runs
 * the insertion or deletion adapter, marks success, and ends the transaction in `finally`, so an
 * exception rolls back every row of that call. The insertion adapter binds an `IllegalTable`'s
 * nine fields to an INSERT OR REPLACE, so a record whose `md5` already exists replaces the stored
 * row. The deletion adapter binds only `md5`. `findByMd5` reads back at most one row into a new
 * `IllegalTable`, turning stored integers into booleans.
 */
package com.pelnono.audit.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.audit.db.table.IllegalTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class IllegalTableDaoImpl implements IllegalTableDao {
  /**
   * The database whose transactions every method opens and ends.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by `saveOrInsert`, `saveOrInsertAll` and all three
   * `insert` overloads.
   */
  private final EntityInsertionAdapter __insertionAdapterOfIllegalTable;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfIllegalTable;

  public IllegalTableDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIllegalTable = new EntityInsertionAdapter<IllegalTable>(__db) {
      @Override
      public String createQuery() {
        // On a primary-key clash, OR REPLACE removes the old row before inserting. For example,
        // inserting md5 "a" twice leaves one row holding the second call's values.
        return "INSERT OR REPLACE INTO `illegalTable`(`md5`,`auditResult`,`isPost`,`isComeToGetIt`,`isFinish`,`localPath`,`httpPath`,`isNeedCallBack`,`mimeType`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IllegalTable value) {
        // Parameters are 1-based and follow the column order of the query above. A null string is
        // bound as SQL NULL.
        if (value.getMd5() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMd5());
        }
        if (value.getAuditResult() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuditResult());
        }
        final int _tmp;
        // Booleans are written as 1 or 0; `findByMd5` reads any nonzero value back as true.
        _tmp = value.isPost() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isComeToGetIt() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFinish() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        if (value.getLocalPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalPath());
        }
        if (value.getHttpPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHttpPath());
        }
        final int _tmp_3;
        _tmp_3 = value.isNeedCallBack() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        // The int mime type is widened to long for binding.
        stmt.bindLong(9, value.getMimeType());
      }
    };
    this.__deletionAdapterOfIllegalTable = new EntityDeletionOrUpdateAdapter<IllegalTable>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on `md5` alone, so a record with only `md5` set is enough to delete its
        // row.
        return "DELETE FROM `illegalTable` WHERE `md5` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IllegalTable value) {
        if (value.getMd5() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMd5());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<IllegalTable>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `illegalTable` SET `md5` = ?,`auditResult` = ?,`isPost` = ?,`isComeToGetIt` = ?,`isFinish` = ?,`localPath` = ?,`httpPath` = ?,`isNeedCallBack` = ?,`mimeType` = ? WHERE `md5` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IllegalTable value) {
        if (value.getMd5() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMd5());
        }
        if (value.getAuditResult() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuditResult());
        }
        final int _tmp;
        _tmp = value.isPost() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isComeToGetIt() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFinish() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        if (value.getLocalPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalPath());
        }
        if (value.getHttpPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHttpPath());
        }
        final int _tmp_3;
        _tmp_3 = value.isNeedCallBack() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        stmt.bindLong(9, value.getMimeType());
        if (value.getMd5() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMd5());
        }
      }
    };
  }

  @Override
  public long saveOrInsert(IllegalTable t) {
    __db.beginTransaction();
    try {
      // The insertion adapter returns the row id reported for the inserted row.
      long _result = __insertionAdapterOfIllegalTable.insertAndReturnId(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrInsertAll(List<? extends IllegalTable> t) {
    __db.beginTransaction();
    try {
      // All rows go in one transaction: if one fails, the exception skips
      // `setTransactionSuccessful` and `endTransaction` rolls back the whole list.
      __insertionAdapterOfIllegalTable.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(IllegalTable... t) {
    __db.beginTransaction();
    try {
      // Each element is deleted in turn; an `md5` with no stored row deletes nothing and raises no
      // error.
      __deletionAdapterOfIllegalTable.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<IllegalTable> t) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfIllegalTable.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(IllegalTable... t) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfIllegalTable.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<IllegalTable> t) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfIllegalTable.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<IllegalTable> t) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfIllegalTable.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public IllegalTable findByMd5(String md5) {
    // `md5` is the primary key, so at most one row can match.
    final String _sql = "select * from illegalTable where md5=(?)";
    // The statement comes from a shared pool and must be released, which the `finally` block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `md5` binds NULL, and `md5=NULL` is never true in SQL, so no row matches and the
    // method returns null.
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // A missing column throws here, before any row is read.
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfAuditResult = _cursor.getColumnIndexOrThrow("auditResult");
      final int _cursorIndexOfPost = _cursor.getColumnIndexOrThrow("isPost");
      final int _cursorIndexOfComeToGetIt = _cursor.getColumnIndexOrThrow("isComeToGetIt");
      final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("isFinish");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfHttpPath = _cursor.getColumnIndexOrThrow("httpPath");
      final int _cursorIndexOfNeedCallBack = _cursor.getColumnIndexOrThrow("isNeedCallBack");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final IllegalTable _result;
      // `moveToFirst` is false for an empty result, which gives a null return instead of an empty
      // object.
      if(_cursor.moveToFirst()) {
        _result = new IllegalTable();
        _result.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _result.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPost);
        // Any nonzero value reads as true; for example, a stored 2 sets post to true.
        _result.setPost(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfComeToGetIt);
        _result.setComeToGetIt(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFinish);
        _result.setFinish(_tmp_2 != 0);
        _result.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _result.setHttpPath(_cursor.getString(_cursorIndexOfHttpPath));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNeedCallBack);
        _result.setNeedCallBack(_tmp_3 != 0);
        _result.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on both the return and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }
}

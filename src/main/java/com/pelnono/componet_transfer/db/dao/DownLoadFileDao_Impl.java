/*
 * Maps DownLoadFileTable objects to and from rows of the SQLite table downloadTable through a Room
 * RoomDatabase. The constructor builds five reusable statement holders: an INSERT OR REPLACE
 * adapter, DELETE and UPDATE adapters keyed on downId, and two shared statements that act on whole
 * groups of rows by their downState value. Every write method opens a transaction, runs one of
 * these holders, marks the transaction successful and ends it in finally, so an exception thrown
 * midway rolls the whole batch back. The two read methods run a SELECT, resolve each column index
 * by name once, then copy every row into a new DownLoadFileTable. The column order in the insert
 * and update SQL must stay in step with the bind indexes 1 to 19 used for them.
 */
package com.pelnono.componet_transfer.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.componet_transfer.db.table.DownLoadFileTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DownLoadFileDao_Impl implements DownLoadFileDao {
  /**
   * Database used for every statement, query and transaction below; each adapter and shared
   * statement is bound to it at construction.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so a row whose downId already exists is
   * overwritten instead of failing; used by every insert, saveOrInsert and saveOrInsertAll call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDownLoadFileTable;

  /**
   * Deletes entities by downId alone; no other field of the passed object affects which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownLoadFileTable;

  /**
   * Rewrites all 19 columns of the row whose downId matches the object's own downId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDownLoadFileTable;

  /**
   * Compiled delete-by-state statement shared between calls; each acquire must be paired with a
   * release, as deleteByDownState does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDownState;

  /**
   * Compiled bulk state-change statement, used only by updateUploadState with the same acquire and
   * release pairing.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadState;

  public DownLoadFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownLoadFileTable = new EntityInsertionAdapter<DownLoadFileTable>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes each placeholder's position, and bind below must follow the same
        // order; for example fileName is the seventh column, so it is bound at index 7.
        return "INSERT OR REPLACE INTO `downloadTable`(`downId`,`hashId`,`downLoadFilePath`,`downLoadPathSuffix`,`saveCachePath`,`savePath`,`fileName`,`readLength`,`fileSize`,`downState`,`addTime`,`spaceType`,`updateTime`,`mime`,`mimeType`,`isShowLog`,`isShowDownSpeed`,`auditResult`,`downLoadType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadFileTable value) {
        // downId is a primitive long and is bound unconditionally; because of OR REPLACE, an
        // object carrying an existing downId replaces that row.
        stmt.bindLong(1, value.getDownId());
        // Each nullable string field is bound as SQL NULL when the getter returns null instead of
        // being passed to bindString; every string column below follows this same pattern.
        if (value.getHashId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHashId());
        }
        if (value.getDownLoadFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDownLoadFilePath());
        }
        if (value.getDownLoadPathSuffix() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownLoadPathSuffix());
        }
        if (value.getSaveCachePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSaveCachePath());
        }
        if (value.getSavePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSavePath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileName());
        }
        // Numeric fields are bound directly as longs; the int-valued getters widen to long without
        // loss.
        stmt.bindLong(8, value.getReadLength());
        stmt.bindLong(9, value.getFileSize());
        stmt.bindLong(10, value.getDownState());
        stmt.bindLong(11, value.getAddTime());
        stmt.bindLong(12, value.getSpaceType());
        stmt.bindLong(13, value.getUpdateTime());
        if (value.getMime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMime());
        }
        stmt.bindLong(15, value.getMimeType());
        final int _tmp;
        // SQLite has no boolean column type, so flags are stored as 1 for true and 0 for false;
        // both query methods turn them back with a nonzero test.
        _tmp = value.isShowLog() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShowDownSpeed() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        if (value.getAuditResult() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAuditResult());
        }
        // Index 19 is the last placeholder; adding a column means extending both the SQL column
        // list and this sequence.
        stmt.bindLong(19, value.getDownLoadType());
      }
    };
    this.__deletionAdapterOfDownLoadFileTable = new EntityDeletionOrUpdateAdapter<DownLoadFileTable>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so deleting an object whose downId is not in the table changes
        // nothing.
        return "DELETE FROM `downloadTable` WHERE `downId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadFileTable value) {
        stmt.bindLong(1, value.getDownId());
      }
    };
    this.__updateAdapterOfDownLoadFileTable = new EntityDeletionOrUpdateAdapter<DownLoadFileTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values violate a uniqueness constraint, SQLite removes
        // the conflicting row before applying the update. The first placeholder and the WHERE
        // placeholder receive the same downId, so this path never moves a row to a different key.
        return "UPDATE OR REPLACE `downloadTable` SET `downId` = ?,`hashId` = ?,`downLoadFilePath` = ?,`downLoadPathSuffix` = ?,`saveCachePath` = ?,`savePath` = ?,`fileName` = ?,`readLength` = ?,`fileSize` = ?,`downState` = ?,`addTime` = ?,`spaceType` = ?,`updateTime` = ?,`mime` = ?,`mimeType` = ?,`isShowLog` = ?,`isShowDownSpeed` = ?,`auditResult` = ?,`downLoadType` = ? WHERE `downId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadFileTable value) {
        // Indexes 1 to 19 repeat the insertion adapter's binding exactly; the two must be kept
        // identical when fields change.
        stmt.bindLong(1, value.getDownId());
        if (value.getHashId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHashId());
        }
        if (value.getDownLoadFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDownLoadFilePath());
        }
        if (value.getDownLoadPathSuffix() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownLoadPathSuffix());
        }
        if (value.getSaveCachePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSaveCachePath());
        }
        if (value.getSavePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSavePath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileName());
        }
        stmt.bindLong(8, value.getReadLength());
        stmt.bindLong(9, value.getFileSize());
        stmt.bindLong(10, value.getDownState());
        stmt.bindLong(11, value.getAddTime());
        stmt.bindLong(12, value.getSpaceType());
        stmt.bindLong(13, value.getUpdateTime());
        if (value.getMime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMime());
        }
        stmt.bindLong(15, value.getMimeType());
        final int _tmp;
        _tmp = value.isShowLog() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShowDownSpeed() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        if (value.getAuditResult() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAuditResult());
        }
        stmt.bindLong(19, value.getDownLoadType());
        // Parameter 20 feeds the WHERE clause; it is the object's own downId, so an object whose
        // id is absent from the table updates no row.
        stmt.bindLong(20, value.getDownId());
      }
    };
    this.__preparedStmtOfDeleteByDownState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose downState equals the bound value, regardless of downId.
        String _query = "delete from downloadTable where downState=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUploadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves all rows from one state to another in a single statement; binding newState 3 and
        // curState 1 changes every row with downState 1 to 3 and leaves every other row as it was.
        String _query = "update downloadTable set downState=(?) where downState=(?)";
        return _query;
      }
    };
  }

  /**
   * 删除数据
   */
  @Override
  public void deleteByDownState(int downState) {
    // The statement is taken from the shared holder before the transaction starts so that the
    // finally block can always hand it back.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDownState.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The single placeholder is position 1; the int widens to long for binding.
      _stmt.bindLong(_argIndex, downState);
      // The affected-row count is not used, so a state that matches no rows completes without
      // error.
      _stmt.executeUpdateDelete();
      // Without this call endTransaction would roll the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, making the compiled statement available to
      // the next caller.
      __preparedStmtOfDeleteByDownState.release(_stmt);
    }
  }

  /**
   * 查询数据
   */
  @Override
  public List<DownLoadFileTable> queryAll() {
    // No WHERE clause, so every row of the table is returned.
    final String _sql = "select * from downloadTable";
    // The zero passed here is the number of bind arguments this query takes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs synchronously on the calling thread and returns a cursor that must be closed
    // in finally.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if any column is missing from the result, so the table schema
      // must contain all 19 names.
      final int _cursorIndexOfDownId = _cursor.getColumnIndexOrThrow("downId");
      final int _cursorIndexOfHashId = _cursor.getColumnIndexOrThrow("hashId");
      final int _cursorIndexOfDownLoadFilePath = _cursor.getColumnIndexOrThrow("downLoadFilePath");
      final int _cursorIndexOfDownLoadPathSuffix = _cursor.getColumnIndexOrThrow("downLoadPathSuffix");
      final int _cursorIndexOfSaveCachePath = _cursor.getColumnIndexOrThrow("saveCachePath");
      final int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfReadLength = _cursor.getColumnIndexOrThrow("readLength");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDownState = _cursor.getColumnIndexOrThrow("downState");
      final int _cursorIndexOfAddTime = _cursor.getColumnIndexOrThrow("addTime");
      final int _cursorIndexOfSpaceType = _cursor.getColumnIndexOrThrow("spaceType");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final int _cursorIndexOfShowLog = _cursor.getColumnIndexOrThrow("isShowLog");
      final int _cursorIndexOfShowDownSpeed = _cursor.getColumnIndexOrThrow("isShowDownSpeed");
      final int _cursorIndexOfAuditResult = _cursor.getColumnIndexOrThrow("auditResult");
      final int _cursorIndexOfDownLoadType = _cursor.getColumnIndexOrThrow("downLoadType");
      // The list is pre-sized to the row count; an empty table yields an empty list, never null.
      final List<DownLoadFileTable> _result = new ArrayList<DownLoadFileTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownLoadFileTable _item;
        _item = new DownLoadFileTable();
        final long _tmpDownId;
        // Each column is read with the getter matching the entity field's type: getLong for long
        // fields, getInt for int fields.
        _tmpDownId = _cursor.getLong(_cursorIndexOfDownId);
        _item.setDownId(_tmpDownId);
        final String _tmpHashId;
        // getString returns null for a NULL column, so string fields stored as NULL by the binders
        // come back as null.
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        final String _tmpDownLoadFilePath;
        _tmpDownLoadFilePath = _cursor.getString(_cursorIndexOfDownLoadFilePath);
        _item.setDownLoadFilePath(_tmpDownLoadFilePath);
        final String _tmpDownLoadPathSuffix;
        _tmpDownLoadPathSuffix = _cursor.getString(_cursorIndexOfDownLoadPathSuffix);
        _item.setDownLoadPathSuffix(_tmpDownLoadPathSuffix);
        final String _tmpSaveCachePath;
        _tmpSaveCachePath = _cursor.getString(_cursorIndexOfSaveCachePath);
        _item.setSaveCachePath(_tmpSaveCachePath);
        final String _tmpSavePath;
        _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        _item.setSavePath(_tmpSavePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final long _tmpReadLength;
        _tmpReadLength = _cursor.getLong(_cursorIndexOfReadLength);
        _item.setReadLength(_tmpReadLength);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final int _tmpDownState;
        _tmpDownState = _cursor.getInt(_cursorIndexOfDownState);
        _item.setDownState(_tmpDownState);
        final long _tmpAddTime;
        _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        _item.setAddTime(_tmpAddTime);
        final int _tmpSpaceType;
        _tmpSpaceType = _cursor.getInt(_cursorIndexOfSpaceType);
        _item.setSpaceType(_tmpSpaceType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpMime;
        _tmpMime = _cursor.getString(_cursorIndexOfMime);
        _item.setMime(_tmpMime);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final boolean _tmpShowLog;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowLog);
        // A stored 0 reads as false and any other value as true, matching the 1 or 0 written by
        // the adapters.
        _tmpShowLog = _tmp != 0;
        _item.setShowLog(_tmpShowLog);
        final boolean _tmpShowDownSpeed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowDownSpeed);
        _tmpShowDownSpeed = _tmp_1 != 0;
        _item.setShowDownSpeed(_tmpShowDownSpeed);
        final String _tmpAuditResult;
        _tmpAuditResult = _cursor.getString(_cursorIndexOfAuditResult);
        _item.setAuditResult(_tmpAuditResult);
        final int _tmpDownLoadType;
        _tmpDownLoadType = _cursor.getInt(_cursorIndexOfDownLoadType);
        _item.setDownLoadType(_tmpDownLoadType);
        // A fresh DownLoadFileTable is built for every row, so the returned objects share no state
        // with each other.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query object happen even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * 查询数据
   */
  @Override
  public List<DownLoadFileTable> queryUnFinish(int downState) {
    // Returns every row whose downState differs from the argument; passing 2 returns rows in
    // states 0, 1 or 3 but none in state 2.
    final String _sql = "select * from downloadTable where downState!=(?)";
    // One bind argument is declared here for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound before the query runs; the int widens to long.
    _statement.bindLong(_argIndex, downState);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDownId = _cursor.getColumnIndexOrThrow("downId");
      final int _cursorIndexOfHashId = _cursor.getColumnIndexOrThrow("hashId");
      final int _cursorIndexOfDownLoadFilePath = _cursor.getColumnIndexOrThrow("downLoadFilePath");
      final int _cursorIndexOfDownLoadPathSuffix = _cursor.getColumnIndexOrThrow("downLoadPathSuffix");
      final int _cursorIndexOfSaveCachePath = _cursor.getColumnIndexOrThrow("saveCachePath");
      final int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfReadLength = _cursor.getColumnIndexOrThrow("readLength");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDownState = _cursor.getColumnIndexOrThrow("downState");
      final int _cursorIndexOfAddTime = _cursor.getColumnIndexOrThrow("addTime");
      final int _cursorIndexOfSpaceType = _cursor.getColumnIndexOrThrow("spaceType");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final int _cursorIndexOfShowLog = _cursor.getColumnIndexOrThrow("isShowLog");
      final int _cursorIndexOfShowDownSpeed = _cursor.getColumnIndexOrThrow("isShowDownSpeed");
      final int _cursorIndexOfAuditResult = _cursor.getColumnIndexOrThrow("auditResult");
      final int _cursorIndexOfDownLoadType = _cursor.getColumnIndexOrThrow("downLoadType");
      // From here on each row is mapped the same way as in queryAll, into a list that is empty
      // when no row matches.
      final List<DownLoadFileTable> _result = new ArrayList<DownLoadFileTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownLoadFileTable _item;
        _item = new DownLoadFileTable();
        final long _tmpDownId;
        _tmpDownId = _cursor.getLong(_cursorIndexOfDownId);
        _item.setDownId(_tmpDownId);
        final String _tmpHashId;
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        final String _tmpDownLoadFilePath;
        _tmpDownLoadFilePath = _cursor.getString(_cursorIndexOfDownLoadFilePath);
        _item.setDownLoadFilePath(_tmpDownLoadFilePath);
        final String _tmpDownLoadPathSuffix;
        _tmpDownLoadPathSuffix = _cursor.getString(_cursorIndexOfDownLoadPathSuffix);
        _item.setDownLoadPathSuffix(_tmpDownLoadPathSuffix);
        final String _tmpSaveCachePath;
        _tmpSaveCachePath = _cursor.getString(_cursorIndexOfSaveCachePath);
        _item.setSaveCachePath(_tmpSaveCachePath);
        final String _tmpSavePath;
        _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        _item.setSavePath(_tmpSavePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final long _tmpReadLength;
        _tmpReadLength = _cursor.getLong(_cursorIndexOfReadLength);
        _item.setReadLength(_tmpReadLength);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final int _tmpDownState;
        _tmpDownState = _cursor.getInt(_cursorIndexOfDownState);
        _item.setDownState(_tmpDownState);
        final long _tmpAddTime;
        _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        _item.setAddTime(_tmpAddTime);
        final int _tmpSpaceType;
        _tmpSpaceType = _cursor.getInt(_cursorIndexOfSpaceType);
        _item.setSpaceType(_tmpSpaceType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpMime;
        _tmpMime = _cursor.getString(_cursorIndexOfMime);
        _item.setMime(_tmpMime);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final boolean _tmpShowLog;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowLog);
        _tmpShowLog = _tmp != 0;
        _item.setShowLog(_tmpShowLog);
        final boolean _tmpShowDownSpeed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowDownSpeed);
        _tmpShowDownSpeed = _tmp_1 != 0;
        _item.setShowDownSpeed(_tmpShowDownSpeed);
        final String _tmpAuditResult;
        _tmpAuditResult = _cursor.getString(_cursorIndexOfAuditResult);
        _item.setAuditResult(_tmpAuditResult);
        final int _tmpDownLoadType;
        _tmpDownLoadType = _cursor.getInt(_cursorIndexOfDownLoadType);
        _item.setDownLoadType(_tmpDownLoadType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup mirrors queryAll: the cursor is closed and the query object released on both
      // normal and exceptional exit.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveOrInsertAll(List<? extends DownLoadFileTable> table) {
    // The whole list is written in one transaction, so if any element fails to insert, no element
    // of the list is kept.
    __db.beginTransaction();
    try {
      // Each element goes through INSERT OR REPLACE, so one with an existing downId overwrites
      // that row.
      __insertionAdapterOfDownLoadFileTable.insert(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUploadState(int newState, int curState) {
    // Acquired before the transaction so that the finally block can always release it.
    SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadState.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Position 1 is the SET value, the state rows are moved to.
      _stmt.bindLong(_argIndex, newState);
      _argIndex = 2;
      // Position 2 is the WHERE value, the state rows must currently have to be changed.
      _stmt.bindLong(_argIndex, curState);
      _stmt.executeUpdateDelete();
      // Marked successful only after the update has run; an exception skips this and the change is
      // rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUploadState.release(_stmt);
    }
  }

  @Override
  public void delete(DownLoadFileTable... downLoadFileTable) {
    __db.beginTransaction();
    try {
      // handleMultiple deletes the elements one by one by downId inside this single transaction;
      // ids not present are skipped silently.
      __deletionAdapterOfDownLoadFileTable.handleMultiple(downLoadFileTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(DownLoadFileTable... downLoadFileTable) {
    __db.beginTransaction();
    try {
      // Every object in the array is inserted or replaced, and all of them commit together or not
      // at all.
      __insertionAdapterOfDownLoadFileTable.insert(downLoadFileTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(DownLoadFileTable bean) {
    __db.beginTransaction();
    try {
      // insertAndReturnId gives back the row id SQLite reports for this insert.
      long _result = __insertionAdapterOfDownLoadFileTable.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      // The return happens inside try, but finally still ends the transaction before the caller
      // receives the value.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public void update(DownLoadFileTable... t) {
    __db.beginTransaction();
    try {
      // Each object updates the row with its own downId; objects whose id has no row change
      // nothing.
      __updateAdapterOfDownLoadFileTable.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<DownLoadFileTable> downLoadFileTable) {
    __db.beginTransaction();
    try {
      // Same by-downId deletion as the array overload, applied to a list in one transaction.
      __deletionAdapterOfDownLoadFileTable.handleMultiple(downLoadFileTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<DownLoadFileTable> downLoadFileTable) {
    __db.beginTransaction();
    try {
      // Same insert-or-replace behaviour as the array overload, committed as one unit.
      __insertionAdapterOfDownLoadFileTable.insert(downLoadFileTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<DownLoadFileTable> t) {
    __db.beginTransaction();
    try {
      // Same single-transaction insert-or-replace as the other list overloads.
      __insertionAdapterOfDownLoadFileTable.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

/*
 * Stores, updates, deletes and reads upload records in one table of a Room database. The
 * constructor builds reusable statement holders: an insert-or-replace adapter, a delete-by-id
 * adapter, an update-or-replace adapter and three shared delete statements. Every write method
 * runs one of them inside its own transaction on the shared __db. Reads map cursor columns by name
 * into new UploadDyTable objects, either all at once (getFirst, queryAllByTrackId) or page by page
 * through a DataSource.Factory. Every eager method first calls assertNotSuspendingTransaction,
 * Room's guard against blocking calls made from inside a coroutine (suspending) transaction.
 */
package com.pelnono.basemoments.db.dao;

import android.database.Cursor;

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

import com.pelnono.basemoments.db.table.UploadDyTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements DyListDao over one RoomDatabase; all statement holders are made once in the
 * constructor and reused by every call on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DyListDao_Impl implements DyListDao {
  // Database that every adapter, shared statement and query below runs against; its transactions
  // give each write all-or-nothing behaviour.
  private final RoomDatabase __db;

  // Insert adapter shared by saveOrInsertAll, saveOrInsert and the three insert overloads, so all
  // of them replace rows on conflict in the same way.
  private final EntityInsertionAdapter<UploadDyTable> __insertionAdapterOfUploadDyTable;

  // Deletes by primary key only; used by both delete overloads.
  private final EntityDeletionOrUpdateAdapter<UploadDyTable> __deletionAdapterOfUploadDyTable;

  // Rewrites all sixteen columns of the row whose id matches the entity's id; used by update.
  private final EntityDeletionOrUpdateAdapter<UploadDyTable> __updateAdapterOfUploadDyTable;

  // Reusable compiled statement for deleteByTrackId; it must be acquired before use and released
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTrackId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFiled;

  // Reusable statement that empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DyListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadDyTable = new EntityInsertionAdapter<UploadDyTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose id (or any other unique column) clashes with the new one is
        // deleted first, so saving an existing id overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `UploadDyTable` (`id`,`dtId`,`moduleId`,`filePath`,`fileType`,`duration`,`width`,`height`,`size`,`uploadLength`,`mimeType`,`fileName`,`trackId`,`uploadState`,`md5`,`auditResult`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadDyTable value) {
        // Parameter numbers must follow the column order in createQuery exactly; a shifted index
        // would write values into the wrong columns without any error.
        stmt.bindLong(1, value.getId());
        // Nullable text fields go through bindNull, because Android's statement binding rejects a
        // null string.
        if (value.getDtId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDtId());
        }
        if (value.getModuleId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModuleId());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilePath());
        }
        // Int fields such as fileType, width and height are widened to long, which is the only
        // integer binding the statement offers.
        stmt.bindLong(5, value.getFileType());
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getWidth());
        stmt.bindLong(8, value.getHeight());
        stmt.bindLong(9, value.getSize());
        stmt.bindLong(10, value.getUploadLength());
        if (value.getMimeType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMimeType());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileName());
        }
        stmt.bindLong(13, value.getTrackId());
        stmt.bindLong(14, value.getUploadState());
        if (value.getMd5() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMd5());
        }
        if (value.getAuditResult() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAuditResult());
        }
      }
    };
    // Only the id is bound, so the other fields of the passed entity have no effect; an entity
    // whose id is not in the table deletes nothing.
    this.__deletionAdapterOfUploadDyTable = new EntityDeletionOrUpdateAdapter<UploadDyTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UploadDyTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadDyTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUploadDyTable = new EntityDeletionOrUpdateAdapter<UploadDyTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with a unique column of another row, that
        // other row is removed so the update can go through.
        return "UPDATE OR REPLACE `UploadDyTable` SET `id` = ?,`dtId` = ?,`moduleId` = ?,`filePath` = ?,`fileType` = ?,`duration` = ?,`width` = ?,`height` = ?,`size` = ?,`uploadLength` = ?,`mimeType` = ?,`fileName` = ?,`trackId` = ?,`uploadState` = ?,`md5` = ?,`auditResult` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadDyTable value) {
        // Parameters 1 to 16 carry the new column values in the same order as the insert adapter.
        stmt.bindLong(1, value.getId());
        if (value.getDtId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDtId());
        }
        if (value.getModuleId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModuleId());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilePath());
        }
        stmt.bindLong(5, value.getFileType());
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getWidth());
        stmt.bindLong(8, value.getHeight());
        stmt.bindLong(9, value.getSize());
        stmt.bindLong(10, value.getUploadLength());
        if (value.getMimeType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMimeType());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileName());
        }
        stmt.bindLong(13, value.getTrackId());
        stmt.bindLong(14, value.getUploadState());
        if (value.getMd5() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMd5());
        }
        if (value.getAuditResult() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAuditResult());
        }
        // The id is bound a second time as parameter 17 for the WHERE clause, so the row is
        // located by the entity's own id; an id missing from the table updates nothing.
        stmt.bindLong(17, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByTrackId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // An IN list with a single parameter matches exactly like trackId = ?.
        final String _query = "DELETE  FROM UploadDyTable WHERE trackId in (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFiled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same single-value IN form, applied to the dtId column.
        final String _query = "DELETE  FROM UploadDyTable WHERE dtId in (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM UploadDyTable";
        return _query;
      }
    };
  }

  // All rows go in under one transaction: if the second of three inserts throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back the first one too.
  @Override
  public void saveOrInsertAll(List<UploadDyTable> posts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadDyTable.insert(posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the delete once per entity inside the single transaction; the count of
  // deleted rows it produces is discarded here.
  @Override
  public void delete(UploadDyTable... posts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUploadDyTable.handleMultiple(posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row with the given trackId and returns how many were removed, for example 3 if
  // three rows carry trackId 7, or 0 if none do.
  @Override
  public int deleteByTrackId(long trackId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens, and is given back
    // in the finally block so the next call can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTrackId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, trackId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE changed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTrackId.release(_stmt);
    }
  }

  @Override
  public int deleteByFiled(long key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFiled.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, key);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFiled.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Varargs form of the insert; each entity is written with insert-or-replace inside one
  // transaction.
  @Override
  public void insert(UploadDyTable... posts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadDyTable.insert(posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the row id that SQLite assigns to the written row; when an existing row is replaced,
  // the id belongs to the newly inserted row.
  @Override
  public long saveOrInsert(UploadDyTable data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUploadDyTable.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Each entity is updated by its own id within one transaction, so a failure partway leaves none
  // of the updates applied.
  @Override
  public void update(UploadDyTable... listItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUploadDyTable.handleMultiple(listItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of delete; it matches rows by id only, as the varargs form does.
  @Override
  public void delete(ArrayList<UploadDyTable> arrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUploadDyTable.handleMultiple(arrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // ArrayList form of insert; it behaves the same as the varargs and List forms.
  @Override
  public void insert(ArrayList<UploadDyTable> arrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadDyTable.insert(arrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one row, or null when the table is empty; LIMIT 0,1 means offset 0 and count 1, and
  // with no ORDER BY, SQL leaves unspecified which row comes back.
  @Override
  public UploadDyTable getFirst() {
    final String _sql = "SELECT `UploadDyTable`.`id` AS `id`, `UploadDyTable`.`dtId` AS `dtId`, `UploadDyTable`.`moduleId` AS `moduleId`, `UploadDyTable`.`filePath` AS `filePath`, `UploadDyTable`.`fileType` AS `fileType`, `UploadDyTable`.`duration` AS `duration`, `UploadDyTable`.`width` AS `width`, `UploadDyTable`.`height` AS `height`, `UploadDyTable`.`size` AS `size`, `UploadDyTable`.`uploadLength` AS `uploadLength`, `UploadDyTable`.`mimeType` AS `mimeType`, `UploadDyTable`.`fileName` AS `fileName`, `UploadDyTable`.`trackId` AS `trackId`, `UploadDyTable`.`uploadState` AS `uploadState`, `UploadDyTable`.`md5` AS `md5`, `UploadDyTable`.`auditResult` AS `auditResult`  FROM UploadDyTable LIMIT 0,1";
    // Zero bind arguments, since the query has no placeholders; the pooled query object is
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before reading; a missing column throws here
      // instead of returning wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUploadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadLength");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final UploadDyTable _result;
      // moveToFirst is false on an empty result, which is the only path that yields null.
      if(_cursor.moveToFirst()) {
        _result = new UploadDyTable();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setDtId(_cursor.getString(_cursorIndexOfDtId));
        _result.setModuleId(_cursor.getString(_cursorIndexOfModuleId));
        _result.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        _result.setFileType(_cursor.getInt(_cursorIndexOfFileType));
        _result.setDuration(_cursor.getLong(_cursorIndexOfDuration));
        _result.setWidth(_cursor.getInt(_cursorIndexOfWidth));
        _result.setHeight(_cursor.getInt(_cursorIndexOfHeight));
        _result.setSize(_cursor.getLong(_cursorIndexOfSize));
        _result.setUploadLength(_cursor.getLong(_cursorIndexOfUploadLength));
        _result.setMimeType(_cursor.getString(_cursorIndexOfMimeType));
        _result.setFileName(_cursor.getString(_cursorIndexOfFileName));
        _result.setTrackId(_cursor.getLong(_cursorIndexOfTrackId));
        _result.setUploadState(_cursor.getInt(_cursorIndexOfUploadState));
        _result.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _result.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // List form of insert, with the same transaction and replace behaviour as the others.
  @Override
  public void insert(List<UploadDyTable> newsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadDyTable.insert(newsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row whose trackId equals key; no match gives an empty list, never null.
  @Override
  public List<UploadDyTable> queryAllByTrackId(long key) {
    final String _sql = "SELECT * FROM UploadDyTable WHERE trackId in (?)";
    // One bind argument for the single ? in the IN list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUploadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadLength");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      // Presizing to the cursor's row count avoids growing the list while rows are added.
      final List<UploadDyTable> _result = new ArrayList<UploadDyTable>(_cursor.getCount());
      // moveToNext starts before the first row, so this loop visits every row once and skips
      // itself for an empty result.
      while(_cursor.moveToNext()) {
        final UploadDyTable _item;
        _item = new UploadDyTable();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setDtId(_cursor.getString(_cursorIndexOfDtId));
        _item.setModuleId(_cursor.getString(_cursorIndexOfModuleId));
        _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        _item.setFileType(_cursor.getInt(_cursorIndexOfFileType));
        _item.setDuration(_cursor.getLong(_cursorIndexOfDuration));
        _item.setWidth(_cursor.getInt(_cursorIndexOfWidth));
        _item.setHeight(_cursor.getInt(_cursorIndexOfHeight));
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setUploadLength(_cursor.getLong(_cursorIndexOfUploadLength));
        _item.setMimeType(_cursor.getString(_cursorIndexOfMimeType));
        _item.setFileName(_cursor.getString(_cursorIndexOfFileName));
        _item.setTrackId(_cursor.getLong(_cursorIndexOfTrackId));
        _item.setUploadState(_cursor.getInt(_cursorIndexOfUploadState));
        _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _item.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a factory for paged reads of the whole table; no query runs until a pager calls create
  // and loads a page.
  @Override
  public DataSource.Factory<Integer, UploadDyTable> queryAllDytables() {
    final String _sql = "SELECT `UploadDyTable`.`id` AS `id`, `UploadDyTable`.`dtId` AS `dtId`, `UploadDyTable`.`moduleId` AS `moduleId`, `UploadDyTable`.`filePath` AS `filePath`, `UploadDyTable`.`fileType` AS `fileType`, `UploadDyTable`.`duration` AS `duration`, `UploadDyTable`.`width` AS `width`, `UploadDyTable`.`height` AS `height`, `UploadDyTable`.`size` AS `size`, `UploadDyTable`.`uploadLength` AS `uploadLength`, `UploadDyTable`.`mimeType` AS `mimeType`, `UploadDyTable`.`fileName` AS `fileName`, `UploadDyTable`.`trackId` AS `trackId`, `UploadDyTable`.`uploadState` AS `uploadState`, `UploadDyTable`.`md5` AS `md5`, `UploadDyTable`.`auditResult` AS `auditResult` FROM UploadDyTable";
    // This single query object is built once per call and shared by every data source the factory
    // creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, UploadDyTable>() {
      @Override
      public LimitOffsetDataSource<UploadDyTable> create() {
        // LimitOffsetDataSource pages the query with LIMIT/OFFSET, and the table name lets it
        // watch UploadDyTable and invalidate itself when the table changes; false means pages are
        // not loaded inside a transaction.
        return new LimitOffsetDataSource<UploadDyTable>(__db, _statement, false, "UploadDyTable") {
          @Override
          protected List<UploadDyTable> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(cursor, "dtId");
            final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(cursor, "moduleId");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "fileType");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _cursorIndexOfUploadLength = CursorUtil.getColumnIndexOrThrow(cursor, "uploadLength");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(cursor, "trackId");
            final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(cursor, "uploadState");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "md5");
            final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(cursor, "auditResult");
            final List<UploadDyTable> _result = new ArrayList<UploadDyTable>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UploadDyTable _item;
              _item = new UploadDyTable();
              _item.setId(cursor.getLong(_cursorIndexOfId));
              _item.setDtId(cursor.getString(_cursorIndexOfDtId));
              _item.setModuleId(cursor.getString(_cursorIndexOfModuleId));
              _item.setFilePath(cursor.getString(_cursorIndexOfFilePath));
              _item.setFileType(cursor.getInt(_cursorIndexOfFileType));
              _item.setDuration(cursor.getLong(_cursorIndexOfDuration));
              _item.setWidth(cursor.getInt(_cursorIndexOfWidth));
              _item.setHeight(cursor.getInt(_cursorIndexOfHeight));
              _item.setSize(cursor.getLong(_cursorIndexOfSize));
              _item.setUploadLength(cursor.getLong(_cursorIndexOfUploadLength));
              _item.setMimeType(cursor.getString(_cursorIndexOfMimeType));
              _item.setFileName(cursor.getString(_cursorIndexOfFileName));
              _item.setTrackId(cursor.getLong(_cursorIndexOfTrackId));
              _item.setUploadState(cursor.getInt(_cursorIndexOfUploadState));
              _item.setMd5(cursor.getString(_cursorIndexOfMd5));
              _item.setAuditResult(cursor.getString(_cursorIndexOfAuditResult));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Empty because every column maps directly to a primitive or String field, so no type converters
  // are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

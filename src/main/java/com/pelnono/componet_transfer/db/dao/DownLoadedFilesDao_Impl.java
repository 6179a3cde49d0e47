/*
 * Stores and looks up rows of downLoadedFilesTable, each pairing a filePathId with a localPath,
 * through Room's RoomDatabase. The constructor builds three adapters, one each for insert, delete
 * and update. Each adapter holds a SQL string and a bind method that maps a DownLoadedFilesTable
 * onto the string's placeholders, and every write method hands its items to one of them. Each
 * write runs in its own transaction, so a batch is stored whole or not at all. queryByFilePathId
 * is the only read and maps at most one row back into a DownLoadedFilesTable.
 */
package com.pelnono.componet_transfer.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable;

import java.util.ArrayList;
import java.util.List;

public final class DownLoadedFilesDao_Impl implements DownLoadedFilesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDownLoadedFilesTable;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownLoadedFilesTable;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDownLoadedFilesTable;

  public DownLoadedFilesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes with an existing one on a unique or key
    // constraint replaces it instead of failing, so re-inserting a clashing entry overwrites it.
    this.__insertionAdapterOfDownLoadedFilesTable = new EntityInsertionAdapter<DownLoadedFilesTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `downLoadedFilesTable`(`filePathId`,`localPath`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadedFilesTable value) {
        // Null getters bind SQL NULL rather than a string; placeholder 1 is filePathId and 2 is
        // localPath, in the column order of the query.
        if (value.getFilePathId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePathId());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalPath());
        }
      }
    };
    // Deletes match on filePathId alone, so localPath on the passed object plays no part.
    this.__deletionAdapterOfDownLoadedFilesTable = new EntityDeletionOrUpdateAdapter<DownLoadedFilesTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `downLoadedFilesTable` WHERE `filePathId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadedFilesTable value) {
        if (value.getFilePathId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePathId());
        }
      }
    };
    this.__updateAdapterOfDownLoadedFilesTable = new EntityDeletionOrUpdateAdapter<DownLoadedFilesTable>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `downLoadedFilesTable` SET `filePathId` = ?,`localPath` = ? WHERE `filePathId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadedFilesTable value) {
        // filePathId is bound to both SET (1) and WHERE (3), so an update finds the row by the
        // object's own id and rewrites localPath; it cannot move a row to a new id.
        if (value.getFilePathId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePathId());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalPath());
        }
        if (value.getFilePathId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePathId());
        }
      }
    };
  }

  @Override
  public void insert(DownLoadedFilesTable... TableList) {
    // setTransactionSuccessful runs only if the adapter returns without throwing; endTransaction
    // in finally then commits, or rolls back every row of the batch when an exception escaped. The
    // other write methods follow the same pattern.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownLoadedFilesTable.insert(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DownLoadedFilesTable... TableList) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per item and the affected-row count it returns is
      // dropped; an empty array writes nothing.
      __deletionAdapterOfDownLoadedFilesTable.handleMultiple(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void update(DownLoadedFilesTable... TableList) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDownLoadedFilesTable.handleMultiple(TableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<DownLoadedFilesTable> ArrayList) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownLoadedFilesTable.handleMultiple(ArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<DownLoadedFilesTable> ArrayList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownLoadedFilesTable.insert(ArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrInsertAll(List<? extends DownLoadedFilesTable> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownLoadedFilesTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<DownLoadedFilesTable> List) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownLoadedFilesTable.insert(List);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(DownLoadedFilesTable downLoadedFilesDao) {
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the SQLite rowid of the written row; it is returned after the
      // transaction is marked successful, and endTransaction in finally commits it.
      long _result = __insertionAdapterOfDownLoadedFilesTable.insertAndReturnId(downLoadedFilesDao);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DownLoadedFilesTable queryByFilePathId(String id) {
    final String _sql = "select * from downLoadedFilesTable where filePathId =?";
    // acquire takes a statement from Room's shared pool; the release in finally hands it back, so
    // it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and filePathId = NULL is never true in SQL, so the result is then
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFilePathId = _cursor.getColumnIndexOrThrow("filePathId");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final DownLoadedFilesTable _result;
      // Only the first row is read; any further rows are ignored, and an empty cursor gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpFilePathId;
        _tmpFilePathId = _cursor.getString(_cursorIndexOfFilePathId);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _result = new DownLoadedFilesTable(_tmpFilePathId,_tmpLocalPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

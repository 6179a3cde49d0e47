/*
 * Room data-access implementation that reads and writes rows of the `mapShare` table as
 * MapShareTable objects. The constructor builds one insert adapter, one delete adapter, one update
 * adapter and one shared delete-by-chat statement; each write method then runs one of them inside
 * its own transaction on the shared RoomDatabase. Each read method binds its arguments into a
 * pooled RoomSQLiteQuery, maps only the first matching row by column name, and returns null when
 * nothing matches. Inserts replace rows that conflict, so the save and insert methods also act as
 * upserts.
 */
package com.pelnono.imbase.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.imbase.db.table.MapShareTable;

import java.util.ArrayList;
import java.util.List;

public final class MapShareDao_Impl implements MapShareDao {
  private final RoomDatabase __db;

  /**
   * Shared by every insert overload and by saveOrInsert, so all of them have the same
   * replace-on-conflict behaviour.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMapShareTable;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMapShareTable;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMapShareTable;

  private final SharedSQLiteStatement __preparedStmtOfDelByChatIdAndChatType;

  public MapShareDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMapShareTable = new EntityInsertionAdapter<MapShareTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an object whose id was never set is inserted
        // without an explicit id rather than with id 0.
        return "INSERT OR REPLACE INTO `mapShare`(`id`,`chatId`,`chatType`,`isMySharing`,`shareArrayList`,`deputyId`,`contentType`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapShareTable value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getChatId());
        stmt.bindLong(3, value.getChatType());
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers turn any non-zero value back into true.
        _tmp = value.isMySharing() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // A null shareArrayList must be bound with bindNull; the readers get it back as null from
        // getString.
        if (value.getShareArrayList() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShareArrayList());
        }
        stmt.bindLong(6, value.getDeputyId());
        stmt.bindLong(7, value.getContentType());
      }
    };
    // Matches rows by `id` alone, so only the id of each passed object matters for deletion.
    this.__deletionAdapterOfMapShareTable = new EntityDeletionOrUpdateAdapter<MapShareTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mapShare` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapShareTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMapShareTable = new EntityDeletionOrUpdateAdapter<MapShareTable>(__db) {
      @Override
      public String createQuery() {
        // The id is both a SET value and the WHERE key, so an update can't move a row to a new id;
        // OR REPLACE resolves other conflicts by removing the clashing row.
        return "UPDATE OR REPLACE `mapShare` SET `id` = ?,`chatId` = ?,`chatType` = ?,`isMySharing` = ?,`shareArrayList` = ?,`deputyId` = ?,`contentType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapShareTable value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getChatId());
        stmt.bindLong(3, value.getChatType());
        final int _tmp;
        _tmp = value.isMySharing() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getShareArrayList() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShareArrayList());
        }
        stmt.bindLong(6, value.getDeputyId());
        stmt.bindLong(7, value.getContentType());
        // Parameter 8 is the WHERE `id`, bound from the same getter as parameter 1.
        stmt.bindLong(8, value.getId());
      }
    };
    // Room hands out and reuses one compiled statement for this delete, so every acquire must be
    // paired with a release.
    this.__preparedStmtOfDelByChatIdAndChatType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete  from mapShare where chatId=(?) and chatType=(?)";
        return _query;
      }
    };
  }

  /**
   * Every object in the list is written within a single transaction, so a failure partway through
   * leaves none of them stored.
   */
  @Override
  public void saveOrInsertAll(final List<? extends MapShareTable> mapShareTables) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapShareTable.insert(mapShareTables);
      // Marking the transaction successful only after the work finishes means an exception skips
      // this line, and endTransaction then rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MapShareTable... mapShareTables) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per object; ids that match no row are skipped without
      // error.
      __deletionAdapterOfMapShareTable.handleMultiple(mapShareTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final MapShareTable... mapShareTables) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapShareTable.insert(mapShareTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(final MapShareTable mapShareTable) {
    __db.beginTransaction();
    try {
      // The returned value is the row id of the inserted row, which for a new row with id 0 is the
      // id the database assigned.
      long _result = __insertionAdapterOfMapShareTable.insertAndReturnId(mapShareTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MapShareTable... mapShareTables) {
    __db.beginTransaction();
    try {
      // Each object updates the row with its own id; an object whose id matches no row changes
      // nothing.
      __updateAdapterOfMapShareTable.handleMultiple(mapShareTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delByChatIdAndChatType(final long chatId, final int chatType) {
    // Acquired before the transaction starts so that the finally block can always release it,
    // including when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelByChatIdAndChatType.acquire();
    __db.beginTransaction();
    try {
      // Parameter 1 is chatId and parameter 2 is chatType, following the order of the placeholders
      // in the query.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, chatId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, chatType);
      // Removes every row for that chat and type, not only the first one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the pooled statement is not reused while its
      // transaction is still open.
      __preparedStmtOfDelByChatIdAndChatType.release(_stmt);
    }
  }

  @Override
  public MapShareTable getMapShareEntity(final long chatId, final int chatType) {
    final String _sql = "select * from mapShare where chatId=(?) and chatType=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chatType);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name, so a missing column throws here instead of
      // yielding wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
      final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
      final int _cursorIndexOfIsMySharing = _cursor.getColumnIndexOrThrow("isMySharing");
      final int _cursorIndexOfShareArrayList = _cursor.getColumnIndexOrThrow("shareArrayList");
      final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
      final MapShareTable _result;
      // An empty cursor makes moveToFirst return false, which is how the method returns null for a
      // chat with no stored row.
      if(_cursor.moveToFirst()) {
        _result = new MapShareTable();
        // The id is read with getInt although chatId and deputyId are read as long.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setChatId(_cursor.getLong(_cursorIndexOfChatId));
        _result.setChatType(_cursor.getInt(_cursorIndexOfChatType));
        final boolean _tmpIsMySharing;
        _tmpIsMySharing = _cursor.getInt(_cursorIndexOfIsMySharing) != 0;
        _result.setMySharing(_tmpIsMySharing);
        _result.setShareArrayList(_cursor.getString(_cursorIndexOfShareArrayList));
        _result.setDeputyId(_cursor.getLong(_cursorIndexOfDeputyId));
        _result.setContentType(_cursor.getInt(_cursorIndexOfContentType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen on every path, including a
      // mapping exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MapShareTable getMapShareModel(final long chatId, final int chatType) {
    final String _sql = "select * from mapShare where chatId=(?) and chatType=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chatType);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
      final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
      final int _cursorIndexOfIsMySharing = _cursor.getColumnIndexOrThrow("isMySharing");
      final int _cursorIndexOfShareArrayList = _cursor.getColumnIndexOrThrow("shareArrayList");
      final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
      final MapShareTable _result;
      if(_cursor.moveToFirst()) {
        _result = new MapShareTable();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setChatId(_cursor.getLong(_cursorIndexOfChatId));
        _result.setChatType(_cursor.getInt(_cursorIndexOfChatType));
        final boolean _tmpIsMySharing;
        _tmpIsMySharing = _cursor.getInt(_cursorIndexOfIsMySharing) != 0;
        _result.setMySharing(_tmpIsMySharing);
        _result.setShareArrayList(_cursor.getString(_cursorIndexOfShareArrayList));
        _result.setDeputyId(_cursor.getLong(_cursorIndexOfDeputyId));
        _result.setContentType(_cursor.getInt(_cursorIndexOfContentType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MapShareTable getMapSharing(final boolean isMySharing) {
    final String _sql = "SELECT * FROM mapShare WHERE isMySharing =(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 or 0, the same encoding the insert adapter writes, so true only
    // matches rows stored with 1.
    _tmp = isMySharing ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
      final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
      final int _cursorIndexOfIsMySharing = _cursor.getColumnIndexOrThrow("isMySharing");
      final int _cursorIndexOfShareArrayList = _cursor.getColumnIndexOrThrow("shareArrayList");
      final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
      final MapShareTable _result;
      if(_cursor.moveToFirst()) {
        _result = new MapShareTable();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setChatId(_cursor.getLong(_cursorIndexOfChatId));
        _result.setChatType(_cursor.getInt(_cursorIndexOfChatType));
        final boolean _tmpIsMySharing;
        _tmpIsMySharing = _cursor.getInt(_cursorIndexOfIsMySharing) != 0;
        _result.setMySharing(_tmpIsMySharing);
        _result.setShareArrayList(_cursor.getString(_cursorIndexOfShareArrayList));
        _result.setDeputyId(_cursor.getLong(_cursorIndexOfDeputyId));
        _result.setContentType(_cursor.getInt(_cursorIndexOfContentType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final ArrayList<MapShareTable> mapShareTables) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapShareTable.insert(mapShareTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArrayList<MapShareTable> mapShareTables) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMapShareTable.handleMultiple(mapShareTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<MapShareTable> mapShareTables) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapShareTable.insert(mapShareTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

package com.pelnono.imdb.db.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pelnono.imdb.db.converter.MapShareConverter;
import com.pelnono.imdb.db.table.MapShareTable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MapShareDao_Impl implements MapShareDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MapShareTable> __insertionAdapterOfMapShareTable;

  private final EntityDeletionOrUpdateAdapter<MapShareTable> __deletionAdapterOfMapShareTable;

  private final EntityDeletionOrUpdateAdapter<MapShareTable> __updateAdapterOfMapShareTable;

  private final SharedSQLiteStatement __preparedStmtOfDelByChatIdAndChatType;

  private static final MapShareConverter __mapShareConverter = new MapShareConverter();

  public MapShareDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMapShareTable = new EntityInsertionAdapter<MapShareTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mapShare` (`id`,`chatId`,`chatType`,`isMySharing`,`shareArrayList`,`deputyId`,`contentType`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapShareTable value) {
        bindMapShareTable(stmt, value);
      }
    };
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
        return "UPDATE OR REPLACE `mapShare` SET `id` = ?,`chatId` = ?,`chatType` = ?,`isMySharing` = ?,`shareArrayList` = ?,`deputyId` = ?,`contentType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapShareTable value) {
        bindMapShareTable(stmt, value);
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDelByChatIdAndChatType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete  from mapShare where chatId=(?) and chatType=(?)";
      }
    };
  }

  private static void bindMapShareTable(SupportSQLiteStatement stmt, MapShareTable value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getChatId());
    stmt.bindLong(3, value.getChatType());
    stmt.bindLong(4, value.isMySharing() ? 1 : 0);
    stmt.bindString(5, __mapShareConverter.converter((ArrayList) value.getShareArrayList()));
    stmt.bindLong(6, value.getDeputyId());
    stmt.bindLong(7, value.getContentType());
  }

  private static MapShareTable __entityCursorConverter_MapShareTable(Cursor cursor) {
    final MapShareTable _entity = new MapShareTable();
    _entity.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    _entity.setChatId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "chatId")));
    _entity.setChatType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "chatType")));
    _entity.setMySharing(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isMySharing")) != 0);
    final int _cursorIndexOfShareArrayList = CursorUtil.getColumnIndexOrThrow(cursor, "shareArrayList");
    _entity.setShareArrayList((ArrayList) __mapShareConverter.revert(cursor.isNull(_cursorIndexOfShareArrayList) ? null : cursor.getString(_cursorIndexOfShareArrayList)));
    _entity.setDeputyId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "deputyId")));
    _entity.setContentType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "contentType")));
    return _entity;
  }

  private MapShareTable queryOne(final String sql, final long chatId, final Integer chatType, final Boolean isMySharing) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, isMySharing != null ? 1 : 2);
    if (isMySharing != null) {
      _statement.bindLong(1, isMySharing ? 1 : 0);
    } else {
      _statement.bindLong(1, chatId);
      _statement.bindLong(2, chatType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_MapShareTable(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final MapShareTable... entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapShareTable.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ArrayList<MapShareTable> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapShareTable.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<MapShareTable> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapShareTable.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(final MapShareTable entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMapShareTable.insertAndReturnId(entry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrInsertAll(final List<? extends MapShareTable> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapShareTable.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MapShareTable... entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMapShareTable.handleMultiple(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArrayList<MapShareTable> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMapShareTable.handleMultiple(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MapShareTable... entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMapShareTable.handleMultiple(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MapShareTable getMapSharing(final boolean isMySharing) {
    return queryOne("SELECT * FROM mapShare WHERE isMySharing =(?)", 0, null, isMySharing);
  }

  @Override
  public void delByChatIdAndChatType(final long chatId, final int chatType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelByChatIdAndChatType.acquire();
    _stmt.bindLong(1, chatId);
    _stmt.bindLong(2, chatType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelByChatIdAndChatType.release(_stmt);
    }
  }

  @Override
  public MapShareTable getMapShareEntity(final long chatId, final int chatType) {
    return queryOne("select * from mapShare where chatId=(?) and chatType=(?)", chatId, chatType, null);
  }

  @Override
  public MapShareTable getMapShareModel(final long chatId, final int chatType) {
    return queryOne("select * from mapShare where chatId=(?) and chatType=(?)", chatId, chatType, null);
  }
}

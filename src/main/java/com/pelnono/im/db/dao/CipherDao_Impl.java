/*
 * Reads and writes CipherTable rows in the cipher table, which pairs each chatId key with an
 * encryKey string. The constructor builds three statement adapters (insert, delete and update)
 * once and shares them with the write methods. Each write method asserts it is not inside a
 * suspending transaction and runs its whole batch in one transaction, so a failure part-way rolls
 * back the entire batch. getAll reads every row through a cursor into new CipherTable objects.
 */
package com.pelnono.im.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.im.db.entity.CipherTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CipherDao_Impl implements CipherDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CipherTable> __insertionAdapterOfCipherTable;

  private final EntityDeletionOrUpdateAdapter<CipherTable> __deletionAdapterOfCipherTable;

  private final EntityDeletionOrUpdateAdapter<CipherTable> __updateAdapterOfCipherTable;

  public CipherDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE turns every insert into an upsert. Saving a chatId that already exists
    // replaces that whole row instead of failing.
    this.__insertionAdapterOfCipherTable = new EntityInsertionAdapter<CipherTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cipher` (`chatId`,`encryKey`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CipherTable value) {
        stmt.bindLong(1, value.getChatId());
        // A null encryKey is bound as SQL NULL rather than as a string.
        if (value.getEncryKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEncryKey());
        }
      }
    };
    this.__deletionAdapterOfCipherTable = new EntityDeletionOrUpdateAdapter<CipherTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cipher` WHERE `chatId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CipherTable value) {
        // Only chatId is bound, so a row is deleted by key alone and the object's encryKey value
        // plays no part.
        stmt.bindLong(1, value.getChatId());
      }
    };
    this.__updateAdapterOfCipherTable = new EntityDeletionOrUpdateAdapter<CipherTable>(__db) {
      @Override
      public String createQuery() {
        // chatId is bound twice, to parameters 1 and 3, with the same value, so the key stays
        // unchanged and only encryKey is rewritten. If no row has that chatId, nothing changes.
        return "UPDATE OR REPLACE `cipher` SET `chatId` = ?,`encryKey` = ? WHERE `chatId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CipherTable value) {
        stmt.bindLong(1, value.getChatId());
        if (value.getEncryKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEncryKey());
        }
        stmt.bindLong(3, value.getChatId());
      }
    };
  }

  // The empty list tells the database class that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<CipherTable> getAll() {
    final String _sql = "SELECT `cipher`.`chatId` AS `chatId`, `cipher`.`encryKey` AS `encryKey` FROM cipher";
    // The query takes no bind arguments, hence a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by alias before the loop; the lookup throws if the
      // cursor lacks either column.
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfEncryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encryKey");
      // Capacity comes from the row count. An empty table yields an empty list, never null.
      final List<CipherTable> _result = new ArrayList<CipherTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CipherTable _item;
        _item = new CipherTable();
        _item.setChatId(_cursor.getLong(_cursorIndexOfChatId));
        _item.setEncryKey(_cursor.getString(_cursorIndexOfEncryKey));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveOrInsertAll(List<? extends CipherTable> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCipherTable.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CipherTable... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the entries one by one in array order within the surrounding transaction, so
      // either all of them are removed or none are.
      __deletionAdapterOfCipherTable.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(CipherTable... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCipherTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(CipherTable object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // chatId is an INTEGER single-column primary key and so serves as the rowid; saving chatId 7
      // therefore returns 7.
      final long _result = __insertionAdapterOfCipherTable.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CipherTable... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any entry whose chatId has no row is skipped silently; the affected-row count is
      // discarded.
      __updateAdapterOfCipherTable.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<CipherTable> arrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transactional delete-by-chatId as the varargs overload, fed from the list.
      __deletionAdapterOfCipherTable.handleMultiple(arrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<CipherTable> arrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same upsert-style insert as the other insert overloads.
      __insertionAdapterOfCipherTable.insert(arrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<CipherTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same upsert-style insert as the other insert overloads.
      __insertionAdapterOfCipherTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

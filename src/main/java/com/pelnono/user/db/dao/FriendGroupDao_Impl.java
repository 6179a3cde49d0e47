/*
 * Stores FriendGroupTable rows, each an id, a userId and a name, through Room, and reads them back
 * one at a time or all together. Insert, delete and update adapters plus a reusable DELETE-by-id
 * statement are built once in the constructor against the shared database. Each write method runs
 * inside a transaction, so a batch is committed or rolled back as one. The two queries open a
 * cursor, copy its rows into new objects and close it in a finally block. deleteById removes a row
 * from its id alone, without needing a loaded object.
 */
package com.pelnono.user.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.user.db.table.FriendGroupTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FriendGroupDao_Impl implements FriendGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFriendGroupTable;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFriendGroupTable;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFriendGroupTable;

  // One compiled DELETE statement reused across calls; acquire lends it out and release must hand
  // it back before it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public FriendGroupDao_Impl(RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfFriendGroupTable = new EntityInsertionAdapter<FriendGroupTable>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given, with no nullif, so the caller supplies the key and a stored 0
        // stays 0; a row already holding that key is replaced.
        return "INSERT OR REPLACE INTO `FriendGroupTable`(`id`,`userId`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendGroupTable value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // A null name is stored as SQL NULL and comes back as null through getString in both
        // queries.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__deletionAdapterOfFriendGroupTable = new EntityDeletionOrUpdateAdapter<FriendGroupTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FriendGroupTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendGroupTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFriendGroupTable = new EntityDeletionOrUpdateAdapter<FriendGroupTable>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE: if the new values clash with a unique constraint held by another row,
        // that row is deleted rather than the update failing.
        return "UPDATE OR REPLACE `FriendGroupTable` SET `id` = ?,`userId` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendGroupTable value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Position 4 repeats the id for the WHERE clause, so only the object's own row is
        // rewritten and its id does not change.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FriendGroupTable WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteById(long id) {
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it stays bound to this call for the whole delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // The number of deleted rows is dropped; an id with no row deletes nothing and raises no
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public FriendGroupTable queryFriendGroupById(long id) {
    // id=(?) compares against a single bound value; the parentheses do not change the match.
    final String _sql = "select * from FriendGroupTable where id=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final FriendGroupTable _result;
      // Only the first row is read; when no row has this id the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new FriendGroupTable();
        // Ids are read as long, matching the long parameters of deleteById and this query.
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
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
  public List<FriendGroupTable> queryFriendGroups() {
    final String _sql = "SELECT * FROM FriendGroupTable";
    // The query has no placeholders, so the pooled object is sized for zero arguments and nothing
    // is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      // Pre-sized from the row count; an empty table gives an empty list, not null, and with no
      // ORDER BY the row order is whatever SQLite returns.
      final List<FriendGroupTable> _result = new ArrayList<FriendGroupTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FriendGroupTable _item;
        _item = new FriendGroupTable();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveOrInsertAll(List<? extends FriendGroupTable> lists) {
    __db.beginTransaction();
    try {
      // All rows are written in one transaction; if any insert throws, the batch is rolled back.
      __insertionAdapterOfFriendGroupTable.insert(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FriendGroupTable... infos) {
    __db.beginTransaction();
    try {
      // Matches by id only; objects with no stored row are skipped.
      __deletionAdapterOfFriendGroupTable.handleMultiple(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(FriendGroupTable... infos) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFriendGroupTable.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(FriendGroupTable info) {
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the insert; the commit happens only in
      // endTransaction below.
      long _result = __insertionAdapterOfFriendGroupTable.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public void update(FriendGroupTable... infos) {
    __db.beginTransaction();
    try {
      // Each object is updated by its own id; the count of changed rows is not returned.
      __updateAdapterOfFriendGroupTable.handleMultiple(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<FriendGroupTable> lists) {
    __db.beginTransaction();
    try {
      // Same delete-by-id as the varargs overload, in one transaction for the list.
      __deletionAdapterOfFriendGroupTable.handleMultiple(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<FriendGroupTable> lists) {
    __db.beginTransaction();
    try {
      // Same single-transaction insert-or-replace as the varargs overload.
      __insertionAdapterOfFriendGroupTable.insert(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<FriendGroupTable> lists) {
    __db.beginTransaction();
    try {
      // Same as the ArrayList overload, accepting any List.
      __insertionAdapterOfFriendGroupTable.insert(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

/*
 * Stores and reads FeedBackTable rows, each holding two unread counters under an id, through Room.
 * The constructor builds insert-or-replace, delete-by-id and update-by-id adapters over the shared
 * database. Each write method runs one adapter inside a transaction, and getFeedBackTable reads a
 * single row back by id. The insert turns an id of 0 into NULL so that SQLite chooses the key.
 */
package com.pelnono.user.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.user.db.table.FeedBackTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedBackDao_Impl implements FeedBackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFeedBackTable;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFeedBackTable;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFeedBackTable;

  public FeedBackDao_Impl(RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfFeedBackTable = new EntityInsertionAdapter<FeedBackTable>(__db) {
      @Override
      public String createQuery() {
        // For example, an object with id 0 and counts 3 and 1 is written with id NULL, so SQLite
        // assigns its key; an object with id 7 replaces any existing row 7.
        return "INSERT OR REPLACE INTO `FeedBackTable`(`id`,`feedBackUnReadNum`,`complaintUnReadNum`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedBackTable value) {
        // Position 1 feeds the nullif above, so a value of 0 here means the object has no id yet.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFeedBackUnReadNum());
        stmt.bindLong(3, value.getComplaintUnReadNum());
      }
    };
    this.__deletionAdapterOfFeedBackTable = new EntityDeletionOrUpdateAdapter<FeedBackTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FeedBackTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedBackTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFeedBackTable = new EntityDeletionOrUpdateAdapter<FeedBackTable>(__db) {
      @Override
      public String createQuery() {
        // Updates have no nullif: an object still holding id 0 matches only a row whose id is 0,
        // and otherwise changes nothing.
        return "UPDATE OR REPLACE `FeedBackTable` SET `id` = ?,`feedBackUnReadNum` = ?,`complaintUnReadNum` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedBackTable value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFeedBackUnReadNum());
        stmt.bindLong(3, value.getComplaintUnReadNum());
        // Position 4 repeats the id for the WHERE clause, so SET id = ? never moves the row to a
        // different id.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public FeedBackTable getFeedBackTable(int id) {
    // IN (?) with one bound value acts as id = ?; SQLite matches column names without regard to
    // case, so Id finds the id column.
    final String _sql = "SELECT * FROM FeedBackTable WHERE Id in (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFeedBackUnReadNum = _cursor.getColumnIndexOrThrow("feedBackUnReadNum");
      final int _cursorIndexOfComplaintUnReadNum = _cursor.getColumnIndexOrThrow("complaintUnReadNum");
      final FeedBackTable _result;
      // Only the first row is read; when no row has this id the method returns null, so callers
      // must check for it.
      if(_cursor.moveToFirst()) {
        _result = new FeedBackTable();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setFeedBackUnReadNum(_cursor.getInt(_cursorIndexOfFeedBackUnReadNum));
        _result.setComplaintUnReadNum(_cursor.getInt(_cursorIndexOfComplaintUnReadNum));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled statement even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveOrInsertAll(List<? extends FeedBackTable> lists) {
    __db.beginTransaction();
    try {
      // All rows are written in one transaction; if any insert throws, setTransactionSuccessful is
      // skipped and the batch is rolled back.
      __insertionAdapterOfFeedBackTable.insert(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FeedBackTable... infos) {
    __db.beginTransaction();
    try {
      // Matches by id only; objects with no stored row are skipped without error.
      __deletionAdapterOfFeedBackTable.handleMultiple(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(FeedBackTable... infos) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedBackTable.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(FeedBackTable info) {
    __db.beginTransaction();
    try {
      // With an id of 0 the returned row id is the key SQLite just assigned; the object's own id
      // field is not changed here.
      long _result = __insertionAdapterOfFeedBackTable.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public void update(FeedBackTable... infos) {
    __db.beginTransaction();
    try {
      // Each object is matched by its own id; the count of changed rows is discarded.
      __updateAdapterOfFeedBackTable.handleMultiple(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<FeedBackTable> lists) {
    __db.beginTransaction();
    try {
      // Same delete-by-id as the varargs overload, in one transaction for the whole list.
      __deletionAdapterOfFeedBackTable.handleMultiple(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<FeedBackTable> lists) {
    __db.beginTransaction();
    try {
      // Same single-transaction insert-or-replace as the varargs overload, with the nullif rule
      // applying to each element.
      __insertionAdapterOfFeedBackTable.insert(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<FeedBackTable> lists) {
    __db.beginTransaction();
    try {
      // Same as the ArrayList overload, accepting any List.
      __insertionAdapterOfFeedBackTable.insert(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

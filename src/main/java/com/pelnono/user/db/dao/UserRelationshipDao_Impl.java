/*
 * Keeps the rows of the UserRelationshipTable SQLite table in step with UserRelationshipTable and
 * BaseUserRelation objects through Room's runtime classes. The constructor builds one insert
 * adapter, one delete adapter, one update adapter and two shared DELETE statements, all tied to
 * the same RoomDatabase, and each write method runs one of them inside its own begin,
 * mark-successful, end transaction. Reads either run a query at once and copy each cursor row into
 * a new object, or return a paging factory whose data sources load the query page by page and
 * start over when the table changes. Every read maps the same 22 columns by name and turns the
 * seven 0/1 flag columns back into booleans. Each immediate read closes its cursor and releases
 * its pooled query in a finally block. The write binders must fill the placeholders in exactly the
 * column order written in their SQL text.
 */
package com.pelnono.user.db.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.user.db.table.UserRelationshipTable;
import com.pelnono.user.model.BaseUserRelation;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UserRelationshipDao on one RoomDatabase. An instance keeps no row data between calls:
 * its fields are the database handle and five statement helpers, each built once in the
 * constructor and shared by every later call on this instance. The write methods therefore depend
 * on those helpers' own acquire and release handling, not on statements created per call.
 */
@SuppressWarnings("unchecked")
public final class UserRelationshipDao_Impl implements UserRelationshipDao {
  /**
   * Database that every query, statement and transaction in this class runs on. The adapters and
   * shared statements are built against this same instance, so a transaction begun here through
   * beginTransaction also covers the writes those helpers make.
   */
  private final RoomDatabase __db;

  /**
   * Runs the INSERT OR REPLACE text from createQuery below, compiled once and reused for each
   * entity passed to saveOrInsertAll, saveOrInsert and the insert overloads. Because of OR
   * REPLACE, a new row that collides with an existing one on a uniqueness constraint deletes the
   * old row instead of making the insert fail.
   */
  private final EntityInsertionAdapter<UserRelationshipTable> __insertionAdapterOfUserRelationshipTable;

  /**
   * Deletes by the id column alone. No other field of the object passed in is read, so an object
   * with only its id set is enough to remove the matching row.
   */
  private final EntityDeletionOrUpdateAdapter<UserRelationshipTable> __deletionAdapterOfUserRelationshipTable;

  /**
   * Rewrites all 22 columns of the row whose id matches the object's id. Fields the object leaves
   * at their defaults are written over the stored values as well, because the binder sets every
   * column and skips none.
   */
  private final EntityDeletionOrUpdateAdapter<UserRelationshipTable> __updateAdapterOfUserRelationshipTable;

  /**
   * Compiled DELETE used only by deleteByUserId. acquire hands out the cached statement and
   * release returns it, so each use must pair the two calls, with release placed in a finally
   * block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  /**
   * Compiled DELETE used only by delUserRelationByGroupId. It follows the same acquire and release
   * pairing as the statement above and has exactly one placeholder, for the group id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelUserRelationByGroupId;

  /**
   * Builds all five helpers at construction time. No SQL is compiled here: each helper asks for
   * its text through createQuery only when a statement is first needed, so constructing this class
   * touches no database file.
   */
  public UserRelationshipDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each write adapter is an anonymous subclass that gives the SQL text through createQuery and
    // the parameter values through bind. The base class calls bind once for each entity on the
    // same compiled statement and executes it after each bind.
    this.__insertionAdapterOfUserRelationshipTable = new EntityInsertionAdapter<UserRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        // 22 column names and 22 placeholders, filled by bind below at positions 1 to 22 in this
        // same order. Adding a column means adding its name here, adding one more placeholder, and
        // binding it at the matching index, or every later value lands in the wrong column.
        return "INSERT OR REPLACE INTO `UserRelationshipTable`(`userId`,`friendGroupId`,`friendGroupName`,`addType`,`type`,`updateTime`,`friendId`,`roleType`,`addWay`,`source`,`notice`,`isRoaming`,`isTop`,`activityNoSeeHe`,`activityNoHeSee`,`activityNoHeDiscuss`,`activityNoShowSubscribe`,`requestNote`,`id`,`code`,`avatar`,`nickName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserRelationshipTable value) {
        // Called once per entity just before the statement runs. Numeric getters go straight to
        // bindLong. Each String getter is first checked for null, so bindString is never given
        // null and the column receives SQL NULL through bindNull instead.
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getFriendGroupId());
        // friendGroupName may be null on the object; in that case the column stores SQL NULL, and
        // the read methods return it as a null String again.
        if (value.getFriendGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFriendGroupName());
        }
        // addType, type, roleType and addWay come from int getters and are widened to long for
        // bindLong. The stored integer is the same number: for example, an addType of 5 is bound
        // as 5L.
        stmt.bindLong(4, value.getAddType());
        stmt.bindLong(5, value.getType());
        // updateTime is bound as the long the object holds, with no conversion, so any unit or
        // epoch the caller uses is kept unchanged.
        stmt.bindLong(6, value.getUpdateTime());
        stmt.bindLong(7, value.getFriendId());
        stmt.bindLong(8, value.getRoleType());
        stmt.bindLong(9, value.getAddWay());
        // source is treated like the other strings: a null source binds SQL NULL at position 10
        // and reads back as null.
        if (value.getSource() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSource());
        }
        // _tmp holds the converted flag so the bind call receives a plain int. The same steps
        // repeat for all seven flags, which take positions 11 to 17 in order.
        final int _tmp;
        // SQLite has no boolean column type, so each flag is stored as the integer 1 or 0. For
        // example, getNotice() returning true binds 1 at position 11; the read methods turn the
        // stored value back with != 0, so the round trip keeps the flag.
        _tmp = value.getNotice() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRoaming() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isTop() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getActivityNoSeeHe() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getActivityNoHeSee() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getActivityNoHeDiscuss() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getActivityNoShowSubscribe() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        // requestNote at position 18 follows the same null check as the other strings; an empty
        // String is bound as an empty String and is not turned into NULL.
        if (value.getRequestNote() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRequestNote());
        }
        // The object's id is bound as it is, with no substitution for 0, so the stored id is
        // whatever number the object carries.
        stmt.bindLong(19, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCode());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAvatar());
        }
        // nickName fills position 22, the last placeholder. SQLite treats a parameter left unbound
        // as NULL, so a missed bind here would store NULL instead of raising an error.
        if (value.getNickName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNickName());
        }
      }
    };
    // Delete adapter: handleMultiple runs this statement once for each object it is given.
    this.__deletionAdapterOfUserRelationshipTable = new EntityDeletionOrUpdateAdapter<UserRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        // Deleting an object whose id matches no row removes nothing and raises no error.
        return "DELETE FROM `UserRelationshipTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserRelationshipTable value) {
        // Only the id is bound, at the single placeholder; every other field of the object plays
        // no part in the delete.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter: handleMultiple runs the UPDATE once for each object and adds up the rows
    // changed.
    this.__updateAdapterOfUserRelationshipTable = new EntityDeletionOrUpdateAdapter<UserRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE sets every column, id included, from the object and filters on id. If
        // the new values would collide with another row on a uniqueness constraint, that other row
        // is deleted instead of the update failing.
        return "UPDATE OR REPLACE `UserRelationshipTable` SET `userId` = ?,`friendGroupId` = ?,`friendGroupName` = ?,`addType` = ?,`type` = ?,`updateTime` = ?,`friendId` = ?,`roleType` = ?,`addWay` = ?,`source` = ?,`notice` = ?,`isRoaming` = ?,`isTop` = ?,`activityNoSeeHe` = ?,`activityNoHeSee` = ?,`activityNoHeDiscuss` = ?,`activityNoShowSubscribe` = ?,`requestNote` = ?,`id` = ?,`code` = ?,`avatar` = ?,`nickName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserRelationshipTable value) {
        // Positions 1 to 22 match the insert binder value for value; the only difference is the
        // extra WHERE parameter at position 23.
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getFriendGroupId());
        if (value.getFriendGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFriendGroupName());
        }
        stmt.bindLong(4, value.getAddType());
        stmt.bindLong(5, value.getType());
        stmt.bindLong(6, value.getUpdateTime());
        stmt.bindLong(7, value.getFriendId());
        stmt.bindLong(8, value.getRoleType());
        stmt.bindLong(9, value.getAddWay());
        if (value.getSource() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSource());
        }
        final int _tmp;
        // Flags are converted exactly as in the insert binder, so a row written by either adapter
        // reads back the same way.
        _tmp = value.getNotice() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRoaming() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isTop() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getActivityNoSeeHe() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getActivityNoHeSee() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getActivityNoHeDiscuss() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getActivityNoShowSubscribe() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        if (value.getRequestNote() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRequestNote());
        }
        // Position 19 sets the id column from the object. Together with the WHERE value at 23,
        // taken from the same getter, this leaves the id as it was.
        stmt.bindLong(19, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCode());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAvatar());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNickName());
        }
        // Feeds the WHERE clause with the same getId value used at 19. For example, an object with
        // id 42 updates the row with id 42 and sets its id to 42 again, so no row moves to a new
        // id through this adapter.
        stmt.bindLong(23, value.getId());
      }
    };
    // Shared statements compile on their first acquire and are reused afterwards. Unlike the
    // adapters they carry fixed SQL text with one placeholder, which the calling method binds.
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The column is written Id, and SQLite column names are case-insensitive, so this matches
        // the id column, the same one the delete adapter uses. The parentheses around the
        // placeholder do not change the comparison.
        final String _query = "DELETE FROM UserRelationshipTable WHERE Id =(?)";
        return _query;
      }
    };
    this.__preparedStmtOfDelUserRelationByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // == is SQLite's equality operator, the same as =. Every row whose friendGroupId equals
        // the bound value is removed, which may be many rows or none.
        final String _query = "DELETE FROM UserRelationshipTable WHERE friendGroupId == ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. The statement runs once for each element, and if
   * any insert throws, the transaction is never marked successful, so endTransaction rolls back
   * every row already inserted by this call. An empty list commits an empty transaction.
   */
  @Override
  public void saveOrInsertAll(List<? extends UserRelationshipTable> t) {
    // Opening the transaction before the adapter runs makes all per-entity inserts commit
    // together, instead of each one running in its own implicit transaction.
    __db.beginTransaction();
    try {
      // Walks the list in iteration order and executes once per element. Because of OR REPLACE, a
      // later element that collides on a uniqueness constraint with an earlier one from the same
      // list replaces it.
      __insertionAdapterOfUserRelationshipTable.insert(t);
      // The success mark must follow the last write. Anything thrown earlier skips this line, and
      // the finally block then ends the transaction as a rollback.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so this thread is not left with an open transaction; it
      // commits only when the success mark was set above.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each object's row by id inside one transaction. handleMultiple returns how many rows
   * it removed, but that count is not kept, so a call that matched nothing looks the same to the
   * caller as one that removed rows.
   */
  @Override
  public void delete(UserRelationshipTable... bean) {
    __db.beginTransaction();
    try {
      // Runs the id-only DELETE once per array element, in array order; one failing element rolls
      // back the deletes before it.
      __deletionAdapterOfUserRelationshipTable.handleMultiple(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as saveOrInsertAll, but for an array or an argument list. Calling it with no arguments
   * runs an empty transaction that commits.
   */
  @Override
  public void insert(UserRelationshipTable... data) {
    __db.beginTransaction();
    try {
      // Executes the INSERT OR REPLACE once per element; all rows commit together at
      // endTransaction or, if one throws, none do.
      __insertionAdapterOfUserRelationshipTable.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one object and returns the SQLite rowid of the inserted row. The id comes from the
   * insert statement as soon as it runs, before the transaction commits, and is -1 when SQLite
   * reports that the insert did not take place.
   */
  @Override
  public long saveOrInsert(UserRelationshipTable data) {
    __db.beginTransaction();
    try {
      // insertAndReturnId executes the same compiled INSERT OR REPLACE as the list methods and
      // reports the rowid that statement produced.
      long _result = __insertionAdapterOfUserRelationshipTable.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally block, so the transaction is committed
      // before the id reaches the caller; if the commit itself throws, the caller gets the
      // exception instead of the id.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update adapter for each object in one transaction. An object whose id matches no row
   * changes nothing, and this is not reported, because the changed-row count from handleMultiple
   * is not kept.
   */
  public void update(UserRelationshipTable... bean) {
    __db.beginTransaction();
    try {
      // Each object becomes one UPDATE OR REPLACE keyed on its own id, in array order; a failure
      // part way rolls back the updates before it.
      __updateAdapterOfUserRelationshipTable.handleMultiple(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same behaviour as the varargs delete, with the objects given as an ArrayList; all deletes
   * commit together or, if one throws, none do.
   */
  @Override
  public void delete(ArrayList<UserRelationshipTable> bean) {
    __db.beginTransaction();
    try {
      // Runs the id-only DELETE for each list element in iteration order; only the id of each
      // element is read.
      __deletionAdapterOfUserRelationshipTable.handleMultiple(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing insert as saveOrInsertAll, for an ArrayList argument; an empty list
   * commits nothing.
   */
  @Override
  public void insert(ArrayList<UserRelationshipTable> data) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserRelationshipTable.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overload for a plain List, with the same transaction and replace-on-conflict behaviour as the
   * other insert methods.
   */
  @Override
  public void insert(List<UserRelationshipTable> data) {
    __db.beginTransaction();
    try {
      // Each element runs the INSERT OR REPLACE once; an exception from any element reaches the
      // caller after the finally block has rolled back.
      __insertionAdapterOfUserRelationshipTable.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id column equals the argument, because the shared statement filters on
   * Id; the userId column plays no part. For example, deleteByUserId(42) removes the row with id
   * 42, and a value matching no id removes nothing.
   */
  @Override
  public void deleteByUserId(final long userId) {
    // The statement is acquired before the transaction begins and released only after it ends, so
    // its bound value stays in place for the whole use and no other caller takes the same compiled
    // statement meanwhile.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binds the single placeholder at index 1; the statement has no other parameter, so a second
      // bind here would be out of range.
      _stmt.bindLong(_argIndex, userId);
      // Returns the number of rows removed, which is not used; zero matching rows is not an error.
      _stmt.executeUpdateDelete();
      // Marking success after the delete lets endTransaction commit it; a failure in
      // executeUpdateDelete skips this line and rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the compiled statement so the next call can reuse it. Without this release, each
      // later acquire would find the statement still taken and compile a new one.
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  /**
   * Returns a factory instead of rows. Each create call builds a LimitOffsetDataSource that counts
   * the matching rows and loads them page by page by adding LIMIT and OFFSET to this SELECT. The
   * table name given to it lets Room invalidate the data source when UserRelationshipTable
   * changes, and paging then starts over with a new one.
   */
  @Override
  public DataSource.Factory<Integer, UserRelationshipTable> getAll() {
    // No WHERE and no ORDER BY: the pages cover every row in whatever order SQLite returns for
    // this query.
    final String _sql = "SELECT * FROM UserRelationshipTable";
    // The query has no arguments. This one query object is captured by the factory below and is
    // used by every data source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each create call returns a new data source, which is how paging starts over after the
    // previous one has been invalidated by a table change.
    return new DataSource.Factory<Integer, UserRelationshipTable>() {
      @Override
      public LimitOffsetDataSource<UserRelationshipTable> create() {
        // The false flag means a page load is not wrapped in a transaction of its own; the final
        // argument names the table whose changes invalidate this data source.
        return new LimitOffsetDataSource<UserRelationshipTable>(__db, _statement, false, "UserRelationshipTable") {
          @Override
          protected List<UserRelationshipTable> convertRows(Cursor cursor) {
            // Indexes are looked up by name once per page, not once per row. getColumnIndexOrThrow
            // throws IllegalArgumentException when a column is missing, so renaming a column in
            // the table must be matched in these lookups.
            final int _cursorIndexOfUserId = cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfFriendGroupId = cursor.getColumnIndexOrThrow("friendGroupId");
            final int _cursorIndexOfFriendGroupName = cursor.getColumnIndexOrThrow("friendGroupName");
            final int _cursorIndexOfAddType = cursor.getColumnIndexOrThrow("addType");
            final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfUpdateTime = cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfFriendId = cursor.getColumnIndexOrThrow("friendId");
            final int _cursorIndexOfRoleType = cursor.getColumnIndexOrThrow("roleType");
            final int _cursorIndexOfAddWay = cursor.getColumnIndexOrThrow("addWay");
            final int _cursorIndexOfSource = cursor.getColumnIndexOrThrow("source");
            final int _cursorIndexOfNotice = cursor.getColumnIndexOrThrow("notice");
            final int _cursorIndexOfIsRoaming = cursor.getColumnIndexOrThrow("isRoaming");
            final int _cursorIndexOfIsTop = cursor.getColumnIndexOrThrow("isTop");
            final int _cursorIndexOfActivityNoSeeHe = cursor.getColumnIndexOrThrow("activityNoSeeHe");
            final int _cursorIndexOfActivityNoHeSee = cursor.getColumnIndexOrThrow("activityNoHeSee");
            final int _cursorIndexOfActivityNoHeDiscuss = cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
            final int _cursorIndexOfActivityNoShowSubscribe = cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
            final int _cursorIndexOfRequestNote = cursor.getColumnIndexOrThrow("requestNote");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCode = cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfAvatar = cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfNickName = cursor.getColumnIndexOrThrow("nickName");
            // The capacity comes from the page cursor's row count, so the list does not have to
            // grow while it is filled.
            final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(cursor.getCount());
            // The cursor starts before its first row, so moveToNext both advances and reports
            // whether a row exists. An empty page gives an empty list, not null.
            while(cursor.moveToNext()) {
              final UserRelationshipTable _item;
              // A new object for each row, so the list holds independent instances and no object
              // is shared between rows or pages.
              _item = new UserRelationshipTable();
              final long _tmpUserId;
              _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
              _item.setUserId(_tmpUserId);
              final long _tmpFriendGroupId;
              _tmpFriendGroupId = cursor.getLong(_cursorIndexOfFriendGroupId);
              _item.setFriendGroupId(_tmpFriendGroupId);
              final String _tmpFriendGroupName;
              // getString returns null for a SQL NULL column, matching the bindNull used on write,
              // so a null friendGroupName comes back as null.
              _tmpFriendGroupName = cursor.getString(_cursorIndexOfFriendGroupName);
              _item.setFriendGroupName(_tmpFriendGroupName);
              final int _tmpAddType;
              _tmpAddType = cursor.getInt(_cursorIndexOfAddType);
              _item.setAddType(_tmpAddType);
              final int _tmpType;
              _tmpType = cursor.getInt(_cursorIndexOfType);
              _item.setType(_tmpType);
              final long _tmpUpdateTime;
              _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
              _item.setUpdateTime(_tmpUpdateTime);
              final long _tmpFriendId;
              _tmpFriendId = cursor.getLong(_cursorIndexOfFriendId);
              _item.setFriendId(_tmpFriendId);
              final int _tmpRoleType;
              _tmpRoleType = cursor.getInt(_cursorIndexOfRoleType);
              _item.setRoleType(_tmpRoleType);
              final int _tmpAddWay;
              _tmpAddWay = cursor.getInt(_cursorIndexOfAddWay);
              _item.setAddWay(_tmpAddWay);
              final String _tmpSource;
              _tmpSource = cursor.getString(_cursorIndexOfSource);
              _item.setSource(_tmpSource);
              final boolean _tmpNotice;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfNotice);
              // Any nonzero stored value reads as true, not only 1. For example, 1 and 2 both give
              // true, and 0 gives false.
              _tmpNotice = _tmp != 0;
              _item.setNotice(_tmpNotice);
              final boolean _tmpIsRoaming;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsRoaming);
              _tmpIsRoaming = _tmp_1 != 0;
              _item.setRoaming(_tmpIsRoaming);
              final boolean _tmpIsTop;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsTop);
              _tmpIsTop = _tmp_2 != 0;
              _item.setTop(_tmpIsTop);
              final boolean _tmpActivityNoSeeHe;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfActivityNoSeeHe);
              _tmpActivityNoSeeHe = _tmp_3 != 0;
              _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
              final boolean _tmpActivityNoHeSee;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfActivityNoHeSee);
              _tmpActivityNoHeSee = _tmp_4 != 0;
              _item.setActivityNoHeSee(_tmpActivityNoHeSee);
              final boolean _tmpActivityNoHeDiscuss;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
              _tmpActivityNoHeDiscuss = _tmp_5 != 0;
              _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
              final boolean _tmpActivityNoShowSubscribe;
              final int _tmp_6;
              _tmp_6 = cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
              _tmpActivityNoShowSubscribe = _tmp_6 != 0;
              _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
              final String _tmpRequestNote;
              _tmpRequestNote = cursor.getString(_cursorIndexOfRequestNote);
              _item.setRequestNote(_tmpRequestNote);
              final long _tmpId;
              // id is read back like the other long columns; it is the value the delete and update
              // adapters later match on, so an object built here can be passed straight to delete
              // or update.
              _tmpId = cursor.getLong(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpCode;
              _tmpCode = cursor.getString(_cursorIndexOfCode);
              _item.setCode(_tmpCode);
              final String _tmpAvatar;
              _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
              _item.setAvatar(_tmpAvatar);
              final String _tmpNickName;
              _tmpNickName = cursor.getString(_cursorIndexOfNickName);
              _item.setNickName(_tmpNickName);
              _result.add(_item);
            }
            // The list goes back to the paging data source, which hands it out as one page; the
            // cursor's lifetime is managed by the data source, not by this method.
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns every row whose friendGroupId equals the argument. With 0 it returns the same rows as
   * getAllFriendsNoGroup; a group with no rows gives an empty list.
   */
  @Override
  public List<UserRelationshipTable> getFriendGroup(long friend_group_id) {
    // No ORDER BY, so the order of rows in the result is not fixed by the query.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE friendGroupId= ? ";
    // The second argument is the number of placeholders in the SQL, here one, which makes index 1
    // valid for binding. The object comes from Room's shared pool and must be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long group id is bound at index 1, the only placeholder.
    _statement.bindLong(_argIndex, friend_group_id);
    // Room's query call checks the thread and, unless the database allows main-thread queries,
    // throws when called on the main thread. It returns an open cursor over all matching rows; the
    // following try makes sure the cursor is closed even if mapping fails.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      // The capacity comes from the cursor's row count, so the whole result is counted before any
      // row is copied.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      // Copies every matching row into a new object; an empty result leaves the list empty and
      // never null.
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _item.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _item.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        // Each row's values are copied into the object before the cursor moves on, so the objects
        // remain valid after the cursor is closed.
        _result.add(_item);
      }
      // The list is returned before the finally block closes the cursor; this does not matter,
      // because every value has already been copied out.
      return _result;
    } finally {
      // The cursor is closed first and the query object is then released to the pool. Both steps
      // run even when mapping throws, and without the release the pooled object could not be
      // reused by later queries.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes every row in the given friend group in one transaction. For example, 3 removes all
   * rows with friendGroupId 3; a group with no rows removes nothing, without error.
   */
  @Override
  public void delUserRelationByGroupId(long friendGroupId) {
    // Acquired before the transaction begins and released after it ends, the same pairing
    // deleteByUserId uses.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelUserRelationByGroupId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The group id is bound at index 1, the single placeholder of the shared DELETE.
      _stmt.bindLong(_argIndex, friendGroupId);
      // Returns how many rows were removed, which is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Gives the compiled DELETE back for reuse; this runs even if the delete threw.
      __preparedStmtOfDelUserRelationByGroupId.release(_stmt);
    }
  }

  /**
   * Returns every row of the table with no filter, read at once into a list. The SQL is the same
   * as in getAllRelationShips and in the paging getAll.
   */
  @Override
  public List<UserRelationshipTable> getAllFriends() {
    final String _sql = "SELECT * FROM UserRelationshipTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reads the whole table in one query, so a large table is copied into memory in full; the
    // paging getAll reads it a page at a time instead.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      // Sized to the number of rows in the table at query time.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _item.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _item.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _result.add(_item);
      }
      // Returns all rows as separate objects; changing an object does not change the database
      // until it is passed to update or one of the insert methods.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose friendGroupId is 0, the same result as getFriendGroup(0).
   */
  @Override
  public List<UserRelationshipTable> getAllFriendsNoGroup() {
    // The literal 0 is written into the SQL, so no argument is bound and the acquire call below
    // reports zero placeholders.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE friendGroupId == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Executes the fixed query on the calling thread and returns a cursor over the matching rows.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _item.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _item.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _result.add(_item);
      }
      // Returns an empty list, not null, when no row has friendGroupId 0.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose roleType equals the argument, with no ordering.
   */
  @Override
  public List<UserRelationshipTable> getAllByRoleType(int roleType) {
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // roleType is an int widened to long for binding. SQLite compares it as an integer, so for
    // example 0 matches rows stored with roleType 0.
    _statement.bindLong(_argIndex, roleType);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _item.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _item.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The result leaves out rows whose friendId equals the given id and rows whose roleType equals
   * the given role type.
   */
  @Override
  public List<UserRelationshipTable> getAllExceptMeAndSystem(long userId, int roleType) {
    // Placeholders are bound in order: the first receives userId and is compared with friendId,
    // the second receives roleType. For example, (10, 3) keeps a row with friendId 11 and roleType
    // 0, and drops one with friendId 10 or one with roleType 3.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE friendId != ? AND roleType != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The userId argument goes to the first placeholder, which the SQL compares with the friendId
    // column.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // The second placeholder gets the roleType argument; both conditions must hold for a row to be
    // kept.
    _statement.bindLong(_argIndex, roleType);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _item.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _item.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _result.add(_item);
      }
      // An empty list is returned when every row is filtered out.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of the table, with no filter and no ORDER BY.
   */
  @Override
  public List<UserRelationshipTable> getAllRelationShips() {
    final String _sql = "SELECT * FROM UserRelationshipTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the unfiltered SELECT on the calling thread; the cursor covers the whole table.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _item.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _item.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _result.add(_item);
      }
      // Returns the full table as new objects, one per row.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose roleType is 7.
   */
  @Override
  public List<UserRelationshipTable> getBlacks() {
    // An IN list with the single value 7 works the same as roleType = 7. The value is written into
    // the SQL, so no argument is bound.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType in (7)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _item.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _item.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _result.add(_item);
      }
      // Returns an empty list, not null, when no row has roleType 7.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose type column is 0; this filters on type, not roleType.
   */
  @Override
  public List<UserRelationshipTable> getContacts() {
    // The literal 0 is part of the SQL text, and SQL keywords are case-insensitive, so the
    // lowercase where needs no change.
    final String _sql = "SELECT * FROM UserRelationshipTable where type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _item.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _item.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _result.add(_item);
      }
      // Returns an empty list when no row has type 0.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches on friendId, not on userId or id. When several rows share that friendId, only the
   * first row the cursor returns is mapped, and since there is no ORDER BY the query does not
   * decide which one that is. Returns null when no row matches.
   */
  @Override
  public UserRelationshipTable getFriendByUserId(long mId1) {
    // == is the same as = in SQLite; the single placeholder receives the friend id.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE friendId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound at index 1 and compared with friendId.
    _statement.bindLong(_argIndex, mId1);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      // Declared final and assigned in both branches below, so a value, either an object or null,
      // is certain to exist before the return.
      final UserRelationshipTable _result;
      // moveToFirst returns false on an empty result, which is the path that returns null; when it
      // returns true, only that first row is read.
      if(_cursor.moveToFirst()) {
        final UserRelationshipTable _tmp;
        _tmp = new UserRelationshipTable();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _tmp.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _tmp.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _tmp.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _tmp.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _tmp.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _tmp.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _tmp.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _tmp.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _tmp.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _tmp.setSource(_tmpSource);
        final boolean _tmpNotice;
        // The temporary names are shifted by one here (_tmp_1 for notice) because _tmp already
        // names the result object; the mapping itself is the same as in the list methods.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp_1 != 0;
        _tmp.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_2 != 0;
        _tmp.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_3 != 0;
        _tmp.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_4 != 0;
        _tmp.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_5 != 0;
        _tmp.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_6 != 0;
        _tmp.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_7 != 0;
        _tmp.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _tmp.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmp.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _tmp.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _tmp.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _tmp.setNickName(_tmpNickName);
        // The single mapped object becomes the result; any further rows in the cursor are not
        // read.
        _result = _tmp;
      } else {
        // No matching row gives null, so callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row whose id equals the argument, or null when there is none. Its SQL differs from
   * queryEntity only by one space, so both return the same row.
   */
  @Override
  public UserRelationshipTable getOne(long id) {
    // The parentheses around the placeholder do not change the comparison; the query is an
    // equality test on id.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final UserRelationshipTable _result;
      // An empty cursor skips the mapping and leads to null; otherwise only the first row is
      // mapped.
      if(_cursor.moveToFirst()) {
        final UserRelationshipTable _tmp;
        _tmp = new UserRelationshipTable();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _tmp.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _tmp.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _tmp.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _tmp.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _tmp.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _tmp.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _tmp.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _tmp.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _tmp.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _tmp.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp_1 != 0;
        _tmp.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_2 != 0;
        _tmp.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_3 != 0;
        _tmp.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_4 != 0;
        _tmp.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_5 != 0;
        _tmp.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_6 != 0;
        _tmp.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_7 != 0;
        _tmp.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _tmp.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmp.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _tmp.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _tmp.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _tmp.setNickName(_tmpNickName);
        _result = _tmp;
      } else {
        // Null means no row has this id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Paging factory over the rows whose roleType is 0, mapped into BaseUserRelation objects instead
   * of UserRelationshipTable. The paging getAll works the same way, apart from this filter and the
   * target type.
   */
  @Override
  public DataSource.Factory<Integer, BaseUserRelation> queryAllFriends() {
    // roleType in (0) is the same as roleType = 0. Without ORDER BY, the order in which rows fall
    // onto pages is not fixed by the query.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType in (0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each create call gives a new data source, so paging starts over after a change to
    // UserRelationshipTable invalidates the previous one.
    return new DataSource.Factory<Integer, BaseUserRelation>() {
      @Override
      public LimitOffsetDataSource<BaseUserRelation> create() {
        // The table name tells Room which table to watch; a write to UserRelationshipTable through
        // any of this class's methods invalidates the data source.
        return new LimitOffsetDataSource<BaseUserRelation>(__db, _statement, false, "UserRelationshipTable") {
          @Override
          protected List<BaseUserRelation> convertRows(Cursor cursor) {
            final int _cursorIndexOfUserId = cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfFriendGroupId = cursor.getColumnIndexOrThrow("friendGroupId");
            final int _cursorIndexOfFriendGroupName = cursor.getColumnIndexOrThrow("friendGroupName");
            final int _cursorIndexOfAddType = cursor.getColumnIndexOrThrow("addType");
            final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfUpdateTime = cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfFriendId = cursor.getColumnIndexOrThrow("friendId");
            final int _cursorIndexOfRoleType = cursor.getColumnIndexOrThrow("roleType");
            final int _cursorIndexOfAddWay = cursor.getColumnIndexOrThrow("addWay");
            final int _cursorIndexOfSource = cursor.getColumnIndexOrThrow("source");
            final int _cursorIndexOfNotice = cursor.getColumnIndexOrThrow("notice");
            final int _cursorIndexOfIsRoaming = cursor.getColumnIndexOrThrow("isRoaming");
            final int _cursorIndexOfIsTop = cursor.getColumnIndexOrThrow("isTop");
            final int _cursorIndexOfActivityNoSeeHe = cursor.getColumnIndexOrThrow("activityNoSeeHe");
            final int _cursorIndexOfActivityNoHeSee = cursor.getColumnIndexOrThrow("activityNoHeSee");
            final int _cursorIndexOfActivityNoHeDiscuss = cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
            final int _cursorIndexOfActivityNoShowSubscribe = cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
            final int _cursorIndexOfRequestNote = cursor.getColumnIndexOrThrow("requestNote");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCode = cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfAvatar = cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfNickName = cursor.getColumnIndexOrThrow("nickName");
            // Sized to the page's row count; the page has the rows picked by the added LIMIT and
            // OFFSET.
            final List<BaseUserRelation> _result = new ArrayList<BaseUserRelation>(cursor.getCount());
            while(cursor.moveToNext()) {
              final BaseUserRelation _item;
              // BaseUserRelation has setters for the same 22 fields, so each column maps one to
              // one, exactly as for the table objects.
              _item = new BaseUserRelation();
              final long _tmpUserId;
              _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
              _item.setUserId(_tmpUserId);
              final long _tmpFriendGroupId;
              _tmpFriendGroupId = cursor.getLong(_cursorIndexOfFriendGroupId);
              _item.setFriendGroupId(_tmpFriendGroupId);
              final String _tmpFriendGroupName;
              _tmpFriendGroupName = cursor.getString(_cursorIndexOfFriendGroupName);
              _item.setFriendGroupName(_tmpFriendGroupName);
              final int _tmpAddType;
              _tmpAddType = cursor.getInt(_cursorIndexOfAddType);
              _item.setAddType(_tmpAddType);
              final int _tmpType;
              _tmpType = cursor.getInt(_cursorIndexOfType);
              _item.setType(_tmpType);
              final long _tmpUpdateTime;
              _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
              _item.setUpdateTime(_tmpUpdateTime);
              final long _tmpFriendId;
              _tmpFriendId = cursor.getLong(_cursorIndexOfFriendId);
              _item.setFriendId(_tmpFriendId);
              final int _tmpRoleType;
              _tmpRoleType = cursor.getInt(_cursorIndexOfRoleType);
              _item.setRoleType(_tmpRoleType);
              final int _tmpAddWay;
              _tmpAddWay = cursor.getInt(_cursorIndexOfAddWay);
              _item.setAddWay(_tmpAddWay);
              final String _tmpSource;
              _tmpSource = cursor.getString(_cursorIndexOfSource);
              _item.setSource(_tmpSource);
              final boolean _tmpNotice;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfNotice);
              _tmpNotice = _tmp != 0;
              _item.setNotice(_tmpNotice);
              final boolean _tmpIsRoaming;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsRoaming);
              _tmpIsRoaming = _tmp_1 != 0;
              _item.setRoaming(_tmpIsRoaming);
              final boolean _tmpIsTop;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsTop);
              _tmpIsTop = _tmp_2 != 0;
              _item.setTop(_tmpIsTop);
              final boolean _tmpActivityNoSeeHe;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfActivityNoSeeHe);
              _tmpActivityNoSeeHe = _tmp_3 != 0;
              _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
              final boolean _tmpActivityNoHeSee;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfActivityNoHeSee);
              _tmpActivityNoHeSee = _tmp_4 != 0;
              _item.setActivityNoHeSee(_tmpActivityNoHeSee);
              final boolean _tmpActivityNoHeDiscuss;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
              _tmpActivityNoHeDiscuss = _tmp_5 != 0;
              _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
              final boolean _tmpActivityNoShowSubscribe;
              final int _tmp_6;
              _tmp_6 = cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
              _tmpActivityNoShowSubscribe = _tmp_6 != 0;
              _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
              final String _tmpRequestNote;
              _tmpRequestNote = cursor.getString(_cursorIndexOfRequestNote);
              _item.setRequestNote(_tmpRequestNote);
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpCode;
              _tmpCode = cursor.getString(_cursorIndexOfCode);
              _item.setCode(_tmpCode);
              final String _tmpAvatar;
              _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
              _item.setAvatar(_tmpAvatar);
              final String _tmpNickName;
              _tmpNickName = cursor.getString(_cursorIndexOfNickName);
              _item.setNickName(_tmpNickName);
              _result.add(_item);
            }
            // One page of BaseUserRelation objects, handed to the paging library.
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns the rows whose type column is 5, all at once and unordered.
   */
  @Override
  public List<UserRelationshipTable> getStrangers() {
    // The trailing space in the SQL text has no effect; the value 5 is written into the query, so
    // nothing is bound.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE type = 5 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _item.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _item.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _result.add(_item);
      }
      // Returns an empty list when no row has type 5.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose roleType is 5. Unlike getStrangers, which filters on the type column,
   * this filters on roleType, so the two methods can return different rows.
   */
  @Override
  public List<UserRelationshipTable> getStrangersByRoleType() {
    // The literal 5 is compared with roleType; nothing is bound, so acquire below reports zero
    // placeholders.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType = 5 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _item.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _item.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _result.add(_item);
      }
      // Returns an empty list when no row has roleType 5.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with the given id, or null; the result is the same as getOne's for the same
   * argument.
   */
  @Override
  public UserRelationshipTable queryEntity(long id) {
    // The double space after WHERE has no effect on the query.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE  id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final UserRelationshipTable _result;
      // Null when no row has this id; otherwise the first row is mapped, and an equality match on
      // id normally yields at most one row in practice.
      if(_cursor.moveToFirst()) {
        final UserRelationshipTable _tmp;
        _tmp = new UserRelationshipTable();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _tmp.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _tmp.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _tmp.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _tmp.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _tmp.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _tmp.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _tmp.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _tmp.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _tmp.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _tmp.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp_1 != 0;
        _tmp.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_2 != 0;
        _tmp.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_3 != 0;
        _tmp.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_4 != 0;
        _tmp.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_5 != 0;
        _tmp.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_6 != 0;
        _tmp.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_7 != 0;
        _tmp.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _tmp.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmp.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _tmp.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _tmp.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _tmp.setNickName(_tmpNickName);
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with the given id only if its type is not 7 and its roleType is 0. A row that
   * exists but fails either test gives null, the same as a missing id.
   */
  @Override
  public UserRelationshipTable queryFriend(long id) {
    // SQL keywords are case-insensitive, so And works like AND. All three conditions must hold;
    // the id placeholder is the only one bound.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE type !=7  AND roleType = 0 And id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final UserRelationshipTable _result;
      // moveToFirst fails both when the id is absent and when the row with that id is filtered
      // out, and the caller cannot tell the two cases apart.
      if(_cursor.moveToFirst()) {
        final UserRelationshipTable _tmp;
        _tmp = new UserRelationshipTable();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _tmp.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _tmp.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _tmp.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _tmp.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _tmp.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _tmp.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _tmp.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _tmp.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _tmp.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _tmp.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp_1 != 0;
        _tmp.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_2 != 0;
        _tmp.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_3 != 0;
        _tmp.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_4 != 0;
        _tmp.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_5 != 0;
        _tmp.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_6 != 0;
        _tmp.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_7 != 0;
        _tmp.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _tmp.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmp.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _tmp.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _tmp.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _tmp.setNickName(_tmpNickName);
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * One page of rows whose type is not 7, whose roleType is 0 and whose friendId differs from
   * their own userId, ordered by id from highest to lowest. For example, limit 20 with offset 40
   * skips the 40 highest-id matches and returns the next 20.
   */
  @Override
  public List<UserRelationshipTable> queryFriends(int limit, int offset) {
    // friendId!=userId compares two columns of the same row. The ORDER BY keeps pages stable
    // between calls while no rows change, and in SQLite a negative LIMIT means no upper bound.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE type !=7 AND friendId!=userId AND roleType = 0  ORDER by id Desc LIMIT (?) OFFSET (?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The limit is bound at the first placeholder and the offset at the second; swapping them
    // would swap page size and skip count.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _item.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _item.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _result.add(_item);
      }
      // An offset past the last match gives an empty list, which callers can use to tell that
      // there are no more pages.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * One page of rows whose type is 5, selected with LIMIT and OFFSET. Without an ORDER BY, the
   * query does not decide which rows fall on which page.
   */
  @Override
  public List<UserRelationshipTable> queryStrangers(int limit, int offset) {
    // in (5) is the same as type = 5. Both placeholders take integers, and SQLite reads a negative
    // LIMIT as no upper bound, so a limit of -1 with offset 0 returns every such row.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE type in (5) LIMIT (?) OFFSET (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Limit first, offset second, matching the order of the placeholders in the SQL.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _item.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _item.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _result.add(_item);
      }
      // Returns an empty list once the offset passes the last matching row.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The same filter as the paged queryFriends, with no ORDER BY and no LIMIT, so every matching
   * row is returned at once.
   */
  @Override
  public List<UserRelationshipTable> queryFriends() {
    // Rows whose friendId equals their own userId are left out, as are rows with type 7 or a
    // roleType other than 0.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE type !=7 AND friendId!=userId AND roleType = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the filtered query on the calling thread and returns a cursor over all matches.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFriendGroupId = _cursor.getColumnIndexOrThrow("friendGroupId");
      final int _cursorIndexOfFriendGroupName = _cursor.getColumnIndexOrThrow("friendGroupName");
      final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfAddWay = _cursor.getColumnIndexOrThrow("addWay");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        _item = new UserRelationshipTable();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _item.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _item.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _item.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        _result.add(_item);
      }
      // Returns an empty list, not null, when no row passes all three conditions.
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, even if mapping threw.
      _cursor.close();
      _statement.release();
    }
  }
}

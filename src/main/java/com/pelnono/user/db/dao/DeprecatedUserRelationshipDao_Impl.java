/*
 * Reads and writes rows of the UserRelationshipTable table through an androidx Room database. Rows
 * map to UserRelationshipTable objects, and one paged query maps them to BaseUserRelation objects.
 * The constructor builds three entity adapters and three shared delete statements. Later calls
 * reuse them, and all of them are tied to the single RoomDatabase passed in. Each write first
 * checks that it is not running inside a suspending transaction, then runs in its own transaction
 * that commits only if the statement finishes without throwing. Each read binds its arguments into
 * a pooled RoomSQLiteQuery, maps each cursor row by column name onto a new object, and closes the
 * cursor and releases the query in a finally block.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.imdb.db.entity.BaseUserRelation;
import com.pelnono.imdb.db.table.UserRelationshipTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field is final and set once in the constructor, and every method opens and closes its own
 * cursor, query or transaction before returning. No call depends on an earlier one having run.
 * What the methods do share is the database and the compiled statements held in the fields below,
 * which each write method borrows and hands back.
 */
public final class DeprecatedUserRelationshipDao_Impl implements DeprecatedUserRelationshipDao {
  /**
   * The one database this object works against. The adapters and shared statements are tied to it
   * at construction, each read runs on it through DBUtil, and each write uses its
   * beginTransaction, setTransactionSuccessful and endTransaction calls to make its work commit as
   * a unit.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole UserRelationshipTable objects with INSERT OR REPLACE. Every insert overload,
   * saveOrInsert and saveOrInsertAll go through this one adapter, so a change to its SQL or to its
   * bind order changes all five at once.
   */
  private final EntityInsertionAdapter<UserRelationshipTable> __insertionAdapterOfUserRelationshipTable;

  /**
   * Removes rows by matching only the id of each entity passed to the two delete overloads. Every
   * other field of the entity is ignored, so an object carrying just the right id is enough to
   * delete its row.
   */
  private final EntityDeletionOrUpdateAdapter<UserRelationshipTable> __deletionAdapterOfUserRelationshipTable;

  /**
   * Rewrites every column of the row whose id equals the entity's id; only update uses it. A row
   * that does not exist is not created, because the statement is an UPDATE and not an insert.
   */
  private final EntityDeletionOrUpdateAdapter<UserRelationshipTable> __updateAdapterOfUserRelationshipTable;

  /**
   * Reused by delUserRelationByGroupId to delete every row of one friend group. A caller has to
   * acquire it, bind it, execute it and release it, in that order, so that the next call can
   * borrow the same compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelUserRelationByGroupId;

  /**
   * Backs deleteAll. The statement has no placeholders, so acquiring, executing and releasing it
   * is all a caller needs to do.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Backs deleteByUserId. It deletes by the id column using a single bound value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  /**
   * Stores the database and builds the six helpers that the methods below reuse. Each helper only
   * supplies SQL text and binding logic. The statements themselves are prepared when first
   * acquired, so building this object does not query the database.
   */
  public DeprecatedUserRelationshipDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Pairs the insert SQL with the bind method below. The adapter asks createQuery for the
    // statement text and then calls bind once for each entity to fill that statement's
    // placeholders before executing it.
    this.__insertionAdapterOfUserRelationshipTable = new EntityInsertionAdapter<UserRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that a row which would break a primary-key or uniqueness
        // constraint first removes the conflicting old row and then inserts this one, so inserting
        // an existing entity again overwrites it instead of failing. The 22 columns and 22
        // placeholders must stay in the same order as the bind calls below: placeholder 1 is
        // userId, 19 is id and 22 is nickName.
        return "INSERT OR REPLACE INTO `UserRelationshipTable` (`userId`,`friendGroupId`,`friendGroupName`,`addType`,`type`,`updateTime`,`friendId`,`roleType`,`addWay`,`source`,`notice`,`isRoaming`,`isTop`,`activityNoSeeHe`,`activityNoHeSee`,`activityNoHeDiscuss`,`activityNoShowSubscribe`,`requestNote`,`id`,`code`,`avatar`,`nickName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserRelationshipTable value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getFriendGroupId());
        // Text fields may be null. A null value is stored as SQL NULL through bindNull instead of
        // being passed to bindString, while a non-null value, including an empty string, is stored
        // as text. The same pattern guards source, requestNote, code, avatar and nickName.
        if (value.getFriendGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFriendGroupName());
        }
        // Int getters such as getAddType are widened to long for bindLong without any change in
        // value, so an addType of 3 is stored as the integer 3. The long fields updateTime and
        // friendId are bound as they are.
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
        // SQLite has no boolean type, so each flag is stored as an integer: true becomes 1 and
        // false becomes 0. The seven flags (notice, isRoaming, isTop and the four activity flags)
        // fill placeholders 11 to 17 in that order, and the read methods turn any non-zero value
        // back into true.
        final int _tmp;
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
        // id is written exactly as the entity holds it. Nothing here generates or adjusts it, so
        // the caller decides which id the stored row gets.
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
      }
    };
    // Adapter for removing rows. handleMultiple runs its statement once for each entity and adds
    // up the number of rows each run affected.
    this.__deletionAdapterOfUserRelationshipTable = new EntityDeletionOrUpdateAdapter<UserRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone. If no row has that id, the statement changes nothing and does not
        // throw.
        return "DELETE FROM `UserRelationshipTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserRelationshipTable value) {
        // The only placeholder is the entity's id, so a caller needs nothing else set on the
        // object for the delete to find its row.
        stmt.bindLong(1, value.getId());
      }
    };
    // Adapter for rewriting rows that already exist. Like the delete adapter, it runs its
    // statement once for each entity passed to it.
    this.__updateAdapterOfUserRelationshipTable = new EntityDeletionOrUpdateAdapter<UserRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        // Sets all 22 columns, including id, and picks the target row through the final WHERE
        // placeholder. OR REPLACE means that if the new values collide with a uniqueness
        // constraint held by some other row, SQLite deletes that other row instead of failing the
        // update.
        return "UPDATE OR REPLACE `UserRelationshipTable` SET `userId` = ?,`friendGroupId` = ?,`friendGroupName` = ?,`addType` = ?,`type` = ?,`updateTime` = ?,`friendId` = ?,`roleType` = ?,`addWay` = ?,`source` = ?,`notice` = ?,`isRoaming` = ?,`isTop` = ?,`activityNoSeeHe` = ?,`activityNoHeSee` = ?,`activityNoHeDiscuss` = ?,`activityNoShowSubscribe` = ?,`requestNote` = ?,`id` = ?,`code` = ?,`avatar` = ?,`nickName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserRelationshipTable value) {
        // Placeholders 1 to 22 are bound exactly as in the insert adapter, with the same null and
        // boolean handling. The SET list and these calls must therefore be kept in step with each
        // other as well as with the insert adapter.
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
        // Placeholder 23 is the WHERE value. Because it is the same id as placeholder 19, the
        // row's id is written back unchanged: an entity with id 42 updates the row with id 42 and
        // leaves that row's id at 42.
        stmt.bindLong(23, value.getId());
      }
    };
    // Shared statement for removing a whole friend group. SharedSQLiteStatement keeps the compiled
    // form, so repeated calls do not prepare the SQL again.
    this.__preparedStmtOfDelUserRelationByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite accepts == as equality. The statement deletes every row whose friendGroupId
        // equals the bound value, which may be many rows or none.
        final String _query = "DELETE FROM UserRelationshipTable WHERE friendGroupId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM UserRelationshipTable ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite column names are not case-sensitive, so Id here refers to the id column. The
        // parentheses around the placeholder do not change the comparison.
        final String _query = "DELETE FROM UserRelationshipTable WHERE Id =(?)";
        return _query;
      }
    };
  }

  /**
   * Returns no converter classes. Every column here maps to a long, int, boolean or String, which
   * Room can bind and read without a TypeConverter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final UserRelationshipTable... table) {
    // Throws if the calling thread is inside a suspending Room transaction, where a blocking call
    // like this one is not allowed. The check comes before the transaction starts, so a failure
    // leaves nothing to undo.
    __db.assertNotSuspendingTransaction();
    // All writes here follow the same begin, mark successful, end sequence: endTransaction commits
    // only if setTransactionSuccessful was reached. If the third of five deletes throws,
    // setTransactionSuccessful is skipped, and endTransaction in the finally block rolls back the
    // first two deletes as well.
    __db.beginTransaction();
    try {
      // Runs the delete once per array element. An entity whose id matches no row is passed over
      // without error, and the total count that handleMultiple returns is dropped.
      __deletionAdapterOfUserRelationshipTable.handleMultiple(table);
      __db.setTransactionSuccessful();
    } finally {
      // Reached even when the delete throws, so the transaction is never left open on the
      // database.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArrayList<UserRelationshipTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserRelationshipTable.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final UserRelationshipTable... table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter's insert binds and executes the INSERT OR REPLACE once per element. The row
      // ids it produces are not passed back to the caller.
      __insertionAdapterOfUserRelationshipTable.insert(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ArrayList<UserRelationshipTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserRelationshipTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(final UserRelationshipTable table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the row id of the inserted row, or -1 if SQLite reports that the
      // insert failed without throwing. When REPLACE removes an older conflicting row, the id
      // returned belongs to the newly written row.
      long _result = __insertionAdapterOfUserRelationshipTable.insertAndReturnId(table);
      __db.setTransactionSuccessful();
      // Returning from inside try still commits. The value has already been computed and the
      // transaction marked successful, and the finally block runs endTransaction before the caller
      // receives the id.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrInsertAll(final List<? extends UserRelationshipTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same adapter call as the insert overloads. The wildcard element type works because the
      // adapter only reads the elements.
      __insertionAdapterOfUserRelationshipTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserRelationshipTable... table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE OR REPLACE once per entity. An entity whose id is not in
      // the table changes nothing, so update never adds missing rows; use one of the insert
      // methods for that.
      __updateAdapterOfUserRelationshipTable.handleMultiple(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<UserRelationshipTable> table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserRelationshipTable.insert(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delUserRelationByGroupId(final long id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It must be paired with release, done in the
    // finally block below, so later calls can reuse the statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelUserRelationByGroupId.acquire();
    int _argIndex = 1;
    // The group id goes into the single placeholder before the transaction starts. The binding
    // stays on the statement until it is executed.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is dropped here. Deleting a
      // group that has no rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, so the statement is not handed to another
      // caller while this call still uses it. Release also happens when the delete throws.
      __preparedStmtOfDelUserRelationByGroupId.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the affected row count: a table of 12 rows yields 12, and an
      // already empty table yields 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByUserId(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    // The single value fills the Id placeholder. Passing 15, for example, deletes the row whose id
    // is 15, and leaves the table unchanged if there is none.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public UserRelationshipTable getFriendByUserId(final long userId) {
    // The argument is compared with friendId. If several rows share that friendId, the first one
    // the cursor yields is returned, and with no ORDER BY, SQLite does not promise which row that
    // is.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE friendId == ?";
    // Takes a pooled query object sized for one argument. The count must equal the number of
    // placeholders in the SQL, and release in the finally block returns the object to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Checked before the read, so a blocking query is never issued from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database. false asks for no in-memory copy of the cursor, and
    // null means no cancellation signal, so the call blocks until the cursor is ready.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if a column is missing, so a table without, say, nickName fails at this point
      // instead of reading the wrong column.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final UserRelationshipTable _result;
      // moveToFirst is false on an empty result, which leads to the null branch. When it is true,
      // only this first row is mapped and any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        // Each flag is read as an integer and turned back into a boolean by comparing it with
        // zero. A stored 1 gives true, 0 gives false, and any other non-zero number also gives
        // true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        // The object is built with its no-argument constructor and then filled through setters.
        // Because this class sits in another package, UserRelationshipTable must offer a public
        // no-argument constructor and a public setter for every column.
        _result = new UserRelationshipTable();
        _result.setUserId(_tmpUserId);
        _result.setFriendGroupId(_tmpFriendGroupId);
        _result.setFriendGroupName(_tmpFriendGroupName);
        _result.setAddType(_tmpAddType);
        _result.setType(_tmpType);
        _result.setUpdateTime(_tmpUpdateTime);
        _result.setFriendId(_tmpFriendId);
        _result.setRoleType(_tmpRoleType);
        _result.setAddWay(_tmpAddWay);
        _result.setSource(_tmpSource);
        _result.setNotice(_tmpNotice);
        _result.setRoaming(_tmpIsRoaming);
        _result.setTop(_tmpIsTop);
        _result.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _result.setActivityNoHeSee(_tmpActivityNoHeSee);
        _result.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _result.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        _result.setRequestNote(_tmpRequestNote);
        // id, code, avatar and nickName are read after the object exists and set one at a time.
        // The order of the reads does not affect the result, because each value comes from its own
        // column position.
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether the mapping succeeded or threw,
      // so neither is leaked. The query object must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserRelationshipTable> getAll() {
    // Each column is listed with an alias equal to its own name, which selects the same data as
    // SELECT * but with fixed column names. There is no WHERE and no ORDER BY, so every row comes
    // back, in whatever order SQLite produces.
    final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable";
    // Zero arguments, because this SQL has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      // The list is presized to the cursor's row count, so adding rows never grows the backing
      // array. An empty table gives an empty list, never null.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      // A new cursor sits before the first row, so moveToNext both advances and tells the loop
      // when rows run out. Each pass maps exactly one row into one new object.
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item = new UserRelationshipTable();
        _item.setUserId(_tmpUserId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_tmpAddType);
        _item.setType(_tmpType);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setFriendId(_tmpFriendId);
        _item.setRoleType(_tmpRoleType);
        _item.setAddWay(_tmpAddWay);
        _item.setSource(_tmpSource);
        _item.setNotice(_tmpNotice);
        _item.setRoaming(_tmpIsRoaming);
        _item.setTop(_tmpIsTop);
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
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
        // Each row becomes a separate object, so a caller can change one list entry without
        // affecting the others.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on normal return and on exception alike, freeing the cursor and returning the pooled
      // query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserRelationshipTable> getAllByRoleType(final int roleType) {
    // roleType = ? is an exact match. Passing 0 returns only rows stored with roleType 0, and a
    // value that no row has yields an empty list.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound through bindLong, which widens it without changing its value.
    _statement.bindLong(_argIndex, roleType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      // When no row has the requested roleType, the getCount value of 0 sizes an empty list and
      // the loop below never runs.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item = new UserRelationshipTable();
        _item.setUserId(_tmpUserId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_tmpAddType);
        _item.setType(_tmpType);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setFriendId(_tmpFriendId);
        _item.setRoleType(_tmpRoleType);
        _item.setAddWay(_tmpAddWay);
        _item.setSource(_tmpSource);
        _item.setNotice(_tmpNotice);
        _item.setRoaming(_tmpIsRoaming);
        _item.setTop(_tmpIsTop);
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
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
      // Both resources are released here even if a column lookup throws, for example on a table
      // that lacks one of the named columns.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserRelationshipTable> getAllRelationShips() {
    // No WHERE or ORDER BY: all rows, in the order SQLite returns them.
    final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      // One slot is reserved per row in the full table, since nothing is filtered out.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item = new UserRelationshipTable();
        _item.setUserId(_tmpUserId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_tmpAddType);
        _item.setType(_tmpType);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setFriendId(_tmpFriendId);
        _item.setRoleType(_tmpRoleType);
        _item.setAddWay(_tmpAddWay);
        _item.setSource(_tmpSource);
        _item.setNotice(_tmpNotice);
        _item.setRoaming(_tmpIsRoaming);
        _item.setTop(_tmpIsTop);
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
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
        // Adds the mapped row. The list keeps the cursor's order, and only objects built in this
        // loop go into it.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserRelationshipTable> getAllExceptMeAndSystem(final int roleType) {
    // <> keeps only rows with a different roleType. With stored roleTypes 0, 5 and 7 and an
    // argument of 7, the rows with 0 and 5 come back and the row with 7 is left out.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType <> ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single argument fills the one placeholder. The pooled query was sized for exactly one
    // argument, so both must change together if the SQL gains another placeholder.
    _statement.bindLong(_argIndex, roleType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      // The result can be as large as the whole table when no row has the excluded roleType.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item = new UserRelationshipTable();
        _item.setUserId(_tmpUserId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_tmpAddType);
        _item.setType(_tmpType);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setFriendId(_tmpFriendId);
        _item.setRoleType(_tmpRoleType);
        _item.setAddWay(_tmpAddWay);
        _item.setSource(_tmpSource);
        _item.setNotice(_tmpNotice);
        _item.setRoaming(_tmpIsRoaming);
        _item.setTop(_tmpIsTop);
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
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
      // Closing here also covers an exception thrown by a setter during mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserRelationshipTable> getAllFriends() {
    // Without a WHERE clause, rows of every roleType and every friend group are included.
    final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      // Presized to the full row count of the table.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item = new UserRelationshipTable();
        _item.setUserId(_tmpUserId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_tmpAddType);
        _item.setType(_tmpType);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setFriendId(_tmpFriendId);
        _item.setRoleType(_tmpRoleType);
        _item.setAddWay(_tmpAddWay);
        _item.setSource(_tmpSource);
        _item.setNotice(_tmpNotice);
        _item.setRoaming(_tmpIsRoaming);
        _item.setTop(_tmpIsTop);
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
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

  @Override
  public List<UserRelationshipTable> getBlacks() {
    // The filter value is fixed in the SQL as in (7), which matches exactly the rows with roleType
    // 7. Adding values inside the parentheses would widen the set of rows returned.
    final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable WHERE roleType in (7)";
    // No placeholders, so the pooled query is taken with zero arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      // Sized to the number of matching rows only, not to the whole table.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item = new UserRelationshipTable();
        _item.setUserId(_tmpUserId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_tmpAddType);
        _item.setType(_tmpType);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setFriendId(_tmpFriendId);
        _item.setRoleType(_tmpRoleType);
        _item.setAddWay(_tmpAddWay);
        _item.setSource(_tmpSource);
        _item.setNotice(_tmpNotice);
        _item.setRoaming(_tmpIsRoaming);
        _item.setTop(_tmpIsTop);
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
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
      // The pooled query goes back to its pool only after the cursor over it is closed.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserRelationshipTable> getContacts() {
    // The condition is written into the SQL, so the method takes no parameter. Rows with any other
    // roleType are left out, and the order is not fixed.
    final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable where roleType = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      // Sized to the number of roleType 0 rows returned by the query.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item = new UserRelationshipTable();
        _item.setUserId(_tmpUserId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_tmpAddType);
        _item.setType(_tmpType);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setFriendId(_tmpFriendId);
        _item.setRoleType(_tmpRoleType);
        _item.setAddWay(_tmpAddWay);
        _item.setSource(_tmpSource);
        _item.setNotice(_tmpNotice);
        _item.setRoaming(_tmpIsRoaming);
        _item.setTop(_tmpIsTop);
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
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
      // Released on every path, including an exception thrown while mapping a row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserRelationshipTable> getStrangers() {
    // roleType = 5 is fixed in the SQL. The trailing space in the string has no effect on the
    // query.
    final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable WHERE roleType = 5 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      // Sized to the number of roleType 5 rows returned by the query.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item = new UserRelationshipTable();
        _item.setUserId(_tmpUserId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_tmpAddType);
        _item.setType(_tmpType);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setFriendId(_tmpFriendId);
        _item.setRoleType(_tmpRoleType);
        _item.setAddWay(_tmpAddWay);
        _item.setSource(_tmpSource);
        _item.setNotice(_tmpNotice);
        _item.setRoaming(_tmpIsRoaming);
        _item.setTop(_tmpIsTop);
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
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
      // The cursor is closed before the query is released, the same order used by every read in
      // this class.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserRelationshipTable> getStrangersByRoleType() {
    // The SQL text matches getStrangers character for character, so both methods return the same
    // rows.
    final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable WHERE roleType = 5 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      // Sized to the number of roleType 5 rows returned by the query.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item = new UserRelationshipTable();
        _item.setUserId(_tmpUserId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_tmpAddType);
        _item.setType(_tmpType);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setFriendId(_tmpFriendId);
        _item.setRoleType(_tmpRoleType);
        _item.setAddWay(_tmpAddWay);
        _item.setSource(_tmpSource);
        _item.setNotice(_tmpNotice);
        _item.setRoaming(_tmpIsRoaming);
        _item.setTop(_tmpIsTop);
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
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

  @Override
  public List<UserRelationshipTable> queryFriends(final int roleType, final int pageIndex) {
    // ORDER by id Desc sorts the matching rows from highest id to lowest before LIMIT and OFFSET
    // pick the page. With matching ids 3, 9 and 5, LIMIT 2 OFFSET 0 gives 9 and 5, and LIMIT 2
    // OFFSET 2 gives 3. friendId!=userId drops any row where the two ids are equal.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType !=7 AND friendId!=userId AND roleType = 0  ORDER by id Desc LIMIT (?) OFFSET (?) ";
    // Two placeholders, one for the LIMIT value and one for the OFFSET value, so the pooled query
    // is taken with two arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roleType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      // getCount on this cursor counts only the rows of this page, so the list is sized to at most
      // the LIMIT value.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item = new UserRelationshipTable();
        _item.setUserId(_tmpUserId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_tmpAddType);
        _item.setType(_tmpType);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setFriendId(_tmpFriendId);
        _item.setRoleType(_tmpRoleType);
        _item.setAddWay(_tmpAddWay);
        _item.setSource(_tmpSource);
        _item.setNotice(_tmpNotice);
        _item.setRoaming(_tmpIsRoaming);
        _item.setTop(_tmpIsTop);
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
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
      // Released on every path, as in the other reads, so the pooled two-argument query goes back
      // to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserRelationshipTable> queryFriends() {
    // Same filter as the paged form but without ORDER BY or LIMIT, so every matching row is
    // returned, in no guaranteed order.
    final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable WHERE roleType !=7 AND friendId!=userId AND roleType = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      // Sized to the full number of matching rows, since there is no LIMIT on this query.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item = new UserRelationshipTable();
        _item.setUserId(_tmpUserId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_tmpAddType);
        _item.setType(_tmpType);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setFriendId(_tmpFriendId);
        _item.setRoleType(_tmpRoleType);
        _item.setAddWay(_tmpAddWay);
        _item.setSource(_tmpSource);
        _item.setNotice(_tmpNotice);
        _item.setRoaming(_tmpIsRoaming);
        _item.setTop(_tmpIsTop);
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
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

  @Override
  public List<UserRelationshipTable> queryStrangers(final int roleType, final int pageIndex) {
    // in (5) keeps only rows with roleType 5, and LIMIT and OFFSET then take a slice: with 7
    // matching rows, LIMIT 3 OFFSET 6 returns a single row. There is no ORDER BY, so which rows
    // land on which page is not fixed by the SQL.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType in (5) LIMIT (?) OFFSET (?)";
    // Sized for the two placeholders, LIMIT and OFFSET.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roleType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      // At most one page of rows, so the list is sized to that page.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item = new UserRelationshipTable();
        _item.setUserId(_tmpUserId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_tmpAddType);
        _item.setType(_tmpType);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setFriendId(_tmpFriendId);
        _item.setRoleType(_tmpRoleType);
        _item.setAddWay(_tmpAddWay);
        _item.setSource(_tmpSource);
        _item.setNotice(_tmpNotice);
        _item.setRoaming(_tmpIsRoaming);
        _item.setTop(_tmpIsTop);
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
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

  @Override
  public UserRelationshipTable queryFriend(final long id) {
    // Both roleType conditions and id = (?) must hold. A row with the right id but roleType 5 is
    // treated as absent and gives null.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType !=7  AND roleType = 0 And id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final UserRelationshipTable _result;
      // Only the first matching row is mapped. An empty cursor takes the null branch below.
      if(_cursor.moveToFirst()) {
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _result = new UserRelationshipTable();
        _result.setUserId(_tmpUserId);
        _result.setFriendGroupId(_tmpFriendGroupId);
        _result.setFriendGroupName(_tmpFriendGroupName);
        _result.setAddType(_tmpAddType);
        _result.setType(_tmpType);
        _result.setUpdateTime(_tmpUpdateTime);
        _result.setFriendId(_tmpFriendId);
        _result.setRoleType(_tmpRoleType);
        _result.setAddWay(_tmpAddWay);
        _result.setSource(_tmpSource);
        _result.setNotice(_tmpNotice);
        _result.setRoaming(_tmpIsRoaming);
        _result.setTop(_tmpIsTop);
        _result.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _result.setActivityNoHeSee(_tmpActivityNoHeSee);
        _result.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _result.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        _result.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
      } else {
        // Null covers both a missing id and a row whose roleType is not 0.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserRelationshipTable> getFriendGroup(final long friendGroupId) {
    // Matches friendGroupId exactly. Passing 0 returns the same rows as getAllFriendsNoGroup, and
    // a group that no row has gives an empty list.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE friendGroupId= ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, friendGroupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      // Sized to the number of rows in the requested group.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item = new UserRelationshipTable();
        _item.setUserId(_tmpUserId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_tmpAddType);
        _item.setType(_tmpType);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setFriendId(_tmpFriendId);
        _item.setRoleType(_tmpRoleType);
        _item.setAddWay(_tmpAddWay);
        _item.setSource(_tmpSource);
        _item.setNotice(_tmpNotice);
        _item.setRoaming(_tmpIsRoaming);
        _item.setTop(_tmpIsTop);
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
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
      // Cursor and pooled query are released even when the group is empty or mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserRelationshipTable getOne(final long id) {
    // Any row whose id equals the argument matches, whatever its roleType or group, unlike
    // queryFriend, which also requires roleType 0.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final UserRelationshipTable _result;
      // If more than one row matched, only the first would be mapped; if none matched, the null
      // branch is taken.
      if(_cursor.moveToFirst()) {
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _result = new UserRelationshipTable();
        _result.setUserId(_tmpUserId);
        _result.setFriendGroupId(_tmpFriendGroupId);
        _result.setFriendGroupName(_tmpFriendGroupName);
        _result.setAddType(_tmpAddType);
        _result.setType(_tmpType);
        _result.setUpdateTime(_tmpUpdateTime);
        _result.setFriendId(_tmpFriendId);
        _result.setRoleType(_tmpRoleType);
        _result.setAddWay(_tmpAddWay);
        _result.setSource(_tmpSource);
        _result.setNotice(_tmpNotice);
        _result.setRoaming(_tmpIsRoaming);
        _result.setTop(_tmpIsTop);
        _result.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _result.setActivityNoHeSee(_tmpActivityNoHeSee);
        _result.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _result.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        _result.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
      } else {
        // A missing id yields null rather than an empty object, so callers must test for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserRelationshipTable queryEntity(final long id) {
    // The extra space after WHERE does not change the SQL. This is the same query as getOne, so
    // both return the same row for the same id.
    final String _sql = "SELECT * FROM UserRelationshipTable WHERE  id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final UserRelationshipTable _result;
      // Maps only the first row of the result. An empty cursor leads to null.
      if(_cursor.moveToFirst()) {
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _result = new UserRelationshipTable();
        _result.setUserId(_tmpUserId);
        _result.setFriendGroupId(_tmpFriendGroupId);
        _result.setFriendGroupName(_tmpFriendGroupName);
        _result.setAddType(_tmpAddType);
        _result.setType(_tmpType);
        _result.setUpdateTime(_tmpUpdateTime);
        _result.setFriendId(_tmpFriendId);
        _result.setRoleType(_tmpRoleType);
        _result.setAddWay(_tmpAddWay);
        _result.setSource(_tmpSource);
        _result.setNotice(_tmpNotice);
        _result.setRoaming(_tmpIsRoaming);
        _result.setTop(_tmpIsTop);
        _result.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _result.setActivityNoHeSee(_tmpActivityNoHeSee);
        _result.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _result.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        _result.setRequestNote(_tmpRequestNote);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
      } else {
        // null when the id is not in the table.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, BaseUserRelation> queryAllFriends() {
    // Column names are listed without a table prefix. The in (0) filter keeps only rows with
    // roleType 0, and there is no ORDER BY.
    final String _sql = "SELECT `userId`, `friendGroupId`, `friendGroupName`, `addType`, `type`, `updateTime`, `friendId`, `roleType`, `addWay`, `source`, `notice`, `isRoaming`, `isTop`, `activityNoSeeHe`, `activityNoHeSee`, `activityNoHeDiscuss`, `activityNoShowSubscribe`, `requestNote`, `id`, `code`, `avatar`, `nickName` FROM UserRelationshipTable WHERE roleType in (0)";
    // Acquired once, when this method is called, and captured by every data source the factory
    // creates. It is not released in this method, so the factory holds on to this pooled query for
    // as long as the factory is in use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The paging library calls create for the first load and again after each invalidation, and
    // each call gets a fresh data source over the same statement.
    return new DataSource.Factory<Integer, BaseUserRelation>() {
      @Override
      public LimitOffsetDataSource<BaseUserRelation> create() {
        // LimitOffsetDataSource counts the rows of the statement and loads pages by wrapping it
        // with LIMIT and OFFSET. false means loads are not wrapped in a transaction. The
        // table-name array registers with Room's invalidation tracker, so any write to
        // UserRelationshipTable invalidates the source and leads to a reload through create.
        return new LimitOffsetDataSource<BaseUserRelation>(__db, _statement, false, new String[]{"UserRelationshipTable"}) {
          @Override
          protected List<BaseUserRelation> convertRows(Cursor cursor) {
            // Column indexes are looked up again on every page, because each page arrives on a new
            // cursor.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "friendGroupId");
            final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(cursor, "friendGroupName");
            final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(cursor, "addType");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(cursor, "friendId");
            final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(cursor, "roleType");
            final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(cursor, "addWay");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(cursor, "notice");
            final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(cursor, "isRoaming");
            final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(cursor, "isTop");
            final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(cursor, "activityNoSeeHe");
            final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(cursor, "activityNoHeSee");
            final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(cursor, "activityNoHeDiscuss");
            final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(cursor, "activityNoShowSubscribe");
            final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(cursor, "requestNote");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(cursor, "nickName");
            // Sized to this page's row count, not to the whole result.
            final List<BaseUserRelation> _result = new ArrayList<BaseUserRelation>(cursor.getCount());
            while(cursor.moveToNext()) {
              final BaseUserRelation _item;
              final long _tmpUserId;
              _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
              final long _tmpFriendGroupId;
              _tmpFriendGroupId = cursor.getLong(_cursorIndexOfFriendGroupId);
              final String _tmpFriendGroupName;
              _tmpFriendGroupName = cursor.getString(_cursorIndexOfFriendGroupName);
              final int _tmpAddType;
              _tmpAddType = cursor.getInt(_cursorIndexOfAddType);
              final int _tmpType;
              _tmpType = cursor.getInt(_cursorIndexOfType);
              final long _tmpUpdateTime;
              _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
              final long _tmpFriendId;
              _tmpFriendId = cursor.getLong(_cursorIndexOfFriendId);
              final int _tmpRoleType;
              _tmpRoleType = cursor.getInt(_cursorIndexOfRoleType);
              final int _tmpAddWay;
              _tmpAddWay = cursor.getInt(_cursorIndexOfAddWay);
              final String _tmpSource;
              _tmpSource = cursor.getString(_cursorIndexOfSource);
              final boolean _tmpNotice;
              final int _tmp;
              // Flags follow the same rule as the other reads: non-zero means true, zero means
              // false.
              _tmp = cursor.getInt(_cursorIndexOfNotice);
              _tmpNotice = _tmp != 0;
              final boolean _tmpIsRoaming;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsRoaming);
              _tmpIsRoaming = _tmp_1 != 0;
              final boolean _tmpIsTop;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsTop);
              _tmpIsTop = _tmp_2 != 0;
              final boolean _tmpActivityNoSeeHe;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfActivityNoSeeHe);
              _tmpActivityNoSeeHe = _tmp_3 != 0;
              final boolean _tmpActivityNoHeSee;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfActivityNoHeSee);
              _tmpActivityNoHeSee = _tmp_4 != 0;
              final boolean _tmpActivityNoHeDiscuss;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
              _tmpActivityNoHeDiscuss = _tmp_5 != 0;
              final boolean _tmpActivityNoShowSubscribe;
              final int _tmp_6;
              _tmp_6 = cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
              _tmpActivityNoShowSubscribe = _tmp_6 != 0;
              final String _tmpRequestNote;
              _tmpRequestNote = cursor.getString(_cursorIndexOfRequestNote);
              // Rows become BaseUserRelation objects rather than UserRelationshipTable objects.
              // BaseUserRelation must therefore supply a public no-argument constructor and every
              // setter called here.
              _item = new BaseUserRelation();
              _item.setUserId(_tmpUserId);
              _item.setFriendGroupId(_tmpFriendGroupId);
              _item.setFriendGroupName(_tmpFriendGroupName);
              _item.setAddType(_tmpAddType);
              _item.setType(_tmpType);
              _item.setUpdateTime(_tmpUpdateTime);
              _item.setFriendId(_tmpFriendId);
              _item.setRoleType(_tmpRoleType);
              _item.setAddWay(_tmpAddWay);
              _item.setSource(_tmpSource);
              _item.setNotice(_tmpNotice);
              _item.setRoaming(_tmpIsRoaming);
              _item.setTop(_tmpIsTop);
              _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
              _item.setActivityNoHeSee(_tmpActivityNoHeSee);
              _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
              _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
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
            // The list keeps the order of the page's rows as the cursor returned them.
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<UserRelationshipTable> getAllFriendsNoGroup() {
    // friendGroupId == 0 is fixed in the SQL. These are the same rows that getFriendGroup(0)
    // returns, but this query names each column explicitly.
    final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable WHERE friendGroupId == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
      final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
      final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      // Sized to the number of rows with friendGroupId 0. An empty result gives an empty list, not
      // null.
      final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationshipTable _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final boolean _tmpIsTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_2 != 0;
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
        _item = new UserRelationshipTable();
        _item.setUserId(_tmpUserId);
        _item.setFriendGroupId(_tmpFriendGroupId);
        _item.setFriendGroupName(_tmpFriendGroupName);
        _item.setAddType(_tmpAddType);
        _item.setType(_tmpType);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setFriendId(_tmpFriendId);
        _item.setRoleType(_tmpRoleType);
        _item.setAddWay(_tmpAddWay);
        _item.setSource(_tmpSource);
        _item.setNotice(_tmpNotice);
        _item.setRoaming(_tmpIsRoaming);
        _item.setTop(_tmpIsTop);
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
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
      // Closed and released on every path, as in each read method of this class.
      _cursor.close();
      _statement.release();
    }
  }
}

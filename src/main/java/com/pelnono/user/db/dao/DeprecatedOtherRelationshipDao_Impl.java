/*
 * Maps rows of OtherRelationshipTable to and from entity objects through one Room database handle,
 * covering all 24 columns with the entity's getters and setters. The constructor builds four
 * reusable statement holders: an INSERT OR REPLACE adapter, a delete-by-id adapter, an UPDATE OR
 * REPLACE-by-id adapter and a shared delete-all statement. The write methods drive these holders,
 * each inside its own transaction. The read methods acquire a pooled RoomSQLiteQuery, run it
 * through DBUtil.query, resolve column indexes by name and build one entity per row, then close
 * the cursor and release the query in finally. queryOtherShips hands its full-table query to the
 * invalidation tracker, so the returned LiveData re-runs whenever the table changes.
 */
package com.pelnono.user.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.imdb.db.table.OtherRelationshipTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every SQL string and adapter is created once per instance and reused, so the class holds no
 * per-call state besides what Room's statement holders manage internally.
 */
public final class DeprecatedOtherRelationshipDao_Impl implements DeprecatedOtherRelationshipDao {
  /**
   * Single database all statements run against; it also supplies the transactions wrapped around
   * each write and the invalidation tracker that queryOtherShips subscribes to.
   */
  private final RoomDatabase __db;

  /**
   * Shared by saveOrInsertAll, saveOrInsert and every insert overload. Because its SQL is INSERT
   * OR REPLACE, a row that conflicts with a uniqueness constraint replaces the existing row
   * instead of making the call throw.
   */
  private final EntityInsertionAdapter<OtherRelationshipTable> __insertionAdapterOfOtherRelationshipTable;

  /**
   * Used by both delete overloads; it matches rows on id alone, so only an entity's id decides
   * what is removed and its other fields play no part.
   */
  private final EntityDeletionOrUpdateAdapter<OtherRelationshipTable> __deletionAdapterOfOtherRelationshipTable;

  /**
   * Used by update; it rewrites every column of the row whose id equals the entity's id, so fields
   * left at default values in the entity overwrite stored values.
   */
  private final EntityDeletionOrUpdateAdapter<OtherRelationshipTable> __updateAdapterOfOtherRelationshipTable;

  /**
   * Holder for the delete-all statement; deleteAll must release what it acquires so the holder can
   * hand the same compiled statement out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires the anonymous adapters to the database; no SQL executes until one of the DAO
   * methods is called.
   */
  public DeprecatedOtherRelationshipDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOtherRelationshipTable = new EntityInsertionAdapter<OtherRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 24 placeholders are positional: placeholder 1 is uniqueKey, 21
        // is id and 24 is nickName, matching the bind indexes below. Adding a column means adding
        // its name, one more ?, and a bind call with the next index, or values land in the wrong
        // columns.
        return "INSERT OR REPLACE INTO `OtherRelationshipTable` (`uniqueKey`,`count`,`userId`,`friendGroupId`,`friendGroupName`,`addType`,`type`,`updateTime`,`friendId`,`roleType`,`addWay`,`source`,`notice`,`isRoaming`,`isTop`,`activityNoSeeHe`,`activityNoHeSee`,`activityNoHeDiscuss`,`activityNoShowSubscribe`,`requestNote`,`id`,`code`,`avatar`,`nickName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherRelationshipTable value) {
        if (value.getUniqueKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueKey());
        }
        // count, addType, type, roleType and addWay are read back with getInt in the queries
        // below, so they round-trip only while they fit in an int.
        stmt.bindLong(2, value.getCount());
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getFriendGroupId());
        if (value.getFriendGroupName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFriendGroupName());
        }
        stmt.bindLong(6, value.getAddType());
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getUpdateTime());
        stmt.bindLong(9, value.getFriendId());
        stmt.bindLong(10, value.getRoleType());
        stmt.bindLong(11, value.getAddWay());
        if (value.getSource() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSource());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // reads below treat any non-zero value as true, so notice=true binds 1 and a stored 1
        // comes back as true.
        final int _tmp;
        _tmp = value.getNotice() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRoaming() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isTop() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getActivityNoSeeHe() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getActivityNoHeSee() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getActivityNoHeDiscuss() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getActivityNoShowSubscribe() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        // requestNote, code, avatar and nickName follow the same null check as the other strings,
        // so a null field on the entity becomes NULL in the row and reads back as null.
        if (value.getRequestNote() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRequestNote());
        }
        // id is written from the entity as given, so the caller chooses its value; the delete and
        // update adapters later select rows on this same column.
        stmt.bindLong(21, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCode());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAvatar());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNickName());
        }
      }
    };
    // One DELETE per entity: passing three entities runs the statement three times, once with each
    // of their ids bound.
    this.__deletionAdapterOfOtherRelationshipTable = new EntityDeletionOrUpdateAdapter<OtherRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        // Only id appears in the WHERE clause, so two entities with equal id but different other
        // fields delete the same row.
        return "DELETE FROM `OtherRelationshipTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherRelationshipTable value) {
        // Placeholder 1 is the only one in the DELETE, taking the entity's id.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter; handleMultiple binds and runs this statement once per entity, reusing one
    // compiled statement.
    this.__updateAdapterOfOtherRelationshipTable = new EntityDeletionOrUpdateAdapter<OtherRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert's 24 columns in the same order and adds a 25th
        // placeholder for the WHERE id. With OR REPLACE, if the new values collide with another
        // row's uniqueness constraint, that other row is removed rather than the update failing.
        return "UPDATE OR REPLACE `OtherRelationshipTable` SET `uniqueKey` = ?,`count` = ?,`userId` = ?,`friendGroupId` = ?,`friendGroupName` = ?,`addType` = ?,`type` = ?,`updateTime` = ?,`friendId` = ?,`roleType` = ?,`addWay` = ?,`source` = ?,`notice` = ?,`isRoaming` = ?,`isTop` = ?,`activityNoSeeHe` = ?,`activityNoHeSee` = ?,`activityNoHeDiscuss` = ?,`activityNoShowSubscribe` = ?,`requestNote` = ?,`id` = ?,`code` = ?,`avatar` = ?,`nickName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherRelationshipTable value) {
        // Binds 1 to 24 mirror the insertion adapter line for line, so both bind blocks and both
        // SQL strings must change together whenever a column is added or reordered.
        if (value.getUniqueKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueKey());
        }
        stmt.bindLong(2, value.getCount());
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getFriendGroupId());
        if (value.getFriendGroupName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFriendGroupName());
        }
        stmt.bindLong(6, value.getAddType());
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getUpdateTime());
        stmt.bindLong(9, value.getFriendId());
        stmt.bindLong(10, value.getRoleType());
        stmt.bindLong(11, value.getAddWay());
        if (value.getSource() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSource());
        }
        // Same 1/0 encoding of the seven flags as in the insert binding, so a row updated here
        // reads back identically to one inserted.
        final int _tmp;
        _tmp = value.getNotice() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRoaming() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isTop() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getActivityNoSeeHe() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getActivityNoHeSee() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getActivityNoHeDiscuss() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getActivityNoShowSubscribe() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        if (value.getRequestNote() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRequestNote());
        }
        // id is bound at 21 as the new column value and again at 25 as the row selector; since
        // both carry the same getter value, an update never moves a row to a different id.
        stmt.bindLong(21, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCode());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAvatar());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNickName());
        }
        // 25th placeholder, the WHERE id; without it the statement would have an unbound parameter
        // and match no row.
        stmt.bindLong(25, value.getId());
      }
    };
    // Shared statement for deleteAll; it has no parameters, so nothing is bound after acquire.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM OtherRelationshipTable ";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps directly to a String, int, long or boolean and
   * no type converter takes part.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int deleteAll() {
    // Room's guard that throws if this blocking call is made while a suspending transaction is
    // open on the database.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so even a
    // failing execute returns the statement to the shared holder.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the rows removed, which becomes the result: 5 for a table
      // holding 5 rows, 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      // Marking success is what lets endTransaction commit; if execute throws, this line is
      // skipped and endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<OtherRelationshipTable> getAll() {
    // Columns are listed explicitly and aliased to their own names, so the name-based index
    // lookups below resolve no matter how the columns are ordered in the table.
    final String _sql = "SELECT `OtherRelationshipTable`.`uniqueKey` AS `uniqueKey`, `OtherRelationshipTable`.`count` AS `count`, `OtherRelationshipTable`.`userId` AS `userId`, `OtherRelationshipTable`.`friendGroupId` AS `friendGroupId`, `OtherRelationshipTable`.`friendGroupName` AS `friendGroupName`, `OtherRelationshipTable`.`addType` AS `addType`, `OtherRelationshipTable`.`type` AS `type`, `OtherRelationshipTable`.`updateTime` AS `updateTime`, `OtherRelationshipTable`.`friendId` AS `friendId`, `OtherRelationshipTable`.`roleType` AS `roleType`, `OtherRelationshipTable`.`addWay` AS `addWay`, `OtherRelationshipTable`.`source` AS `source`, `OtherRelationshipTable`.`notice` AS `notice`, `OtherRelationshipTable`.`isRoaming` AS `isRoaming`, `OtherRelationshipTable`.`isTop` AS `isTop`, `OtherRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `OtherRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `OtherRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `OtherRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `OtherRelationshipTable`.`requestNote` AS `requestNote`, `OtherRelationshipTable`.`id` AS `id`, `OtherRelationshipTable`.`code` AS `code`, `OtherRelationshipTable`.`avatar` AS `avatar`, `OtherRelationshipTable`.`nickName` AS `nickName` FROM OtherRelationshipTable";
    // Zero bind arguments; the query object comes from Room's pool, which is why it is released in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard as in deleteAll: a blocking read is refused inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly without being copied first, and the null
    // cancellation signal means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent from the result, so a schema lacking one of
      // these 24 columns fails here rather than reading the wrong data.
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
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
      final int _cursorIndexOfRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      // The cursor's row count is used as the initial capacity, so the list does not regrow while
      // filling.
      final List<OtherRelationshipTable> _result = new ArrayList<OtherRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OtherRelationshipTable _item;
        _item = new OtherRelationshipTable();
        // getString yields null for a NULL column, matching the bindNull used on write for absent
        // strings.
        _item.setUniqueKey(_cursor.getString(_cursorIndexOfUniqueKey));
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        _item.setFriendGroupName(_cursor.getString(_cursorIndexOfFriendGroupName));
        _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _item.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _item.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        _item.setSource(_cursor.getString(_cursorIndexOfSource));
        final boolean _tmpNotice;
        // Non-zero becomes true: stored 1 gives true, stored 0 gives false.
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        _tmpIsRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        _tmpIsTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        _item.setRequestNote(_cursor.getString(_cursorIndexOfRequestNote));
        // id is read as a long, the same width it is bound with, so large ids survive the round
        // trip.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setCode(_cursor.getString(_cursorIndexOfCode));
        _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
        // One entity per row, added in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps both from leaking when
      // a setter or lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OtherRelationshipTable> getFans() {
    // Only rows whose roleType is 0 satisfy both conditions: for stored roleType values 0, 3 and
    // 7, just the row with 0 is returned.
    final String _sql = "SELECT `OtherRelationshipTable`.`uniqueKey` AS `uniqueKey`, `OtherRelationshipTable`.`count` AS `count`, `OtherRelationshipTable`.`userId` AS `userId`, `OtherRelationshipTable`.`friendGroupId` AS `friendGroupId`, `OtherRelationshipTable`.`friendGroupName` AS `friendGroupName`, `OtherRelationshipTable`.`addType` AS `addType`, `OtherRelationshipTable`.`type` AS `type`, `OtherRelationshipTable`.`updateTime` AS `updateTime`, `OtherRelationshipTable`.`friendId` AS `friendId`, `OtherRelationshipTable`.`roleType` AS `roleType`, `OtherRelationshipTable`.`addWay` AS `addWay`, `OtherRelationshipTable`.`source` AS `source`, `OtherRelationshipTable`.`notice` AS `notice`, `OtherRelationshipTable`.`isRoaming` AS `isRoaming`, `OtherRelationshipTable`.`isTop` AS `isTop`, `OtherRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `OtherRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `OtherRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `OtherRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `OtherRelationshipTable`.`requestNote` AS `requestNote`, `OtherRelationshipTable`.`id` AS `id`, `OtherRelationshipTable`.`code` AS `code`, `OtherRelationshipTable`.`avatar` AS `avatar`, `OtherRelationshipTable`.`nickName` AS `nickName` FROM OtherRelationshipTable WHERE roleType != 7 AND roleType = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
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
      final int _cursorIndexOfRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      // Capacity from the filtered row count, so for the example above the list starts sized for
      // one entity.
      final List<OtherRelationshipTable> _result = new ArrayList<OtherRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OtherRelationshipTable _item;
        _item = new OtherRelationshipTable();
        _item.setUniqueKey(_cursor.getString(_cursorIndexOfUniqueKey));
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        _item.setFriendGroupName(_cursor.getString(_cursorIndexOfFriendGroupName));
        _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _item.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _item.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        _item.setSource(_cursor.getString(_cursorIndexOfSource));
        final boolean _tmpNotice;
        // Flags decode exactly as in getAll, any non-zero stored value reading as true.
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        _tmpIsRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        _tmpIsTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        _item.setRequestNote(_cursor.getString(_cursorIndexOfRequestNote));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setCode(_cursor.getString(_cursorIndexOfCode));
        _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
        // Rows are appended in cursor order; an empty match gives an empty list.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup mirrors getAll so the pooled query returns even on failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OtherRelationshipTable getFansById(final long id) {
    // SELECT * returns the table's own columns, so the index lookups below depend on the table
    // containing all 24 of them by these names.
    final String _sql = "SELECT * FROM OtherRelationshipTable WHERE id in (?)";
    // One bind argument, filled at index 1 with the requested id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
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
      final int _cursorIndexOfRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final OtherRelationshipTable _result;
      // Only the first row is mapped; if no row has that id, moveToFirst is false and the method
      // returns null, which callers must handle.
      if(_cursor.moveToFirst()) {
        _result = new OtherRelationshipTable();
        _result.setUniqueKey(_cursor.getString(_cursorIndexOfUniqueKey));
        _result.setCount(_cursor.getInt(_cursorIndexOfCount));
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        _result.setFriendGroupName(_cursor.getString(_cursorIndexOfFriendGroupName));
        _result.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _result.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _result.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        _result.setSource(_cursor.getString(_cursorIndexOfSource));
        final boolean _tmpNotice;
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _result.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        _tmpIsRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _result.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        _tmpIsTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _result.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _result.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _result.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _result.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _result.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        _result.setRequestNote(_cursor.getString(_cursorIndexOfRequestNote));
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setCode(_cursor.getString(_cursorIndexOfCode));
        _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
      } else {
        _result = null;
      }
      // Either a fully populated entity or null; a partially filled entity is never returned
      // because every setter runs before this line.
      return _result;
    } finally {
      // The cursor closes and the query is released whether or not a row was found.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OtherRelationshipTable getInfoById(final long id) {
    final String _sql = "SELECT * FROM OtherRelationshipTable WHERE id in (?)";
    // One argument bound at index 1 with the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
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
      final int _cursorIndexOfRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final OtherRelationshipTable _result;
      // Missing id gives null, the same as getFansById.
      if(_cursor.moveToFirst()) {
        _result = new OtherRelationshipTable();
        _result.setUniqueKey(_cursor.getString(_cursorIndexOfUniqueKey));
        _result.setCount(_cursor.getInt(_cursorIndexOfCount));
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        _result.setFriendGroupName(_cursor.getString(_cursorIndexOfFriendGroupName));
        _result.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _result.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _result.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        _result.setSource(_cursor.getString(_cursorIndexOfSource));
        final boolean _tmpNotice;
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _result.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        _tmpIsRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _result.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        _tmpIsTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _result.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _result.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _result.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _result.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _result.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        _result.setRequestNote(_cursor.getString(_cursorIndexOfRequestNote));
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setCode(_cursor.getString(_cursorIndexOfCode));
        _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
      } else {
        _result = null;
      }
      // Returns the single mapped entity or null.
      return _result;
    } finally {
      // Same cleanup order as the other single-row read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<OtherRelationshipTable>> queryOtherShips() {
    final String _sql = "SELECT `OtherRelationshipTable`.`uniqueKey` AS `uniqueKey`, `OtherRelationshipTable`.`count` AS `count`, `OtherRelationshipTable`.`userId` AS `userId`, `OtherRelationshipTable`.`friendGroupId` AS `friendGroupId`, `OtherRelationshipTable`.`friendGroupName` AS `friendGroupName`, `OtherRelationshipTable`.`addType` AS `addType`, `OtherRelationshipTable`.`type` AS `type`, `OtherRelationshipTable`.`updateTime` AS `updateTime`, `OtherRelationshipTable`.`friendId` AS `friendId`, `OtherRelationshipTable`.`roleType` AS `roleType`, `OtherRelationshipTable`.`addWay` AS `addWay`, `OtherRelationshipTable`.`source` AS `source`, `OtherRelationshipTable`.`notice` AS `notice`, `OtherRelationshipTable`.`isRoaming` AS `isRoaming`, `OtherRelationshipTable`.`isTop` AS `isTop`, `OtherRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `OtherRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `OtherRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `OtherRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `OtherRelationshipTable`.`requestNote` AS `requestNote`, `OtherRelationshipTable`.`id` AS `id`, `OtherRelationshipTable`.`code` AS `code`, `OtherRelationshipTable`.`avatar` AS `avatar`, `OtherRelationshipTable`.`nickName` AS `nickName` FROM OtherRelationshipTable";
    // Acquired once and reused by every re-run of the Callable below, so it is not released per
    // run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registers interest in the one table named in the array; any write through this database that
    // touches it, such as deleteAll, insert or update, marks the LiveData for a re-query. The
    // false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"OtherRelationshipTable"}, false, new Callable<List<OtherRelationshipTable>>() {
      @Override
      public List<OtherRelationshipTable> call() throws Exception {
        // Each refresh opens a fresh cursor over the same statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up on every run, since each refresh produces a new cursor.
          final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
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
          final int _cursorIndexOfRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
          final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
          final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
          final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
          final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          // A new list per refresh, so observers never see a list mutated in place after delivery.
          final List<OtherRelationshipTable> _result = new ArrayList<OtherRelationshipTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OtherRelationshipTable _item;
            _item = new OtherRelationshipTable();
            _item.setUniqueKey(_cursor.getString(_cursorIndexOfUniqueKey));
            _item.setCount(_cursor.getInt(_cursorIndexOfCount));
            _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
            _item.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
            _item.setFriendGroupName(_cursor.getString(_cursorIndexOfFriendGroupName));
            _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
            _item.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
            _item.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
            _item.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
            _item.setSource(_cursor.getString(_cursorIndexOfSource));
            final boolean _tmpNotice;
            // Flags decode as in the other reads, non-zero meaning true.
            _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
            _item.setNotice(_tmpNotice);
            final boolean _tmpIsRoaming;
            _tmpIsRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
            _item.setRoaming(_tmpIsRoaming);
            final boolean _tmpIsTop;
            _tmpIsTop = _cursor.getInt(_cursorIndexOfTop) != 0;
            _item.setTop(_tmpIsTop);
            final boolean _tmpActivityNoSeeHe;
            _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
            _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
            final boolean _tmpActivityNoHeSee;
            _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
            _item.setActivityNoHeSee(_tmpActivityNoHeSee);
            final boolean _tmpActivityNoHeDiscuss;
            _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
            _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
            final boolean _tmpActivityNoShowSubscribe;
            _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
            _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
            _item.setRequestNote(_cursor.getString(_cursorIndexOfRequestNote));
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setCode(_cursor.getString(_cursorIndexOfCode));
            _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
            _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
            _result.add(_item);
          }
          // The value delivered to observers for this refresh.
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must stay valid for the next refresh.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void saveOrInsertAll(List<? extends OtherRelationshipTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the shared insert statement once per element, in list
      // order, so a later element with the same key replaces an earlier one.
      __insertionAdapterOfOtherRelationshipTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(OtherRelationshipTable... info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One DELETE execution per array element, using only each element's id.
      __deletionAdapterOfOtherRelationshipTable.handleMultiple(info);
      // Reached only when every delete succeeded; an exception skips it and the batch rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(OtherRelationshipTable... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed with INSERT OR REPLACE semantics.
      __insertionAdapterOfOtherRelationshipTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(OtherRelationshipTable info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The rowid is captured inside the transaction and returned only after success is marked; if
      // the insert throws, the exception propagates and nothing is committed.
      long _result = __insertionAdapterOfOtherRelationshipTable.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(OtherRelationshipTable... info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One UPDATE execution per entity; the count of affected rows from handleMultiple is
      // discarded.
      __updateAdapterOfOtherRelationshipTable.handleMultiple(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<OtherRelationshipTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Iterates the list, running one DELETE per element.
      __deletionAdapterOfOtherRelationshipTable.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<OtherRelationshipTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is written in list order within the single transaction.
      __insertionAdapterOfOtherRelationshipTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<OtherRelationshipTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One INSERT OR REPLACE execution per element.
      __insertionAdapterOfOtherRelationshipTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OtherRelationshipTable> getFans(int size, int offset) {
    // Excluding id 0 and sorting by id makes pages stable between calls as long as rows are not
    // added or removed in between; a negative LIMIT in SQLite means no limit, so size -1 returns
    // every row from the offset on.
    final String _sql = "SELECT * FROM OtherRelationshipTable WHERE roleType != 7 AND roleType = 0 AND id !=0 ORDER BY id DESC LIMIT (?) OFFSET (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // LIMIT placeholder, index 1, takes the page size.
    _statement.bindLong(_argIndex, size);
    _argIndex = 2;
    // OFFSET placeholder, index 2, takes how many matching rows to skip; an offset past the last
    // row yields an empty list.
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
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
      final int _cursorIndexOfRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      // Capacity equals the page's row count, at most size.
      final List<OtherRelationshipTable> _result = new ArrayList<OtherRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OtherRelationshipTable _item;
        _item = new OtherRelationshipTable();
        _item.setUniqueKey(_cursor.getString(_cursorIndexOfUniqueKey));
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setFriendGroupId(_cursor.getLong(_cursorIndexOfFriendGroupId));
        _item.setFriendGroupName(_cursor.getString(_cursorIndexOfFriendGroupName));
        _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setFriendId(_cursor.getLong(_cursorIndexOfFriendId));
        _item.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        _item.setAddWay(_cursor.getInt(_cursorIndexOfAddWay));
        _item.setSource(_cursor.getString(_cursorIndexOfSource));
        final boolean _tmpNotice;
        _tmpNotice = _cursor.getInt(_cursorIndexOfNotice) != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpIsRoaming;
        _tmpIsRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _item.setRoaming(_tmpIsRoaming);
        final boolean _tmpIsTop;
        _tmpIsTop = _cursor.getInt(_cursorIndexOfTop) != 0;
        _item.setTop(_tmpIsTop);
        final boolean _tmpActivityNoSeeHe;
        _tmpActivityNoSeeHe = _cursor.getInt(_cursorIndexOfActivityNoSeeHe) != 0;
        _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        _tmpActivityNoHeSee = _cursor.getInt(_cursorIndexOfActivityNoHeSee) != 0;
        _item.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        _tmpActivityNoHeDiscuss = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss) != 0;
        _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        _tmpActivityNoShowSubscribe = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe) != 0;
        _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        _item.setRequestNote(_cursor.getString(_cursorIndexOfRequestNote));
        // id is mapped like every other column; it is always non-zero here because of the query's
        // filter.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setCode(_cursor.getString(_cursorIndexOfCode));
        _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
        _result.add(_item);
      }
      // An empty list, never null, when the page has no rows.
      return _result;
    } finally {
      // Same cleanup as the other reads, releasing the two-argument query back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}

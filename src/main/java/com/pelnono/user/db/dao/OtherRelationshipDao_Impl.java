/*
 * Reads and writes OtherRelationshipTable rows on a Room database, copying all 24 columns between
 * table rows and OtherRelationshipTable objects. The constructor builds three statement adapters:
 * insert-or-replace, delete by id, and update-or-replace by id. Every write method drives one of
 * these adapters inside its own transaction. Each read method acquires a pooled RoomSQLiteQuery,
 * binds any arguments, walks the cursor and fills fresh entities through their setters, turning
 * 0/1 integers back into booleans. It then closes the cursor and releases the statement.
 * queryOtherShips instead returns LiveData that re-runs its query on the database's query executor
 * whenever the invalidation tracker reports a change to the table.
 */
package com.pelnono.user.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.user.db.table.OtherRelationshipTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields below are declared with raw types, so handing entities to their insert and
 * handleMultiple calls is an unchecked operation; the annotation silences those warnings along
 * with any deprecation warnings from the APIs used here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OtherRelationshipDao_Impl implements OtherRelationshipDao {
  // Database that every query and transaction goes through; it also supplies the query executor
  // and the invalidation tracker that queryOtherShips depends on.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE and is shared by saveOrInsertAll, all three
  // insert overloads and saveOrInsert. A change to its column list or bind order therefore affects
  // every one of them at once.
  private final EntityInsertionAdapter __insertionAdapterOfOtherRelationshipTable;

  // Deletes rows by matching id only and is shared by both delete overloads.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfOtherRelationshipTable;

  // Rewrites all 24 columns of the row whose id equals the entity's id; only update uses it.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfOtherRelationshipTable;

  // Builds all three adapters eagerly from the given database. Each adapter only defines its SQL
  // text and how to bind an entity into it.
  public OtherRelationshipDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the SQL and the per-entity binding; the adapter base class
    // runs the statement for each entity it is given.
    this.__insertionAdapterOfOtherRelationshipTable = new EntityInsertionAdapter<OtherRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing row on a unique or primary-key
        // constraint deletes the old row and inserts the new one instead of failing, which lets
        // saveOrInsert and the insert methods act as upserts. The 24 placeholders map by position
        // to the bind indices below, so a new column has to be added here and in bind at the same
        // position.
        return "INSERT OR REPLACE INTO `OtherRelationshipTable`(`uniqueKey`,`count`,`userId`,`friendGroupId`,`friendGroupName`,`addType`,`type`,`updateTime`,`friendId`,`roleType`,`addWay`,`source`,`notice`,`isRoaming`,`isTop`,`activityNoSeeHe`,`activityNoHeSee`,`activityNoHeDiscuss`,`activityNoShowSubscribe`,`requestNote`,`id`,`code`,`avatar`,`nickName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherRelationshipTable value) {
        // Nullable String fields are checked first because bindString does not accept null. A null
        // field is stored as SQL NULL and comes back as null from getString in the read methods.
        if (value.getUniqueKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueKey());
        }
        // Numeric fields are bound with bindLong and no null check. count, addType, type, roleType
        // and addWay are read back with getInt, while userId, friendGroupId, updateTime, friendId
        // and id are read back with getLong.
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
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
        // read methods treat any non-zero value as true.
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
        // id sits at position 21 in this statement, not first. The delete and update adapters bind
        // it at their own positions, so the index numbering in each adapter is independent of the
        // others.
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
    // Only the id is bound, so an entity whose other fields are stale still deletes the stored row
    // with that id. An id that matches no row deletes nothing and raises no error.
    this.__deletionAdapterOfOtherRelationshipTable = new EntityDeletionOrUpdateAdapter<OtherRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        // The match is on id alone; uniqueKey and every other column play no part in choosing the
        // row to delete.
        return "DELETE FROM `OtherRelationshipTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherRelationshipTable value) {
        // The single placeholder takes the entity's id. For example, an entity with id 5 removes
        // the row whose id is 5, whatever its other fields hold.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter: positions 1 to 24 repeat the insert binding, and position 25 selects the row
    // to change.
    this.__updateAdapterOfOtherRelationshipTable = new EntityDeletionOrUpdateAdapter<OtherRelationshipTable>(__db) {
      @Override
      public String createQuery() {
        // Every column, including id, is set from the entity, and the row is matched on id. OR
        // REPLACE means that if the new values collide with another row's unique constraint, that
        // other row is removed rather than the update failing.
        return "UPDATE OR REPLACE `OtherRelationshipTable` SET `uniqueKey` = ?,`count` = ?,`userId` = ?,`friendGroupId` = ?,`friendGroupName` = ?,`addType` = ?,`type` = ?,`updateTime` = ?,`friendId` = ?,`roleType` = ?,`addWay` = ?,`source` = ?,`notice` = ?,`isRoaming` = ?,`isTop` = ?,`activityNoSeeHe` = ?,`activityNoHeSee` = ?,`activityNoHeDiscuss` = ?,`activityNoShowSubscribe` = ?,`requestNote` = ?,`id` = ?,`code` = ?,`avatar` = ?,`nickName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherRelationshipTable value) {
        // Same null handling and positions as the insert binding, so both adapters must be changed
        // together when a column is added or reordered.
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
        // id is written back into itself at position 21. The same value is used again in the WHERE
        // clause.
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
        // The 25th placeholder is the WHERE id and carries the same value as position 21, so this
        // update never moves a row to a new id. An entity whose id has no stored row updates
        // nothing.
        stmt.bindLong(25, value.getId());
      }
    };
  }

  // Loads every row of the table into a list in whatever order SQLite returns them, since the
  // query has no ORDER BY. An empty table yields an empty list, not null.
  @Override
  public List<OtherRelationshipTable> getAll() {
    final String _sql = "SELECT * FROM OtherRelationshipTable";
    // acquire is told there are zero bind arguments. The pooled statement has to be released after
    // use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the caller's thread and returns a cursor over the full result set.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a name is missing, so renaming a table column without changing
      // these strings fails here rather than producing wrong data.
      final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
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
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      // The list is pre-sized to the row count; getCount makes the cursor count its rows before
      // iteration starts.
      final List<OtherRelationshipTable> _result = new ArrayList<OtherRelationshipTable>(_cursor.getCount());
      // Each step creates a fresh entity and fills every column through its setter, covering the
      // same 24 columns the insert statement writes.
      while(_cursor.moveToNext()) {
        final OtherRelationshipTable _item;
        _item = new OtherRelationshipTable();
        final String _tmpUniqueKey;
        // getString returns null for a NULL column, so nullable text fields come back as null
        // rather than as a string.
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final int _tmpCount;
        // count is read with getInt, so it round-trips intact only for values that fit in an int.
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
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
        // Any non-zero stored value becomes true, so both 1 and 2 read as true; only 0 reads as
        // false.
        _tmpNotice = _tmp != 0;
        _item.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRoaming);
        _tmpRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTop);
        _tmpTop = _tmp_2 != 0;
        _item.setTop(_tmpTop);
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
        // id is read with getLong, matching the long argument that getFansById and getInfoById
        // bind when looking it up.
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
        // Rows are appended in cursor order, so the list keeps whatever order SQLite produced.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose type is not 7 and whose roleType is 0, unordered and unpaged. Unlike
  // the paged getFans overload, it does not exclude rows with id 0.
  @Override
  public List<OtherRelationshipTable> getFans() {
    // In SQL, a NULL type makes type != 7 evaluate to unknown, so such a row would be left out.
    // Rows written through this class always carry numeric type and roleType values, because both
    // are bound with bindLong.
    final String _sql = "SELECT * FROM OtherRelationshipTable WHERE type != 7 AND roleType = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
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
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final List<OtherRelationshipTable> _result = new ArrayList<OtherRelationshipTable>(_cursor.getCount());
      // The per-row mapping is the same as in getAll. A schema change has to be repeated in every
      // read method of this class.
      while(_cursor.moveToNext()) {
        final OtherRelationshipTable _item;
        _item = new OtherRelationshipTable();
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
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
        final boolean _tmpRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRoaming);
        _tmpRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTop);
        _tmpTop = _tmp_2 != 0;
        _item.setTop(_tmpTop);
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
        // Only rows that passed the WHERE filter reach this point; no further filtering happens in
        // Java.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the row whose id equals the argument and returns it, or null when no such row exists.
  // Callers must handle the null.
  @Override
  public OtherRelationshipTable getFansById(long id) {
    // IN with a single bound value matches like id = ?. If several rows shared an id, only the
    // first one returned would be mapped.
    final String _sql = "SELECT * FROM OtherRelationshipTable WHERE id in (?)";
    // acquire takes the argument count so it can hand back a pooled statement with room for
    // exactly one binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind positions are 1-based, so the single id goes at position 1.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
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
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final OtherRelationshipTable _result;
      // moveToFirst returns false on an empty result, which selects the null branch; otherwise
      // only this first row is mapped and any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new OtherRelationshipTable();
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.setUniqueKey(_tmpUniqueKey);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _result.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _result.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _result.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _result.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _result.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _result.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _result.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRoaming);
        _tmpRoaming = _tmp_1 != 0;
        _result.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTop);
        _tmpTop = _tmp_2 != 0;
        _result.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _result.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _result.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _result.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _result.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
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
        // No row has that id, so the method returns null rather than an entity with default field
        // values.
        _result = null;
      }
      // Assigned exactly once on each branch, which is why _result can be declared final above the
      // if.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same query and mapping as getFansById, so for a given id both return the same row or
  // both return null. Neither applies the type or roleType filter that getFans uses.
  @Override
  public OtherRelationshipTable getInfoById(long id) {
    final String _sql = "SELECT * FROM OtherRelationshipTable WHERE id in (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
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
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final OtherRelationshipTable _result;
      if(_cursor.moveToFirst()) {
        _result = new OtherRelationshipTable();
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.setUniqueKey(_tmpUniqueKey);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final long _tmpFriendGroupId;
        _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
        _result.setFriendGroupId(_tmpFriendGroupId);
        final String _tmpFriendGroupName;
        _tmpFriendGroupName = _cursor.getString(_cursorIndexOfFriendGroupName);
        _result.setFriendGroupName(_tmpFriendGroupName);
        final int _tmpAddType;
        _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
        _result.setAddType(_tmpAddType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final long _tmpFriendId;
        _tmpFriendId = _cursor.getLong(_cursorIndexOfFriendId);
        _result.setFriendId(_tmpFriendId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _result.setRoleType(_tmpRoleType);
        final int _tmpAddWay;
        _tmpAddWay = _cursor.getInt(_cursorIndexOfAddWay);
        _result.setAddWay(_tmpAddWay);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final boolean _tmpNotice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotice);
        _tmpNotice = _tmp != 0;
        _result.setNotice(_tmpNotice);
        final boolean _tmpRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRoaming);
        _tmpRoaming = _tmp_1 != 0;
        _result.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTop);
        _tmpTop = _tmp_2 != 0;
        _result.setTop(_tmpTop);
        final boolean _tmpActivityNoSeeHe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActivityNoSeeHe);
        _tmpActivityNoSeeHe = _tmp_3 != 0;
        _result.setActivityNoSeeHe(_tmpActivityNoSeeHe);
        final boolean _tmpActivityNoHeSee;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityNoHeSee);
        _tmpActivityNoHeSee = _tmp_4 != 0;
        _result.setActivityNoHeSee(_tmpActivityNoHeSee);
        final boolean _tmpActivityNoHeDiscuss;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
        _tmpActivityNoHeDiscuss = _tmp_5 != 0;
        _result.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
        final boolean _tmpActivityNoShowSubscribe;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
        _tmpActivityNoShowSubscribe = _tmp_6 != 0;
        _result.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
        final String _tmpRequestNote;
        _tmpRequestNote = _cursor.getString(_cursorIndexOfRequestNote);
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
        _result = null;
      }
      // The value is returned before the finally block runs; the returned entity holds no
      // reference to the cursor, so closing it afterwards is harmless.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData over the whole table. The query runs on the database's query executor rather
  // than the caller's thread, and it runs again after each write to the table while the LiveData
  // has active observers.
  @Override
  public LiveData<List<OtherRelationshipTable>> queryOtherShips() {
    final String _sql = "SELECT * FROM OtherRelationshipTable";
    // Acquired once and shared by every compute pass, so it is not released after each query; its
    // release happens in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData calls compute on the given executor and posts each result to the LiveData
    // that getLiveData returns.
    return new ComputableLiveData<List<OtherRelationshipTable>>(__db.getQueryExecutor()) {
      // Created on the first compute pass and kept, so that this LiveData registers with the
      // tracker only once.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<OtherRelationshipTable> compute() {
        // The observer is registered here rather than at construction, so the table is watched
        // only after the LiveData has been computed for the first time.
        if (_observer == null) {
          // Watches only OtherRelationshipTable, so writes to other tables do not trigger a
          // reload.
          _observer = new InvalidationTracker.Observer("OtherRelationshipTable") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the current list as stale and schedules compute again, which
              // re-reads the whole table rather than applying the change incrementally.
              invalidate();
            }
          };
          // The tracker holds the observer weakly, so the registration does not keep this LiveData
          // reachable on its own.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each pass opens a new cursor on the shared statement; with no bind arguments there is
        // nothing to refresh between passes.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
          final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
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
          final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
          final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
          final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
          final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
          final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
          final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
          final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
          // A new list is built on every pass, so observers receive a fresh object after each
          // change instead of a mutated old one.
          final List<OtherRelationshipTable> _result = new ArrayList<OtherRelationshipTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OtherRelationshipTable _item;
            _item = new OtherRelationshipTable();
            final String _tmpUniqueKey;
            _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
            _item.setUniqueKey(_tmpUniqueKey);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _item.setCount(_tmpCount);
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
            final boolean _tmpRoaming;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRoaming);
            _tmpRoaming = _tmp_1 != 0;
            _item.setRoaming(_tmpRoaming);
            final boolean _tmpTop;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTop);
            _tmpTop = _tmp_2 != 0;
            _item.setTop(_tmpTop);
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
          // This list becomes the LiveData's new value; an empty table produces an empty list, not
          // null.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays acquired so the next pass can
          // reuse it.
          _cursor.close();
        }
      }

      // Releases the shared statement when the garbage collector finalizes the ComputableLiveData
      // object, since no compute pass releases it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Inserts or replaces every entity in the list within one transaction. If any row throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written in
  // this call. An empty list commits a transaction that changes nothing.
  @Override
  public void saveOrInsertAll(List<? extends OtherRelationshipTable> relationshipList) {
    // beginTransaction must always be paired with endTransaction; the finally block ensures that
    // pairing even when the insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOtherRelationshipTable.insert(relationshipList);
      // Marks the transaction for commit; endTransaction rolls back any transaction that reaches
      // it without this mark.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given entity by id in one transaction. Entities whose id is absent are skipped
  // without error, and the affected-row count from handleMultiple is not returned to the caller.
  @Override
  public void delete(OtherRelationshipTable... relationshipTable) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete statement once per entity in array order. A failure part
      // way through rolls back the earlier deletes through the surrounding transaction.
      __deletionAdapterOfOtherRelationshipTable.handleMultiple(relationshipTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs insert with the same OR REPLACE behavior and all-or-nothing transaction as
  // saveOrInsertAll; it returns no row ids.
  @Override
  public void insert(OtherRelationshipTable... relationshipTable) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfOtherRelationshipTable.insert(relationshipTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one entity and returns the SQLite row id of the written row. When OR
  // REPLACE removes a clashing row, the id returned is that of the newly inserted row.
  @Override
  public long saveOrInsert(OtherRelationshipTable table) {
    __db.beginTransaction();
    try {
      // The row id is captured before the commit so it can be returned from inside the try; the
      // finally block still ends the transaction afterwards.
      long _result = __insertionAdapterOfOtherRelationshipTable.insertAndReturnId(table);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each entity's stored row, matched by id, in one transaction. Entities with no
  // matching row change nothing, and a throw on any entity rolls back the whole call.
  public void update(OtherRelationshipTable... relationshipTable) {
    __db.beginTransaction();
    try {
      __updateAdapterOfOtherRelationshipTable.handleMultiple(relationshipTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of delete, with the same id matching and single-transaction rollback as the varargs
  // form.
  @Override
  public void delete(ArrayList<OtherRelationshipTable> arrayList) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfOtherRelationshipTable.handleMultiple(arrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overload resolution picks this method when the argument's static type is ArrayList. It behaves
  // exactly like insert(List), including OR REPLACE and rollback on failure.
  @Override
  public void insert(ArrayList<OtherRelationshipTable> arrayList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfOtherRelationshipTable.insert(arrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Picked for arguments whose static type is List but not ArrayList. The transaction and replace
  // behavior are the same as the other insert methods.
  @Override
  public void insert(List<OtherRelationshipTable> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfOtherRelationshipTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one page of rows with type not 7, roleType 0 and a non-zero id, highest id first.
  // index is a row offset, not a page number.
  @Override
  public List<OtherRelationshipTable> getFans(int limit, int index) {
    // Example: limit 20 and index 40 skip the 40 highest qualifying ids and return at most the
    // next 20, that is the 41st to 60th. In SQLite a negative LIMIT means no upper bound, and an
    // offset past the end yields an empty list.
    final String _sql = "SELECT * FROM OtherRelationshipTable WHERE type != 7 AND roleType = 0 AND id !=0 ORDER BY id DESC LIMIT (?) OFFSET (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bind order follows the placeholders, with limit first and then the offset at position 2.
    // Swapping them would return the wrong page without raising any error.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, index);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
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
      final int _cursorIndexOfRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("isTop");
      final int _cursorIndexOfActivityNoSeeHe = _cursor.getColumnIndexOrThrow("activityNoSeeHe");
      final int _cursorIndexOfActivityNoHeSee = _cursor.getColumnIndexOrThrow("activityNoHeSee");
      final int _cursorIndexOfActivityNoHeDiscuss = _cursor.getColumnIndexOrThrow("activityNoHeDiscuss");
      final int _cursorIndexOfActivityNoShowSubscribe = _cursor.getColumnIndexOrThrow("activityNoShowSubscribe");
      final int _cursorIndexOfRequestNote = _cursor.getColumnIndexOrThrow("requestNote");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      // The list is pre-sized to the page's row count, which is never more than limit when limit
      // is non-negative.
      final List<OtherRelationshipTable> _result = new ArrayList<OtherRelationshipTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OtherRelationshipTable _item;
        _item = new OtherRelationshipTable();
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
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
        final boolean _tmpRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRoaming);
        _tmpRoaming = _tmp_1 != 0;
        _item.setRoaming(_tmpRoaming);
        final boolean _tmpTop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTop);
        _tmpTop = _tmp_2 != 0;
        _item.setTop(_tmpTop);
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
        // Rows are appended in the query's descending id order, so the list's first element has
        // the highest id on this page.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

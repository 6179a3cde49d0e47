/*
 * Stores `GroupTable` objects in the SQLite table `groups` through Room and reads them back. The
 * constructor builds three statement adapters, and each one turns an object into bound parameters:
 * one inserts or replaces a whole row, one deletes by id, and one rewrites every column of the row
 * whose id matches. Every write method runs its adapter call inside a database transaction, so a
 * batch is kept whole or not at all. Every read method acquires a pooled query, copies cursor
 * columns onto new `GroupTable` objects through setters, and releases the query in `finally`.
 * Booleans are stored as 0/1 integers, and three list properties are stored as strings through two
 * converter instances that the write and read paths share.
 */
package com.pelnono.imdb.db.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.imdb.db.converter.GroupUserListConverter;
import com.pelnono.imdb.db.converter.ModifyPermissionParamListConverter;
import com.pelnono.imdb.db.table.GroupTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unchecked warnings are silenced for the whole class. Every public method blocks the calling
 * thread until its SQL has run, so callers must keep these calls off threads that must not block.
 */
@SuppressWarnings("unchecked")
public final class GroupDao_Impl implements GroupDao {
  
  /**
   * The database that every adapter and query in this class uses. It owns the transactions and the
   * pooled query objects used below.
   */
  private final RoomDatabase __db;

  /**
   * One converter instance per DAO. Its `converter` turns the group-permission list into stored
   * text when binding, and its `revert` turns that text back into a list in every read path.
   */
  private final ModifyPermissionParamListConverter __modifyPermissionParamListConverter = new ModifyPermissionParamListConverter();

  /**
   * A single instance serves two columns, `imGroupUsers` and `userList`, because both properties
   * pass through the same conversion in both directions.
   */
  private final GroupUserListConverter __groupUserListConverter = new GroupUserListConverter();

  /**
   * Writes all 32 columns of a group, taking values in the order of the column list in its SQL.
   */
  private final EntityInsertionAdapter<GroupTable> __insertionAdapterOfGroupTable;

  /**
   * Binds only the id, so deletion depends on the id alone and ignores every other field of the
   * passed object.
   */
  private final EntityDeletionOrUpdateAdapter<GroupTable> __deletionAdapterOfGroupTable;

  /**
   * Rewrites all 32 columns of the row whose id matches, so it uses 33 parameters in total.
   */
  private final EntityDeletionOrUpdateAdapter<GroupTable> __updateAdapterOfGroupTable;

  /**
   * The three adapters are built once here and keep a reference to the same database, so they
   * share its transactions.
   */
  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: its `bind` must set parameters 1 to 32 in exactly the order of the column
    // list in `createQuery`.
    this.__insertionAdapterOfGroupTable = new EntityInsertionAdapter<GroupTable>(__db) {
      @Override
      public String createQuery() {
        // There is one placeholder per listed column. Adding or reordering a column means changing
        // this list and the bind indexes below together, or values land in the wrong columns. With
        // OR REPLACE, a row that would break a uniqueness constraint is removed before the new row
        // is written, so the statement does not fail in that case.
        return "INSERT OR REPLACE INTO `groups` (`id`,`type`,`name`,`tag`,`number`,`isRoaming`,`enabled`,`createDate`,`creator`,`description`,`avatar`,`enabledType`,`canBeSearch`,`searchPattern`,`category`,`isKeepSilence`,`isApply`,`historyMessage`,`allowedInvite`,`parentId`,`total`,`TopLimit`,`role`,`noteName`,`groupPermissions`,`imGroupUsers`,`userList`,`noticeId`,`insertTime`,`noticeEffectivTime`,`speakTime`,`enterpriseId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupTable value) {
        // The object's own id is written as it is. Nothing in this method generates an id.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        // Whether the column is NULL depends on `getName()`, but the text stored is `rawName()`.
        // The read paths hand that stored text back through `setName`.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.rawName());
        }
        if (value.getTag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTag());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNumber());
        }
        // Booleans are written as 1 for true and 0 for false. The read paths treat any nonzero
        // value as true, so a stored 2 would come back as true.
        final int _tmp;
        _tmp = value.isRoaming() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // `createDate` and `creator` are written as raw longs, with no unit or format conversion
        // here.
        stmt.bindLong(8, value.getCreateDate());
        stmt.bindLong(9, value.getCreator());
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatar());
        }
        stmt.bindLong(12, value.getEnabledType());
        final int _tmp_2;
        _tmp_2 = value.getCanBeSearch() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        stmt.bindLong(14, value.getSearchPattern());
        stmt.bindLong(15, value.getCategory());
        final int _tmp_3;
        _tmp_3 = value.isKeepSilence() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isApply() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getHistoryMessage() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getAllowedInvite() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        // `parentId` is bound as a long here, but the read paths fetch it with `getInt`.
        stmt.bindLong(20, value.getParentId());
        stmt.bindLong(21, value.getTotal());
        // The `TopLimit` column is filled from `getLimit()` and read back through `setLimit`, so
        // the column name and the property name differ.
        stmt.bindLong(22, value.getLimit());
        stmt.bindLong(23, value.getRole());
        if (value.getNoteName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNoteName());
        }
        // The converter may return null for the permission list. In that case the column is stored
        // as SQL NULL rather than as text.
        final String _tmp_7 = __modifyPermissionParamListConverter.converter(value.getGroupPermissions());
        if (_tmp_7 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_7);
        }
        // The same converter instance serializes this list and the `userList` list below. A change
        // to its format affects both columns.
        final String _tmp_8 = __groupUserListConverter.converter(value.getImGroupUsers());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }
        // Same conversion as the line above, applied to a second list property and stored in its
        // own column.
        final String _tmp_9 = __groupUserListConverter.converter(value.getUserList());
        if (_tmp_9 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_9);
        }
        // A null notice id is stored as NULL. On read, `Cursor.getString` returns null for a NULL
        // column, so null survives the round trip.
        if (value.getNoticeId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getNoticeId());
        }
        // The three time fields and the enterprise id are stored as raw longs, again with no
        // conversion.
        stmt.bindLong(29, value.getInsertTime());
        stmt.bindLong(30, value.getNoticeEffectivTime());
        stmt.bindLong(31, value.getSpeakTime());
        stmt.bindLong(32, value.getEnterpriseId());
      }
    };
    // Delete adapter: only parameter 1, the id, is bound, so the other fields of the passed object
    // never reach the database.
    this.__deletionAdapterOfGroupTable = new EntityDeletionOrUpdateAdapter<GroupTable>(__db) {
      @Override
      public String createQuery() {
        // A group whose id has no matching row deletes nothing and raises no error.
        return "DELETE FROM `groups` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter: parameters 1 to 32 bind the new column values in the order of the SET list,
    // and parameter 33 picks the row.
    this.__updateAdapterOfGroupTable = new EntityDeletionOrUpdateAdapter<GroupTable>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, if the new values break a uniqueness constraint held by another row,
        // that other row is removed so that this update succeeds.
        return "UPDATE OR REPLACE `groups` SET `id` = ?,`type` = ?,`name` = ?,`tag` = ?,`number` = ?,`isRoaming` = ?,`enabled` = ?,`createDate` = ?,`creator` = ?,`description` = ?,`avatar` = ?,`enabledType` = ?,`canBeSearch` = ?,`searchPattern` = ?,`category` = ?,`isKeepSilence` = ?,`isApply` = ?,`historyMessage` = ?,`allowedInvite` = ?,`parentId` = ?,`total` = ?,`TopLimit` = ?,`role` = ?,`noteName` = ?,`groupPermissions` = ?,`imGroupUsers` = ?,`userList` = ?,`noticeId` = ?,`insertTime` = ?,`noticeEffectivTime` = ?,`speakTime` = ?,`enterpriseId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupTable value) {
        // The SET list also rewrites `id`, using the same value that parameter 33 uses to find the
        // row, so the row keeps its id.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        // The same split as the insert adapter: nullness is checked on `getName()`, but
        // `rawName()` is stored.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.rawName());
        }
        if (value.getTag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTag());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNumber());
        }
        final int _tmp;
        _tmp = value.isRoaming() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getCreateDate());
        stmt.bindLong(9, value.getCreator());
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatar());
        }
        stmt.bindLong(12, value.getEnabledType());
        final int _tmp_2;
        _tmp_2 = value.getCanBeSearch() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        stmt.bindLong(14, value.getSearchPattern());
        stmt.bindLong(15, value.getCategory());
        final int _tmp_3;
        _tmp_3 = value.isKeepSilence() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isApply() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getHistoryMessage() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getAllowedInvite() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        stmt.bindLong(20, value.getParentId());
        stmt.bindLong(21, value.getTotal());
        stmt.bindLong(22, value.getLimit());
        stmt.bindLong(23, value.getRole());
        if (value.getNoteName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNoteName());
        }
        // The update path uses the same converters as the insert path, so an updated row holds
        // lists in the same text format that an inserted one does.
        final String _tmp_7 = __modifyPermissionParamListConverter.converter(value.getGroupPermissions());
        if (_tmp_7 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_7);
        }
        final String _tmp_8 = __groupUserListConverter.converter(value.getImGroupUsers());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }
        final String _tmp_9 = __groupUserListConverter.converter(value.getUserList());
        if (_tmp_9 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_9);
        }
        if (value.getNoticeId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getNoticeId());
        }
        stmt.bindLong(29, value.getInsertTime());
        stmt.bindLong(30, value.getNoticeEffectivTime());
        stmt.bindLong(31, value.getSpeakTime());
        stmt.bindLong(32, value.getEnterpriseId());
        // This parameter feeds the WHERE clause. A group whose id is in no row updates nothing and
        // does not fail.
        stmt.bindLong(33, value.getId());
      }
    };
  }

  /**
   * Accepts a list of any `GroupTable` subtype. Each element is written with insert-or-replace
   * inside one transaction.
   */
  @Override
  public void saveOrInsertAll(final List<? extends GroupTable> datas) {
    // Refuses to run on a thread that holds a Room suspending transaction, because this blocking
    // call cannot take part in that transaction.
    __db.assertNotSuspendingTransaction();
    // Every element is written inside this one transaction. If element 2 of 3 throws, elements 1
    // and 3 are not kept either.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupTable.insert(datas);
      // This line is reached only if no insert threw. `endTransaction` then commits; otherwise it
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction never stays open on this thread.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each passed group by its id inside one transaction. With no arguments, it opens and
   * commits an empty transaction.
   */
  @Override
  public void delete(final GroupTable... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows from `handleMultiple` is ignored, so callers cannot tell
      // whether any row matched.
      __deletionAdapterOfGroupTable.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs form of the insert-or-replace write. All values succeed or fail together.
   */
  @Override
  public void insert(final GroupTable... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupTable.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes one group with insert-or-replace and returns the row id that SQLite reports for the
   * written row.
   */
  @Override
  public long saveOrInsert(final GroupTable values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is captured before the `finally` block ends the transaction. The commit therefore
      // happens before the caller receives the value.
      long _result = __insertionAdapterOfGroupTable.insertAndReturnId(values);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each passed group by its id inside one transaction. Groups with no matching row are
   * skipped without error.
   */
  @Override
  public void update(final GroupTable... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is discarded here as well.
      __updateAdapterOfGroupTable.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up one group by id and returns a fully populated object, or null when no row has that
   * id.
   */
  @Override
  public GroupTable getGroupById(final long groupId) {
    final String _sql = "SELECT * FROM groups WHERE id = ?";
    // Takes a query object from Room's shared pool with one argument slot. The object must be
    // released, which the `finally` block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the database. The `false` and `null` arguments ask for the plain cursor
    // with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. The order of columns
      // returned by `SELECT *` therefore does not matter, but a missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfEnabledType = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledType");
      final int _cursorIndexOfCanBeSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "canBeSearch");
      final int _cursorIndexOfSearchPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "searchPattern");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfIsKeepSilence = CursorUtil.getColumnIndexOrThrow(_cursor, "isKeepSilence");
      final int _cursorIndexOfIsApply = CursorUtil.getColumnIndexOrThrow(_cursor, "isApply");
      final int _cursorIndexOfHistoryMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "historyMessage");
      final int _cursorIndexOfAllowedInvite = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedInvite");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "TopLimit");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteName");
      final int _cursorIndexOfGroupPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "groupPermissions");
      final int _cursorIndexOfImGroupUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "imGroupUsers");
      final int _cursorIndexOfUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "userList");
      final int _cursorIndexOfNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeId");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfNoticeEffectivTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeEffectivTime");
      final int _cursorIndexOfSpeakTime = CursorUtil.getColumnIndexOrThrow(_cursor, "speakTime");
      final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseId");
      final GroupTable _result;
      // Only the first row is read. If several rows shared the id, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new GroupTable();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        // Text stored from `rawName()` goes back in through `setName`.
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setTag(_cursor.getString(_cursorIndexOfTag));
        _result.setNumber(_cursor.getString(_cursorIndexOfNumber));
        final int _tmp;
        // An integer of 0 maps back to false and any other value to true, which reverses the 1/0
        // written by the adapters.
        _tmp = _cursor.getInt(_cursorIndexOfIsRoaming);
        _result.setRoaming(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
        _result.setEnabled(_tmp_1 != 0);
        _result.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        _result.setCreator(_cursor.getLong(_cursorIndexOfCreator));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _result.setEnabledType(_cursor.getInt(_cursorIndexOfEnabledType));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanBeSearch);
        _result.setCanBeSearch(_tmp_2 != 0);
        _result.setSearchPattern(_cursor.getInt(_cursorIndexOfSearchPattern));
        _result.setCategory(_cursor.getInt(_cursorIndexOfCategory));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsKeepSilence);
        _result.setKeepSilence(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsApply);
        _result.setApply(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHistoryMessage);
        _result.setHistoryMessage(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAllowedInvite);
        _result.setAllowedInvite(_tmp_6 != 0);
        _result.setParentId(_cursor.getInt(_cursorIndexOfParentId));
        _result.setTotal(_cursor.getInt(_cursorIndexOfTotal));
        _result.setLimit(_cursor.getInt(_cursorIndexOfLimit));
        _result.setRole(_cursor.getInt(_cursorIndexOfRole));
        _result.setNoteName(_cursor.getString(_cursorIndexOfNoteName));
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfGroupPermissions);
        // NULL columns reach `revert` as a null string. Whatever `revert` returns for that is
        // stored on the object.
        _result.setGroupPermissions(__modifyPermissionParamListConverter.revert(_tmp_7));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfImGroupUsers);
        _result.setImGroupUsers(__groupUserListConverter.revert(_tmp_8));
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfUserList);
        _result.setUserList(__groupUserListConverter.revert(_tmp_9));
        _result.setNoticeId(_cursor.getString(_cursorIndexOfNoticeId));
        _result.setInsertTime(_cursor.getLong(_cursorIndexOfInsertTime));
        _result.setNoticeEffectivTime(_cursor.getLong(_cursorIndexOfNoticeEffectivTime));
        _result.setSpeakTime(_cursor.getLong(_cursorIndexOfSpeakTime));
        _result.setEnterpriseId(_cursor.getLong(_cursorIndexOfEnterpriseId));
      } else {
        // A missing id is reported as null rather than as an exception, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on both the normal path and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every group as a new list, in whatever order SQLite yields the rows, because there is
   * no ORDER BY.
   */
  @Override
  public List<GroupTable> getQueryAll() {
    // Each column is listed and aliased to its own name, so the name lookups below match exactly.
    final String _sql = "SELECT `groups`.`id` AS `id`, `groups`.`type` AS `type`, `groups`.`name` AS `name`, `groups`.`tag` AS `tag`, `groups`.`number` AS `number`, `groups`.`isRoaming` AS `isRoaming`, `groups`.`enabled` AS `enabled`, `groups`.`createDate` AS `createDate`, `groups`.`creator` AS `creator`, `groups`.`description` AS `description`, `groups`.`avatar` AS `avatar`, `groups`.`enabledType` AS `enabledType`, `groups`.`canBeSearch` AS `canBeSearch`, `groups`.`searchPattern` AS `searchPattern`, `groups`.`category` AS `category`, `groups`.`isKeepSilence` AS `isKeepSilence`, `groups`.`isApply` AS `isApply`, `groups`.`historyMessage` AS `historyMessage`, `groups`.`allowedInvite` AS `allowedInvite`, `groups`.`parentId` AS `parentId`, `groups`.`total` AS `total`, `groups`.`TopLimit` AS `TopLimit`, `groups`.`role` AS `role`, `groups`.`noteName` AS `noteName`, `groups`.`groupPermissions` AS `groupPermissions`, `groups`.`imGroupUsers` AS `imGroupUsers`, `groups`.`userList` AS `userList`, `groups`.`noticeId` AS `noticeId`, `groups`.`insertTime` AS `insertTime`, `groups`.`noticeEffectivTime` AS `noticeEffectivTime`, `groups`.`speakTime` AS `speakTime`, `groups`.`enterpriseId` AS `enterpriseId` FROM groups";
    // No argument slots are reserved, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfEnabledType = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledType");
      final int _cursorIndexOfCanBeSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "canBeSearch");
      final int _cursorIndexOfSearchPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "searchPattern");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfIsKeepSilence = CursorUtil.getColumnIndexOrThrow(_cursor, "isKeepSilence");
      final int _cursorIndexOfIsApply = CursorUtil.getColumnIndexOrThrow(_cursor, "isApply");
      final int _cursorIndexOfHistoryMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "historyMessage");
      final int _cursorIndexOfAllowedInvite = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedInvite");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "TopLimit");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteName");
      final int _cursorIndexOfGroupPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "groupPermissions");
      final int _cursorIndexOfImGroupUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "imGroupUsers");
      final int _cursorIndexOfUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "userList");
      final int _cursorIndexOfNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeId");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfNoticeEffectivTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeEffectivTime");
      final int _cursorIndexOfSpeakTime = CursorUtil.getColumnIndexOrThrow(_cursor, "speakTime");
      final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseId");
      // The list is sized to the row count up front. An empty table gives an empty list, never
      // null.
      final List<GroupTable> _result = new ArrayList<GroupTable>(_cursor.getCount());
      // The cursor starts before the first row, so `moveToNext` visits each row exactly once.
      while(_cursor.moveToNext()) {
        final GroupTable _item;
        _item = new GroupTable();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setTag(_cursor.getString(_cursorIndexOfTag));
        _item.setNumber(_cursor.getString(_cursorIndexOfNumber));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRoaming);
        _item.setRoaming(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
        _item.setEnabled(_tmp_1 != 0);
        _item.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        _item.setCreator(_cursor.getLong(_cursorIndexOfCreator));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _item.setEnabledType(_cursor.getInt(_cursorIndexOfEnabledType));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanBeSearch);
        _item.setCanBeSearch(_tmp_2 != 0);
        _item.setSearchPattern(_cursor.getInt(_cursorIndexOfSearchPattern));
        _item.setCategory(_cursor.getInt(_cursorIndexOfCategory));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsKeepSilence);
        _item.setKeepSilence(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsApply);
        _item.setApply(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHistoryMessage);
        _item.setHistoryMessage(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAllowedInvite);
        _item.setAllowedInvite(_tmp_6 != 0);
        _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
        _item.setTotal(_cursor.getInt(_cursorIndexOfTotal));
        _item.setLimit(_cursor.getInt(_cursorIndexOfLimit));
        _item.setRole(_cursor.getInt(_cursorIndexOfRole));
        _item.setNoteName(_cursor.getString(_cursorIndexOfNoteName));
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfGroupPermissions);
        _item.setGroupPermissions(__modifyPermissionParamListConverter.revert(_tmp_7));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfImGroupUsers);
        _item.setImGroupUsers(__groupUserListConverter.revert(_tmp_8));
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfUserList);
        _item.setUserList(__groupUserListConverter.revert(_tmp_9));
        _item.setNoticeId(_cursor.getString(_cursorIndexOfNoticeId));
        _item.setInsertTime(_cursor.getLong(_cursorIndexOfInsertTime));
        _item.setNoticeEffectivTime(_cursor.getLong(_cursorIndexOfNoticeEffectivTime));
        _item.setSpeakTime(_cursor.getLong(_cursorIndexOfSpeakTime));
        _item.setEnterpriseId(_cursor.getLong(_cursorIndexOfEnterpriseId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * `ArrayList` form of the delete. Each element is removed by its id inside one transaction.
   */
  @Override
  public void delete(final ArrayList<GroupTable> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupTable.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * `ArrayList` overload of the insert-or-replace batch. Java picks it when the argument's static
   * type is `ArrayList`; it behaves the same as the `List` form.
   */
  @Override
  public void insert(final ArrayList<GroupTable> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupTable.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * `List` overload: one transaction, insert-or-replace for each element, all or nothing.
   */
  @Override
  public void insert(final List<GroupTable> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupTable.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Builds a paging source over groups whose name contains the keyword. It skips rows whose type
   * is one of the six values listed in the SQL and sorts by `role` descending, then by
   * `createDate` descending.
   */
  @Override
  public PagingSource<Integer, GroupTable> getQueryByPage(final String keyword) {
    // The pattern is built in SQL as `'%' || keyword || '%'`; for example, "dev" becomes `'%dev%'`
    // and matches a name such as "Android devs". A `%` or `_` inside the keyword acts as a
    // wildcard, and rows with a NULL name never match.
    final String _sql = "SELECT * FROM groups where type <> 2 and type <> 3 and type <> 4  and type <> 5 and type <> 201 and type <> 103 and name like '%' || ? || '%' order by role desc,createDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyword is bound as NULL. Concatenating NULL yields NULL and LIKE NULL matches
    // nothing, so the page is empty.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Wraps an older `DataSource.Factory` in a `PagingSource`. Each `create()` call builds a new
    // limit/offset source around the same bound statement.
    return new DataSource.Factory<Integer, GroupTable>() {
      @Override
      public LimitOffsetDataSource<GroupTable> create() {
        // The source watches the `groups` table, so any write to it invalidates the source and
        // makes the pager reload. The `false` argument means page loads are not wrapped in a
        // transaction.
        return new LimitOffsetDataSource<GroupTable>(__db, _statement, false, "groups") {
          // Called for each loaded page with a cursor limited to that page's window. Column
          // lookups are therefore repeated on every page.
          @Override
          protected List<GroupTable> convertRows(Cursor _cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfEnabledType = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledType");
            final int _cursorIndexOfCanBeSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "canBeSearch");
            final int _cursorIndexOfSearchPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "searchPattern");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfIsKeepSilence = CursorUtil.getColumnIndexOrThrow(_cursor, "isKeepSilence");
            final int _cursorIndexOfIsApply = CursorUtil.getColumnIndexOrThrow(_cursor, "isApply");
            final int _cursorIndexOfHistoryMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "historyMessage");
            final int _cursorIndexOfAllowedInvite = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedInvite");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "TopLimit");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteName");
            final int _cursorIndexOfGroupPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "groupPermissions");
            final int _cursorIndexOfImGroupUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "imGroupUsers");
            final int _cursorIndexOfUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "userList");
            final int _cursorIndexOfNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeId");
            final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
            final int _cursorIndexOfNoticeEffectivTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeEffectivTime");
            final int _cursorIndexOfSpeakTime = CursorUtil.getColumnIndexOrThrow(_cursor, "speakTime");
            final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseId");
            // Sized to the rows in the current page only, not to the whole result.
            final List<GroupTable> _result = new ArrayList<GroupTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final GroupTable _item;
              _item = new GroupTable();
              _item.setId(_cursor.getLong(_cursorIndexOfId));
              _item.setType(_cursor.getInt(_cursorIndexOfType));
              _item.setName(_cursor.getString(_cursorIndexOfName));
              _item.setTag(_cursor.getString(_cursorIndexOfTag));
              _item.setNumber(_cursor.getString(_cursorIndexOfNumber));
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRoaming);
              _item.setRoaming(_tmp != 0);
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
              _item.setEnabled(_tmp_1 != 0);
              _item.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
              _item.setCreator(_cursor.getLong(_cursorIndexOfCreator));
              _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
              _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
              _item.setEnabledType(_cursor.getInt(_cursorIndexOfEnabledType));
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCanBeSearch);
              _item.setCanBeSearch(_tmp_2 != 0);
              _item.setSearchPattern(_cursor.getInt(_cursorIndexOfSearchPattern));
              _item.setCategory(_cursor.getInt(_cursorIndexOfCategory));
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsKeepSilence);
              _item.setKeepSilence(_tmp_3 != 0);
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsApply);
              _item.setApply(_tmp_4 != 0);
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfHistoryMessage);
              _item.setHistoryMessage(_tmp_5 != 0);
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfAllowedInvite);
              _item.setAllowedInvite(_tmp_6 != 0);
              _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
              _item.setTotal(_cursor.getInt(_cursorIndexOfTotal));
              _item.setLimit(_cursor.getInt(_cursorIndexOfLimit));
              _item.setRole(_cursor.getInt(_cursorIndexOfRole));
              _item.setNoteName(_cursor.getString(_cursorIndexOfNoteName));
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfGroupPermissions);
              _item.setGroupPermissions(__modifyPermissionParamListConverter.revert(_tmp_7));
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfImGroupUsers);
              _item.setImGroupUsers(__groupUserListConverter.revert(_tmp_8));
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfUserList);
              _item.setUserList(__groupUserListConverter.revert(_tmp_9));
              _item.setNoticeId(_cursor.getString(_cursorIndexOfNoticeId));
              _item.setInsertTime(_cursor.getLong(_cursorIndexOfInsertTime));
              _item.setNoticeEffectivTime(_cursor.getLong(_cursorIndexOfNoticeEffectivTime));
              _item.setSpeakTime(_cursor.getLong(_cursorIndexOfSpeakTime));
              _item.setEnterpriseId(_cursor.getLong(_cursorIndexOfEnterpriseId));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  /**
   * Returns how many groups the given creator has whose `createDate` passes the two bounds in the
   * SQL.
   */
  @Override
  public int queryCountIndex(final long accid, final long starTime, final long endTime) {
    // `count(*)` without GROUP BY always produces exactly one row, so the cursor holds a single
    // integer.
    final String _sql = "select count(*) from groups where creator=(?) and  createDate>=(?) and createDate<(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, starTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The count is read from column 0 of that single row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Falls back to 0 only if the cursor has no row at all.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that no converters need to be supplied from outside. The two converters this class
   * uses are created directly as its fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Maps ApplicationInfo objects to and from rows of the ApplicationInfo table in a Room database,
 * implementing ApplicationInfoDao. The constructor builds three statement adapters
 * (insert-or-replace, delete by appId, update by appId) and one shared statement that clears the
 * home-binding flag on every row. All of these share the single RoomDatabase passed in. Every
 * write method runs its adapter inside a transaction that is marked successful only after the
 * statement finishes, so a thrown exception rolls the whole batch back. The read methods select
 * rows whose isMainTabBinding equals 1 and convert each cursor row back into an ApplicationInfo,
 * either once or as LiveData that re-queries whenever the table changes.
 */
package com.pelnono.imdb.db.dao;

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

import com.pelnono.imdb.model.ApplicationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ApplicationInfoDao_Impl implements ApplicationInfoDao {
  /**
   * Database every statement and query runs against; it also supplies transactions and the
   * invalidation tracker used by the LiveData query.
   */
  private final RoomDatabase __db;

  /**
   * Binds all sixteen columns. Because the SQL is INSERT OR REPLACE, a row whose key already
   * exists is replaced instead of failing the insert.
   */
  private final EntityInsertionAdapter<ApplicationInfo> __insertionAdapterOfApplicationInfo;

  /**
   * Deletes rows matched only by appId, so fields other than appId on the passed objects have no
   * effect.
   */
  private final EntityDeletionOrUpdateAdapter<ApplicationInfo> __deletionAdapterOfApplicationInfo;

  /**
   * Rewrites all sixteen columns of the row whose current appId matches the object's appId.
   */
  private final EntityDeletionOrUpdateAdapter<ApplicationInfo> __updateAdapterOfApplicationInfo;

  /**
   * Reusable compiled statement. Callers must acquire it and later release it, as
   * updateAllAppliationUnBindToHome does.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllAppliationUnBindToHome;

  /**
   * Builds each adapter and statement once, tied to the given database, so every DAO call reuses
   * them instead of recompiling SQL.
   */
  public ApplicationInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApplicationInfo = new EntityInsertionAdapter<ApplicationInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order here must match the bind indexes below: appId is 1, isMainTabBinding
        // is 16.
        return "INSERT OR REPLACE INTO `ApplicationInfo` (`appId`,`appTypeId`,`appTypeName`,`avatar`,`createAt`,`id`,`name`,`toType`,`platforms`,`Mini`,`protocolAddress`,`status`,`sort`,`url`,`version`,`isMainTabBinding`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApplicationInfo value) {
        // Null object fields are bound as SQL NULL, because the bind methods take non-null values
        // only.
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        if (value.getAppTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAppTypeId());
        }
        if (value.getAppTypeName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppTypeName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        if (value.getCreateAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreateAt());
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        // toType and sort come from primitive getters, so they are bound directly with no null
        // check; a missing value is stored as whatever the object holds, for example 0.
        stmt.bindLong(8, value.getToType());
        if (value.getPlatforms() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPlatforms());
        }
        final int _tmp;
        // SQLite has no boolean type, so Mini is stored as an integer: true becomes 1 and false
        // becomes 0.
        _tmp = value.getMini() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getProtocolAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProtocolAddress());
        }
        final Integer _tmp_1;
        // status is a nullable Boolean and has three outcomes: null binds NULL, true binds 1,
        // false binds 0. This keeps "unknown" separate from false.
        if (value.getStatus() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getStatus() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
        stmt.bindLong(13, value.getSort());
        if (value.getUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrl());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVersion());
        }
        final Integer _tmp_2;
        // isMainTabBinding uses the same three-way mapping. A row stored with NULL here is
        // excluded by the queries below, which require isMainTabBinding = 1.
        if (value.isMainTabBinding() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isMainTabBinding() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfApplicationInfo = new EntityDeletionOrUpdateAdapter<ApplicationInfo>(__db) {
      @Override
      public String createQuery() {
        // appId is the only match key. If getAppId() is null the statement becomes appId = NULL,
        // which matches no row in SQL.
        return "DELETE FROM `ApplicationInfo` WHERE `appId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApplicationInfo value) {
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
      }
    };
    this.__updateAdapterOfApplicationInfo = new EntityDeletionOrUpdateAdapter<ApplicationInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values collide with another row's key, that other row
        // is removed rather than the update failing.
        return "UPDATE OR REPLACE `ApplicationInfo` SET `appId` = ?,`appTypeId` = ?,`appTypeName` = ?,`avatar` = ?,`createAt` = ?,`id` = ?,`name` = ?,`toType` = ?,`platforms` = ?,`Mini` = ?,`protocolAddress` = ?,`status` = ?,`sort` = ?,`url` = ?,`version` = ?,`isMainTabBinding` = ? WHERE `appId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApplicationInfo value) {
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        if (value.getAppTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAppTypeId());
        }
        if (value.getAppTypeName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppTypeName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        if (value.getCreateAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreateAt());
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        stmt.bindLong(8, value.getToType());
        if (value.getPlatforms() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPlatforms());
        }
        final int _tmp;
        _tmp = value.getMini() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getProtocolAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProtocolAddress());
        }
        final Integer _tmp_1;
        if (value.getStatus() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getStatus() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
        stmt.bindLong(13, value.getSort());
        if (value.getUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrl());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVersion());
        }
        final Integer _tmp_2;
        if (value.isMainTabBinding() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isMainTabBinding() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_2);
        }
        // Parameter 17 fills the WHERE clause with the object's own appId. Parameter 1 also sets
        // appId to that same value, so the key does not change.
        if (value.getAppId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAppId());
        }
      }
    };
    this.__preparedStmtOfUpdateAllAppliationUnBindToHome = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row gets isMainTabBinding = 0, including rows that were
        // NULL.
        final String _query = "update applicationinfo set isMainTabBinding = 0";
        return _query;
      }
    };
  }

  /**
   * Room asks for this list of type converters; it is empty because every column maps to a String,
   * Integer, int or boolean directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns LiveData that re-runs the select of home-bound rows each time the applicationinfo
   * table is invalidated by a write, so observers get a fresh list after inserts, updates or
   * deletes.
   */
  @Override
  public LiveData<List<ApplicationInfo>> lisenterToAllHomeBindApplicationInfo() {
    final String _sql = "select `applicationinfo`.`appId` AS `appId`, `applicationinfo`.`appTypeId` AS `appTypeId`, `applicationinfo`.`appTypeName` AS `appTypeName`, `applicationinfo`.`avatar` AS `avatar`, `applicationinfo`.`createAt` AS `createAt`, `applicationinfo`.`id` AS `id`, `applicationinfo`.`name` AS `name`, `applicationinfo`.`toType` AS `toType`, `applicationinfo`.`platforms` AS `platforms`, `applicationinfo`.`Mini` AS `Mini`, `applicationinfo`.`protocolAddress` AS `protocolAddress`, `applicationinfo`.`status` AS `status`, `applicationinfo`.`sort` AS `sort`, `applicationinfo`.`url` AS `url`, `applicationinfo`.`version` AS `version`, `applicationinfo`.`isMainTabBinding` AS `isMainTabBinding` from applicationinfo where isMainTabBinding = 1";
    // The query has zero bind arguments. The statement is kept for the LiveData's lifetime and
    // released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells the invalidation tracker which writes trigger a re-query. The
    // false argument means the Callable runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"applicationinfo"}, false, new Callable<List<ApplicationInfo>>() {
      @Override
      public List<ApplicationInfo> call() throws Exception {
        // Each call opens a new cursor over the same statement; it is closed in the finally block
        // whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfAppTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "appTypeId");
          final int _cursorIndexOfAppTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "appTypeName");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfToType = CursorUtil.getColumnIndexOrThrow(_cursor, "toType");
          final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
          final int _cursorIndexOfMini = CursorUtil.getColumnIndexOrThrow(_cursor, "Mini");
          final int _cursorIndexOfProtocolAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolAddress");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfIsMainTabBinding = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainTabBinding");
          // Column indexes are resolved once before the loop, and getColumnIndexOrThrow fails fast
          // if a column is absent. The list is pre-sized to the row count.
          final List<ApplicationInfo> _result = new ArrayList<ApplicationInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ApplicationInfo _item;
            _item = new ApplicationInfo();
            final String _tmpAppId;
            _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            _item.setAppId(_tmpAppId);
            final Integer _tmpAppTypeId;
            // Nullable Integer columns are checked with isNull first, because getInt returns 0 for
            // NULL and would make a missing value look like a real 0.
            if (_cursor.isNull(_cursorIndexOfAppTypeId)) {
              _tmpAppTypeId = null;
            } else {
              _tmpAppTypeId = _cursor.getInt(_cursorIndexOfAppTypeId);
            }
            _item.setAppTypeId(_tmpAppTypeId);
            final String _tmpAppTypeName;
            _tmpAppTypeName = _cursor.getString(_cursorIndexOfAppTypeName);
            _item.setAppTypeName(_tmpAppTypeName);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final String _tmpCreateAt;
            _tmpCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
            _item.setCreateAt(_tmpCreateAt);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final int _tmpToType;
            // Primitive columns read with getInt, so a NULL stored in toType arrives as 0.
            _tmpToType = _cursor.getInt(_cursorIndexOfToType);
            _item.setToType(_tmpToType);
            final String _tmpPlatforms;
            _tmpPlatforms = _cursor.getString(_cursorIndexOfPlatforms);
            _item.setPlatforms(_tmpPlatforms);
            final boolean _tmpMini;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMini);
            // Any non-zero integer counts as true. For example, a stored 1 or 5 both give true,
            // and 0 gives false.
            _tmpMini = _tmp != 0;
            _item.setMini(_tmpMini);
            final String _tmpProtocolAddress;
            _tmpProtocolAddress = _cursor.getString(_cursorIndexOfProtocolAddress);
            _item.setProtocolAddress(_tmpProtocolAddress);
            final Boolean _tmpStatus;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            }
            // Three-way decode that reverses the binding: NULL gives null, 0 gives false, and any
            // other integer gives true.
            _tmpStatus = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.setStatus(_tmpStatus);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            _item.setSort(_tmpSort);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            _item.setVersion(_tmpVersion);
            final Boolean _tmpIsMainTabBinding;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsMainTabBinding)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsMainTabBinding);
            }
            // Because the WHERE clause requires 1, rows that reach this point normally decode to
            // true. The null branch only matters if the select changes.
            _tmpIsMainTabBinding = _tmp_2 == null ? null : _tmp_2 != 0;
            _item.setMainTabBinding(_tmpIsMainTabBinding);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only when the Callable is garbage-collected, since the
        // LiveData may re-run the query many times before then.
        _statement.release();
      }
    });
  }

  /**
   * Inserts the whole list in one transaction. If one row fails, none of the rows are kept.
   */
  @Override
  public void saveOrInsertAll(List<? extends ApplicationInfo> infoList) {
    // Room check that rejects this blocking call when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed with the same compiled INSERT OR REPLACE statement.
      __insertionAdapterOfApplicationInfo.insert(infoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Counts home-bound rows with a one-shot, blocking query.
   */
  @Override
  public int selectAllApplicationSize() {
    // Rows whose isMainTabBinding is 0 or NULL are not counted.
    final String _sql = "select count(*) from applicationinfo where isMainTabBinding = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always returns one row; the 0 fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking counterpart of the LiveData query. It uses the same SQL and row mapping but runs once
   * and returns the list directly.
   */
  @Override
  public List<ApplicationInfo> selectAllBindApplicationInfo() {
    // Selects the same sixteen aliased columns, so the getColumnIndexOrThrow lookups by name
    // succeed.
    final String _sql = "select `applicationinfo`.`appId` AS `appId`, `applicationinfo`.`appTypeId` AS `appTypeId`, `applicationinfo`.`appTypeName` AS `appTypeName`, `applicationinfo`.`avatar` AS `avatar`, `applicationinfo`.`createAt` AS `createAt`, `applicationinfo`.`id` AS `id`, `applicationinfo`.`name` AS `name`, `applicationinfo`.`toType` AS `toType`, `applicationinfo`.`platforms` AS `platforms`, `applicationinfo`.`Mini` AS `Mini`, `applicationinfo`.`protocolAddress` AS `protocolAddress`, `applicationinfo`.`status` AS `status`, `applicationinfo`.`sort` AS `sort`, `applicationinfo`.`url` AS `url`, `applicationinfo`.`version` AS `version`, `applicationinfo`.`isMainTabBinding` AS `isMainTabBinding` from applicationinfo where isMainTabBinding = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread. The cursor and statement are both freed in
    // finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAppTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "appTypeId");
      final int _cursorIndexOfAppTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "appTypeName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfToType = CursorUtil.getColumnIndexOrThrow(_cursor, "toType");
      final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
      final int _cursorIndexOfMini = CursorUtil.getColumnIndexOrThrow(_cursor, "Mini");
      final int _cursorIndexOfProtocolAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolAddress");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfIsMainTabBinding = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainTabBinding");
      // Returns an empty list, not null, when no row has isMainTabBinding = 1.
      final List<ApplicationInfo> _result = new ArrayList<ApplicationInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApplicationInfo _item;
        _item = new ApplicationInfo();
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        final Integer _tmpAppTypeId;
        if (_cursor.isNull(_cursorIndexOfAppTypeId)) {
          _tmpAppTypeId = null;
        } else {
          _tmpAppTypeId = _cursor.getInt(_cursorIndexOfAppTypeId);
        }
        _item.setAppTypeId(_tmpAppTypeId);
        final String _tmpAppTypeName;
        _tmpAppTypeName = _cursor.getString(_cursorIndexOfAppTypeName);
        _item.setAppTypeName(_tmpAppTypeName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpCreateAt;
        _tmpCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
        _item.setCreateAt(_tmpCreateAt);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpToType;
        _tmpToType = _cursor.getInt(_cursorIndexOfToType);
        _item.setToType(_tmpToType);
        final String _tmpPlatforms;
        _tmpPlatforms = _cursor.getString(_cursorIndexOfPlatforms);
        _item.setPlatforms(_tmpPlatforms);
        final boolean _tmpMini;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMini);
        _tmpMini = _tmp != 0;
        _item.setMini(_tmpMini);
        final String _tmpProtocolAddress;
        _tmpProtocolAddress = _cursor.getString(_cursorIndexOfProtocolAddress);
        _item.setProtocolAddress(_tmpProtocolAddress);
        final Boolean _tmpStatus;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
        }
        _tmpStatus = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setStatus(_tmpStatus);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final Boolean _tmpIsMainTabBinding;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsMainTabBinding)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsMainTabBinding);
        }
        _tmpIsMainTabBinding = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.setMainTabBinding(_tmpIsMainTabBinding);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData variant, the statement is released as soon as the list is built,
      // because it is not reused.
      _statement.release();
    }
  }

  /**
   * Clears the home-binding flag on every row in one transaction. Observers of the LiveData query
   * are then notified and receive an empty list.
   */
  @Override
  public void updateAllAppliationUnBindToHome() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; it must be returned through release in finally, or
    // later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllAppliationUnBindToHome.acquire();
    __db.beginTransaction();
    try {
      // The number of rows changed is returned by executeUpdateDelete but not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is handed back only once the write has
      // finished or rolled back.
      __preparedStmtOfUpdateAllAppliationUnBindToHome.release(_stmt);
    }
  }

  /**
   * Deletes each given object by appId within a single transaction. Objects with no matching row
   * are skipped without error.
   */
  @Override
  public void delete(ApplicationInfo... applicationInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the DELETE once per element; the affected-row count it
      // returns is discarded.
      __deletionAdapterOfApplicationInfo.handleMultiple(applicationInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs insert that shares the insert-or-replace adapter and transaction pattern used by the
   * other insert methods.
   */
  @Override
  public void insert(ApplicationInfo... infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty varargs array runs no statements but still commits an empty transaction.
      __insertionAdapterOfApplicationInfo.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces a single row and returns the SQLite rowid of the row written.
   */
  @Override
  public long saveOrInsert(ApplicationInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under INSERT OR REPLACE a conflicting row is deleted and re-inserted, so the returned id
      // is that of the new row.
      long _result = __insertionAdapterOfApplicationInfo.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each object's row, matched by appId, in one transaction; the row-count result is
   * discarded.
   */
  @Override
  public void update(ApplicationInfo... applicationInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element runs the seventeen-parameter UPDATE once. An appId with no matching row
      // changes nothing.
      __updateAdapterOfApplicationInfo.handleMultiple(applicationInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * ArrayList overload of delete with the same delete-by-appId behaviour as the varargs version.
   */
  @Override
  public void delete(ArrayList<ApplicationInfo> applicationInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Iterates the list and deletes one row per element inside the surrounding transaction.
      __deletionAdapterOfApplicationInfo.handleMultiple(applicationInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * ArrayList overload of insert with the same replace-on-conflict behaviour.
   */
  @Override
  public void insert(ArrayList<ApplicationInfo> applicationInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Either all elements are committed together or none are, if any insert throws.
      __insertionAdapterOfApplicationInfo.insert(applicationInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List overload of insert, behaving the same as saveOrInsertAll.
   */
  @Override
  public void insert(List<ApplicationInfo> infoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same adapter and transaction as the ArrayList version; only the parameter type differs.
      __insertionAdapterOfApplicationInfo.insert(infoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

/*
 * Opens and checks a local SQLite store of user relationship records and friend groups, and hands
 * out lazily built DAOs over it. The database framework calls createOpenHelper, and the delegate
 * inside it creates, drops or checks the three tables and then starts invalidation tracking when
 * the database opens. createInvalidationTracker names the same three tables so that observers are
 * told of writes to them. clearAllTables empties all three in one transaction. Each DAO getter
 * builds its object once per database instance and shares it from then on.
 */
package com.pelnono.user.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.user.db.dao.FriendGroupDao;
import com.pelnono.user.db.dao.FriendGroupDao_Impl;
import com.pelnono.user.db.dao.OtherRelationshipDao;
import com.pelnono.user.db.dao.OtherRelationshipDao_Impl;
import com.pelnono.user.db.dao.UserRelationshipDao;
import com.pelnono.user.db.dao.UserRelationshipDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The three DAO fields are written at most once each, under this instance's monitor, and read
 * without a lock elsewhere.
 */
public final class UserRelationDb_Impl extends UserRelationDb {
  /**
   * volatile lets the unlocked fast-path read in a getter see a DAO fully built by another thread;
   * without it, a reader could see a non-null but half-built reference.
   */
  private volatile OtherRelationshipDao _otherRelationshipDao;

  private volatile UserRelationshipDao _userRelationshipDao;

  private volatile FriendGroupDao _friendGroupDao;

  /**
   * Wraps a schema delegate in a RoomOpenHelper callback and passes it, with the configured name
   * and context, to the configured factory, which returns the helper that later opens the file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 1. The first string passed after it is the identity
    // hash that createAllTables also stores. The helper compares the stored value with it on open,
    // so a change to this schema needs both places kept equal.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Holds every UserRelationshipTable column plus uniqueKey and count, keyed by id. The TEXT
        // columns without NOT NULL (friendGroupName, source, requestNote, avatar) are the only
        // nullable ones, and validateMigration must list the same nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OtherRelationshipTable` (`uniqueKey` TEXT NOT NULL, `count` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `friendGroupId` INTEGER NOT NULL, `friendGroupName` TEXT, `addType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `friendId` INTEGER NOT NULL, `roleType` INTEGER NOT NULL, `addWay` INTEGER NOT NULL, `source` TEXT, `notice` INTEGER NOT NULL, `isRoaming` INTEGER NOT NULL, `isTop` INTEGER NOT NULL, `activityNoSeeHe` INTEGER NOT NULL, `activityNoHeSee` INTEGER NOT NULL, `activityNoHeDiscuss` INTEGER NOT NULL, `activityNoShowSubscribe` INTEGER NOT NULL, `requestNote` TEXT, `id` INTEGER NOT NULL, `code` TEXT NOT NULL, `avatar` TEXT, `nickName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserRelationshipTable` (`userId` INTEGER NOT NULL, `friendGroupId` INTEGER NOT NULL, `friendGroupName` TEXT, `addType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `friendId` INTEGER NOT NULL, `roleType` INTEGER NOT NULL, `addWay` INTEGER NOT NULL, `source` TEXT, `notice` INTEGER NOT NULL, `isRoaming` INTEGER NOT NULL, `isTop` INTEGER NOT NULL, `activityNoSeeHe` INTEGER NOT NULL, `activityNoHeSee` INTEGER NOT NULL, `activityNoHeDiscuss` INTEGER NOT NULL, `activityNoShowSubscribe` INTEGER NOT NULL, `requestNote` TEXT, `id` INTEGER NOT NULL, `code` TEXT NOT NULL, `avatar` TEXT, `nickName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Friend groups are keyed by id. name is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FriendGroupTable` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // A one-row bookkeeping table. INSERT OR REPLACE on the fixed id 42 overwrites the
        // existing row, so repeated runs keep exactly one identity row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"76964bc51e4028be86a51f839bb2fee5\")");
      }

      // Drops the three data tables but leaves room_master_table. IF EXISTS makes this work when
      // some or all of the tables are absent.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `OtherRelationshipTable`");
        _db.execSQL("DROP TABLE IF EXISTS `UserRelationshipTable`");
        _db.execSQL("DROP TABLE IF EXISTS `FriendGroupTable`");
      }

      // Runs after the tables are created and passes the new database to each registered callback
      // in list order. A null callback list is skipped.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The order matters: mDatabase is set and invalidation tracking is started before user
      // callbacks run, so a callback that queries or observes sees a ready database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks that each table's live shape matches what the DAOs expect. It builds the expected
      // columns, foreign keys and indices, reads the real ones with TableInfo.read, and throws
      // IllegalStateException with both descriptions on the first mismatch, checking
      // OtherRelationshipTable, then UserRelationshipTable, then FriendGroupTable.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Sized for the 24 columns below. Each Column takes the name, the declared type, whether
        // it is NOT NULL, and its position in the primary key, where 0 means it is not part of the
        // key.
        final HashMap<String, TableInfo.Column> _columnsOtherRelationshipTable = new HashMap<String, TableInfo.Column>(24);
        _columnsOtherRelationshipTable.put("uniqueKey", new TableInfo.Column("uniqueKey", "TEXT", true, 0));
        _columnsOtherRelationshipTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("friendGroupId", new TableInfo.Column("friendGroupId", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("friendGroupName", new TableInfo.Column("friendGroupName", "TEXT", false, 0));
        _columnsOtherRelationshipTable.put("addType", new TableInfo.Column("addType", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("friendId", new TableInfo.Column("friendId", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("roleType", new TableInfo.Column("roleType", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("addWay", new TableInfo.Column("addWay", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsOtherRelationshipTable.put("notice", new TableInfo.Column("notice", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("isRoaming", new TableInfo.Column("isRoaming", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("isTop", new TableInfo.Column("isTop", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("activityNoSeeHe", new TableInfo.Column("activityNoSeeHe", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("activityNoHeSee", new TableInfo.Column("activityNoHeSee", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("activityNoHeDiscuss", new TableInfo.Column("activityNoHeDiscuss", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("activityNoShowSubscribe", new TableInfo.Column("activityNoShowSubscribe", "INTEGER", true, 0));
        _columnsOtherRelationshipTable.put("requestNote", new TableInfo.Column("requestNote", "TEXT", false, 0));
        // id is the only key column, at position 1, which matches PRIMARY KEY(`id`) in
        // createAllTables.
        _columnsOtherRelationshipTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsOtherRelationshipTable.put("code", new TableInfo.Column("code", "TEXT", true, 0));
        _columnsOtherRelationshipTable.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsOtherRelationshipTable.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0));
        // Both sets are empty, so an existing table that carries any foreign key or index fails
        // the equality check below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOtherRelationshipTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOtherRelationshipTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOtherRelationshipTable = new TableInfo("OtherRelationshipTable", _columnsOtherRelationshipTable, _foreignKeysOtherRelationshipTable, _indicesOtherRelationshipTable);
        final TableInfo _existingOtherRelationshipTable = TableInfo.read(_db, "OtherRelationshipTable");
        // The comparison covers the table name, every column's type, nullability and key position,
        // and the foreign key and index sets. A column added on disk but not listed here also
        // makes it unequal.
        if (! _infoOtherRelationshipTable.equals(_existingOtherRelationshipTable)) {
          throw new IllegalStateException("Migration didn't properly handle OtherRelationshipTable(com.pelnono.user.db.table.OtherRelationshipTable).\n"
                  + " Expected:\n" + _infoOtherRelationshipTable + "\n"
                  + " Found:\n" + _existingOtherRelationshipTable);
        }
        // The same check for UserRelationshipTable, with 22 columns: everything in
        // OtherRelationshipTable except uniqueKey and count.
        final HashMap<String, TableInfo.Column> _columnsUserRelationshipTable = new HashMap<String, TableInfo.Column>(22);
        _columnsUserRelationshipTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("friendGroupId", new TableInfo.Column("friendGroupId", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("friendGroupName", new TableInfo.Column("friendGroupName", "TEXT", false, 0));
        _columnsUserRelationshipTable.put("addType", new TableInfo.Column("addType", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("friendId", new TableInfo.Column("friendId", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("roleType", new TableInfo.Column("roleType", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("addWay", new TableInfo.Column("addWay", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsUserRelationshipTable.put("notice", new TableInfo.Column("notice", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("isRoaming", new TableInfo.Column("isRoaming", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("isTop", new TableInfo.Column("isTop", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("activityNoSeeHe", new TableInfo.Column("activityNoSeeHe", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("activityNoHeSee", new TableInfo.Column("activityNoHeSee", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("activityNoHeDiscuss", new TableInfo.Column("activityNoHeDiscuss", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("activityNoShowSubscribe", new TableInfo.Column("activityNoShowSubscribe", "INTEGER", true, 0));
        _columnsUserRelationshipTable.put("requestNote", new TableInfo.Column("requestNote", "TEXT", false, 0));
        _columnsUserRelationshipTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserRelationshipTable.put("code", new TableInfo.Column("code", "TEXT", true, 0));
        _columnsUserRelationshipTable.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsUserRelationshipTable.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserRelationshipTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserRelationshipTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserRelationshipTable = new TableInfo("UserRelationshipTable", _columnsUserRelationshipTable, _foreignKeysUserRelationshipTable, _indicesUserRelationshipTable);
        final TableInfo _existingUserRelationshipTable = TableInfo.read(_db, "UserRelationshipTable");
        if (! _infoUserRelationshipTable.equals(_existingUserRelationshipTable)) {
          throw new IllegalStateException("Migration didn't properly handle UserRelationshipTable(com.pelnono.user.db.table.UserRelationshipTable).\n"
                  + " Expected:\n" + _infoUserRelationshipTable + "\n"
                  + " Found:\n" + _existingUserRelationshipTable);
        }
        // FriendGroupTable check: three columns, id as the single key column.
        final HashMap<String, TableInfo.Column> _columnsFriendGroupTable = new HashMap<String, TableInfo.Column>(3);
        _columnsFriendGroupTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFriendGroupTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsFriendGroupTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendGroupTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriendGroupTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriendGroupTable = new TableInfo("FriendGroupTable", _columnsFriendGroupTable, _foreignKeysFriendGroupTable, _indicesFriendGroupTable);
        final TableInfo _existingFriendGroupTable = TableInfo.read(_db, "FriendGroupTable");
        if (! _infoFriendGroupTable.equals(_existingFriendGroupTable)) {
          throw new IllegalStateException("Migration didn't properly handle FriendGroupTable(com.pelnono.user.db.table.FriendGroupTable).\n"
                  + " Expected:\n" + _infoFriendGroupTable + "\n"
                  + " Found:\n" + _existingFriendGroupTable);
        }
      }
    }, "76964bc51e4028be86a51f839bb2fee5", "cd469b23fa5bf7765bbda11ddd04a755");
    // configuration.name is passed through unchanged. The factory decides where the file lives,
    // and a null name gives an in-memory database with the standard SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Observers registered on these table names are notified when writes touch them. A table missing
   * from this list would never trigger notifications.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "OtherRelationshipTable","UserRelationshipTable","FriendGroupTable");
  }

  /**
   * Deletes every row from the three tables but keeps their schema. The first call throws if made
   * on the main thread, unless the builder allowed main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together. If one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `OtherRelationshipTable`");
      _db.execSQL("DELETE FROM `UserRelationshipTable`");
      _db.execSQL("DELETE FROM `FriendGroupTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete. The full checkpoint copies write-ahead-log
      // pages into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller had an outer
      // transaction still open when this method began.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. Concurrent first callers wait on this instance's monitor, the
   * second null check stops a second DAO being built, and every caller gets the same object.
   */
  @Override
  public OtherRelationshipDao otherRelation() {
    if (_otherRelationshipDao != null) {
      return _otherRelationshipDao;
    } else {
      synchronized(this) {
        if(_otherRelationshipDao == null) {
          _otherRelationshipDao = new OtherRelationshipDao_Impl(this);
        }
        return _otherRelationshipDao;
      }
    }
  }

  /**
   * Same single-instance pattern for the UserRelationshipTable DAO. It shares the monitor with the
   * other getters, so their first calls wait on each other.
   */
  @Override
  public UserRelationshipDao userRelation() {
    if (_userRelationshipDao != null) {
      return _userRelationshipDao;
    } else {
      synchronized(this) {
        if(_userRelationshipDao == null) {
          _userRelationshipDao = new UserRelationshipDao_Impl(this);
        }
        return _userRelationshipDao;
      }
    }
  }

  /**
   * Same single-instance pattern for the friend group DAO, which is built with this database as
   * its only argument.
   */
  @Override
  public FriendGroupDao friendGroupDao() {
    if (_friendGroupDao != null) {
      return _friendGroupDao;
    } else {
      synchronized(this) {
        if(_friendGroupDao == null) {
          _friendGroupDao = new FriendGroupDao_Impl(this);
        }
        return _friendGroupDao;
      }
    }
  }
}

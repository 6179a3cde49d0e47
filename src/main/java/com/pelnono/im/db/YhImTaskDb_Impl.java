/*
 * Opens the app's SQLite database with three tables (yhTask, imLogs, cipher) and hands out one
 * data-access object per table. createOpenHelper wires a RoomOpenHelper callback into the
 * configured SQLite factory. On a fresh file that callback runs createAllTables; on every open it
 * checks the on-disk schema with onValidateSchema, then onOpen stores the database and starts the
 * invalidation tracker. The three DAO accessors create their object lazily under a lock on this
 * instance, and after that they return the same instance.
 */
package com.pelnono.im.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.im.db.dao.CipherDao;
import com.pelnono.im.db.dao.CipherDao_Impl;
import com.pelnono.im.db.dao.ImLogDao;
import com.pelnono.im.db.dao.ImLogDao_Impl;
import com.pelnono.im.db.dao.YhTaskDao;
import com.pelnono.im.db.dao.YhTaskDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"all", "unchecked"})
public final class YhImTaskDb_Impl extends YhImTaskDb {
  // Volatile so that a DAO published inside the synchronized block is fully visible to threads
  // that take the unlocked fast path in the accessor; stays null until the first call.
  private volatile YhTaskDao _yhTaskDao;

  private volatile ImLogDao _imLogDao;

  private volatile CipherDao _cipherDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The first hash string passed at the end of this
    // constructor is the same one that createAllTables writes into room_master_table, which lets
    // the helper match the stored file to this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets creation run against a file that already holds some of these tables
        // without failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `yhTask` (`_id` INTEGER, `_order` INTEGER NOT NULL, `data` TEXT NOT NULL DEFAULT '_data', `status` INTEGER DEFAULT _status, `retryCount` INTEGER NOT NULL, `isLastOffLineMessage` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `imLogs` (`cmd` INTEGER NOT NULL, `len` INTEGER NOT NULL, `status` INTEGER NOT NULL, `fromId` INTEGER NOT NULL, `toIds` TEXT NOT NULL, `encryKey` TEXT, `filterIds` TEXT NOT NULL, `toId` INTEGER NOT NULL, `uk` INTEGER NOT NULL, `map` TEXT NOT NULL, `foot` INTEGER NOT NULL, `type` INTEGER NOT NULL, `offline` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `body` BLOB)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cipher` (`chatId` INTEGER NOT NULL, `encryKey` TEXT NOT NULL, PRIMARY KEY(`chatId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps room_master_table at a single row, so repeated
        // creation overwrites the hash instead of adding another row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8aa7206cac1caefe6b7df9f7fc9189ec')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Tables are dropped first, so registered callbacks are told of the destructive migration
        // only once the old data is gone.
        _db.execSQL("DROP TABLE IF EXISTS `yhTask`");
        _db.execSQL("DROP TABLE IF EXISTS `imLogs`");
        _db.execSQL("DROP TABLE IF EXISTS `cipher`");
        // mCallbacks is null when no callbacks were registered, and the null check skips
        // notification in that case; otherwise callbacks run in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before any callback runs, so both
        // see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step touches the schema, clearing SQLite triggers so that
        // migrations can alter tables freely.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables in the order yhTask, imLogs, cipher, and returns a failure at the first
      // mismatch, with the expected and found layouts in its message. Only when all three match
      // exactly does it report success.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsYhTask = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, type, not-null, primary-key position and default. Here _id is
        // nullable and is key column 1, while _order on the next line is NOT NULL with position 0,
        // meaning not part of the key.
        _columnsYhTask.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYhTask.put("_order", new TableInfo.Column("_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as the literal SQL text '_data', quotes included, so it must
        // match the CREATE TABLE text exactly for equals to pass.
        _columnsYhTask.put("data", new TableInfo.Column("data", "TEXT", true, 0, "'_data'", TableInfo.CREATED_FROM_ENTITY));
        _columnsYhTask.put("status", new TableInfo.Column("status", "INTEGER", false, 0, "_status", TableInfo.CREATED_FROM_ENTITY));
        _columnsYhTask.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYhTask.put("isLastOffLineMessage", new TableInfo.Column("isLastOffLineMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean that an existing table carrying any extra index or
        // foreign key will fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysYhTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesYhTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoYhTask = new TableInfo("yhTask", _columnsYhTask, _foreignKeysYhTask, _indicesYhTask);
        // TableInfo.read pulls the live column, key and index layout from the open database for
        // comparison.
        final TableInfo _existingYhTask = TableInfo.read(_db, "yhTask");
        if (!_infoYhTask.equals(_existingYhTask)) {
          // Names the table and its entity class so that a failed open points directly at the
          // class whose fields disagree with the file.
          return new RoomOpenHelper.ValidationResult(false, "yhTask(com.pelnono.im.db.entity.YhTask).\n"
                  + " Expected:\n" + _infoYhTask + "\n"
                  + " Found:\n" + _existingYhTask);
        }
        final HashMap<String, TableInfo.Column> _columnsImLogs = new HashMap<String, TableInfo.Column>(15);
        _columnsImLogs.put("cmd", new TableInfo.Column("cmd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("len", new TableInfo.Column("len", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("fromId", new TableInfo.Column("fromId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("toIds", new TableInfo.Column("toIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("encryKey", new TableInfo.Column("encryKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("filterIds", new TableInfo.Column("filterIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("toId", new TableInfo.Column("toId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("uk", new TableInfo.Column("uk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("map", new TableInfo.Column("map", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("foot", new TableInfo.Column("foot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("offline", new TableInfo.Column("offline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the only primary-key column (position 1) and is NOT NULL, matching the
        // AUTOINCREMENT key in the imLogs CREATE statement.
        _columnsImLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("body", new TableInfo.Column("body", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImLogs = new TableInfo("imLogs", _columnsImLogs, _foreignKeysImLogs, _indicesImLogs);
        final TableInfo _existingImLogs = TableInfo.read(_db, "imLogs");
        if (!_infoImLogs.equals(_existingImLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "imLogs(com.pelnono.im.protocol.Packet).\n"
                  + " Expected:\n" + _infoImLogs + "\n"
                  + " Found:\n" + _existingImLogs);
        }
        final HashMap<String, TableInfo.Column> _columnsCipher = new HashMap<String, TableInfo.Column>(2);
        // chatId is the single key column, so each chat holds at most one cipher row.
        _columnsCipher.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCipher.put("encryKey", new TableInfo.Column("encryKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCipher = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCipher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCipher = new TableInfo("cipher", _columnsCipher, _foreignKeysCipher, _indicesCipher);
        final TableInfo _existingCipher = TableInfo.read(_db, "cipher");
        if (!_infoCipher.equals(_existingCipher)) {
          return new RoomOpenHelper.ValidationResult(false, "cipher(com.pelnono.im.db.entity.CipherTable).\n"
                  + " Expected:\n" + _infoCipher + "\n"
                  + " Found:\n" + _existingCipher);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8aa7206cac1caefe6b7df9f7fc9189ec", "08283401bfcf9e205652195aa6384fa5");
    // Combines the app context, the database file name and the callback above; the factory
    // supplied in the configuration then builds the concrete helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so the tracker watches only the three listed tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "yhTask","imLogs","cipher");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because deleting and vacuuming block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs share one transaction. If one throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `yhTask`");
      _db.execSQL("DELETE FROM `imLogs`");
      _db.execSQL("DELETE FROM `cipher`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after the transaction ends. It forces a full WAL checkpoint, then runs
      // VACUUM only if no outer transaction is still open, since SQLite rejects VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so that missing
    // converters can be detected at build time.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(YhTaskDao.class, YhTaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImLogDao.class, ImLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CipherDao.class, CipherDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public YhTaskDao taskDb() {
    // Double-checked lazy init: the unlocked read covers the common case, and the recheck inside
    // the lock stops two racing threads from each creating a DAO.
    if (_yhTaskDao != null) {
      return _yhTaskDao;
    } else {
      synchronized(this) {
        if(_yhTaskDao == null) {
          _yhTaskDao = new YhTaskDao_Impl(this);
        }
        return _yhTaskDao;
      }
    }
  }

  @Override
  public ImLogDao imLogDao() {
    // Same lazy, lock-guarded creation as taskDb, applied to the imLogs DAO.
    if (_imLogDao != null) {
      return _imLogDao;
    } else {
      synchronized(this) {
        if(_imLogDao == null) {
          _imLogDao = new ImLogDao_Impl(this);
        }
        return _imLogDao;
      }
    }
  }

  @Override
  public CipherDao cipherDao() {
    // Same lazy, lock-guarded creation as taskDb, applied to the cipher DAO.
    if (_cipherDao != null) {
      return _cipherDao;
    } else {
      synchronized(this) {
        if(_cipherDao == null) {
          _cipherDao = new CipherDao_Impl(this);
        }
        return _cipherDao;
      }
    }
  }
}

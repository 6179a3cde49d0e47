/*
 * Implements the Room database for two tables: download records, and a table that maps file path
 * ids to local paths. createOpenHelper builds the SQLite open helper. Its delegate creates the
 * tables, drops them when Room requires it, and compares the schema it finds against the expected
 * columns after a migration. On each open it records the database and starts invalidation tracking
 * before running the registered callbacks. clearAllTables empties both tables in one transaction,
 * then checkpoints and vacuums. downLoadFileDao lazily builds a single DAO instance bound to this
 * database and returns that one instance on every call.
 */
package com.pelnono.componet_transfer.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.componet_transfer.db.dao.DownLoadFileDao;
import com.pelnono.componet_transfer.db.dao.DownLoadFileDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The table names below appear in four places: the invalidation tracker, the create statements,
 * the drop statements and validateMigration. Renaming a table means changing all four.
 */
public final class TransferDb_Impl extends TransferDb {
  /**
   * Volatile, so the unlocked read in downLoadFileDao sees a fully built instance that another
   * thread wrote inside the lock.
   */
  private volatile DownLoadFileDao _downLoadFileDao;

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the deletes, checkpoint and VACUUM below block
    // on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure in the second also undoes the first. The
      // endTransaction in finally commits only if setTransactionSuccessful was reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `downloadTable`");
      _db.execSQL("DELETE FROM `downLoadedFilesTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This sits in finally, so it runs even when a delete threw. The full checkpoint writes
      // logged pages back before VACUUM. The cursor is closed at once because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is therefore skipped when an outer transaction
      // is still open, for example when this method was called inside another transaction and
      // endTransaction closed only the nested level.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers get change notices only for these two names, which must match the table names used
    // in the SQL below.
    return new InvalidationTracker(this, "downloadTable","downLoadedFilesTable");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. Of the two strings passed after the delegate, the first must stay
    // identical to the value that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each NOT NULL here must match a true notNull flag in validateMigration, and downId is
        // the only primary key, so the two definitions must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloadTable` (`downId` INTEGER NOT NULL, `hashId` TEXT, `downLoadFilePath` TEXT, `downLoadPathSuffix` TEXT, `saveCachePath` TEXT, `savePath` TEXT, `fileName` TEXT, `readLength` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `downState` INTEGER NOT NULL, `addTime` INTEGER NOT NULL, `spaceType` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `mime` TEXT, `mimeType` INTEGER NOT NULL, `isShowLog` INTEGER NOT NULL, `isShowDownSpeed` INTEGER NOT NULL, `auditResult` TEXT NOT NULL, `downLoadType` INTEGER NOT NULL, PRIMARY KEY(`downId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downLoadedFilesTable` (`filePathId` TEXT NOT NULL, `localPath` TEXT, PRIMARY KEY(`filePathId`))");
        // room_master_table keeps a single row with id 42. INSERT OR REPLACE keeps it at one row
        // when creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"59983b53e8cffb18d9e93c061ff39ab6\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two app tables and leaves room_master_table in place; the INSERT OR
        // REPLACE in createAllTables later overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `downloadTable`");
        _db.execSQL("DROP TABLE IF EXISTS `downLoadedFilesTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the null check comes before the
        // indexed loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so that invalidation tracking and the callbacks can already use
        // the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives the name, the type, the notNull flag and the primary key position: 1
        // for downId and 0 for the rest. The 19 entries mirror the 19 columns in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsDownloadTable = new HashMap<String, TableInfo.Column>(19);
        _columnsDownloadTable.put("downId", new TableInfo.Column("downId", "INTEGER", true, 1));
        _columnsDownloadTable.put("hashId", new TableInfo.Column("hashId", "TEXT", false, 0));
        _columnsDownloadTable.put("downLoadFilePath", new TableInfo.Column("downLoadFilePath", "TEXT", false, 0));
        _columnsDownloadTable.put("downLoadPathSuffix", new TableInfo.Column("downLoadPathSuffix", "TEXT", false, 0));
        _columnsDownloadTable.put("saveCachePath", new TableInfo.Column("saveCachePath", "TEXT", false, 0));
        _columnsDownloadTable.put("savePath", new TableInfo.Column("savePath", "TEXT", false, 0));
        _columnsDownloadTable.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsDownloadTable.put("readLength", new TableInfo.Column("readLength", "INTEGER", true, 0));
        _columnsDownloadTable.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0));
        _columnsDownloadTable.put("downState", new TableInfo.Column("downState", "INTEGER", true, 0));
        _columnsDownloadTable.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0));
        _columnsDownloadTable.put("spaceType", new TableInfo.Column("spaceType", "INTEGER", true, 0));
        _columnsDownloadTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsDownloadTable.put("mime", new TableInfo.Column("mime", "TEXT", false, 0));
        _columnsDownloadTable.put("mimeType", new TableInfo.Column("mimeType", "INTEGER", true, 0));
        _columnsDownloadTable.put("isShowLog", new TableInfo.Column("isShowLog", "INTEGER", true, 0));
        _columnsDownloadTable.put("isShowDownSpeed", new TableInfo.Column("isShowDownSpeed", "INTEGER", true, 0));
        _columnsDownloadTable.put("auditResult", new TableInfo.Column("auditResult", "TEXT", true, 0));
        _columnsDownloadTable.put("downLoadType", new TableInfo.Column("downLoadType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadTable = new TableInfo("downloadTable", _columnsDownloadTable, _foreignKeysDownloadTable, _indicesDownloadTable);
        // Reads the live table. Any difference in a column's name, type, nullability or key
        // position, or any extra or missing column, makes the equals check fail.
        final TableInfo _existingDownloadTable = TableInfo.read(_db, "downloadTable");
        if (! _infoDownloadTable.equals(_existingDownloadTable)) {
          // Failing here stops the app from running against a table that the DAO's queries don't
          // expect. The message prints both schemas so they can be compared.
          throw new IllegalStateException("Migration didn't properly handle downloadTable(com.pelnono.componet_transfer.db.table.DownLoadFileTable).\n"
                  + " Expected:\n" + _infoDownloadTable + "\n"
                  + " Found:\n" + _existingDownloadTable);
        }
        final HashMap<String, TableInfo.Column> _columnsDownLoadedFilesTable = new HashMap<String, TableInfo.Column>(2);
        // filePathId is the text primary key, so each path id maps to at most one localPath.
        _columnsDownLoadedFilesTable.put("filePathId", new TableInfo.Column("filePathId", "TEXT", true, 1));
        _columnsDownLoadedFilesTable.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownLoadedFilesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownLoadedFilesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownLoadedFilesTable = new TableInfo("downLoadedFilesTable", _columnsDownLoadedFilesTable, _foreignKeysDownLoadedFilesTable, _indicesDownLoadedFilesTable);
        final TableInfo _existingDownLoadedFilesTable = TableInfo.read(_db, "downLoadedFilesTable");
        if (! _infoDownLoadedFilesTable.equals(_existingDownLoadedFilesTable)) {
          throw new IllegalStateException("Migration didn't properly handle downLoadedFilesTable(com.pelnono.componet_transfer.db.table.DownLoadedFilesTable).\n"
                  + " Expected:\n" + _infoDownLoadedFilesTable + "\n"
                  + " Found:\n" + _existingDownLoadedFilesTable);
        }
      }
    }, "59983b53e8cffb18d9e93c061ff39ab6", "33ffbc955a3c17165e98b990a17fc836");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory from the configuration chooses the concrete helper. The only settings
    // passed on are the database name and the callback built above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public DownLoadFileDao downLoadFileDao() {
    // Double-checked locking. The fast path skips the lock once the field is set. The second null
    // check inside the lock stops two racing threads from each building a DAO.
    if (_downLoadFileDao != null) {
      return _downLoadFileDao;
    } else {
      synchronized(this) {
        if(_downLoadFileDao == null) {
          _downLoadFileDao = new DownLoadFileDao_Impl(this);
        }
        return _downLoadFileDao;
      }
    }
  }
}

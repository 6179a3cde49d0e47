/*
 * Builds and opens the SQLite store behind `IllegalDb`, which holds the single table
 * `illegalTable`, keyed by `md5`. `createOpenHelper` gives Room's open helper a delegate at schema
 * version 1 plus two identity strings. Room calls `createAllTables` on a new file and
 * `validateMigration` to compare the table on disk with the expected columns. It calls `onOpen` to
 * keep the database and start change tracking. `clearAllTables` empties the table, and
 * `getIllegalDao` creates the one DAO that works over this database on first request.
 */
package com.pelnono.audit.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.audit.db.dao.IllegalTableDao;
import com.pelnono.audit.db.dao.IllegalTableDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class IllegalDb_Impl extends IllegalDb {
  /**
   * This is volatile so that the unlocked first read in `getIllegalDao` sees a DAO fully built by
   * another thread.
   */
  private volatile IllegalTableDao _illegalTableDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The first string after the delegate is the same value that
    // `createAllTables` writes into `room_master_table`, which lets Room compare the stored schema
    // identity with this code's.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // `md5` is the primary key, and `localPath` and `httpPath` are the only nullable columns.
        // Booleans are stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `illegalTable` (`md5` TEXT NOT NULL, `auditResult` TEXT NOT NULL, `isPost` INTEGER NOT NULL, `isComeToGetIt` INTEGER NOT NULL, `isFinish` INTEGER NOT NULL, `localPath` TEXT, `httpPath` TEXT, `isNeedCallBack` INTEGER NOT NULL, `mimeType` INTEGER NOT NULL, PRIMARY KEY(`md5`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity, and INSERT OR REPLACE keeps that a single row however
        // often it runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ad2d240488fb066008d76bce81dd41f0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only `illegalTable` is dropped; `room_master_table` stays.
        _db.execSQL("DROP TABLE IF EXISTS `illegalTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // `mCallbacks` is null when no callbacks were registered, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // `mDatabase` is assigned before the tracker is set up and the callbacks run, so both see
        // the opened database.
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
        // In each `Column`, the third argument is NOT NULL and the last is the position in the
        // primary key: 1 for `md5` and 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsIllegalTable = new HashMap<String, TableInfo.Column>(9);
        _columnsIllegalTable.put("md5", new TableInfo.Column("md5", "TEXT", true, 1));
        _columnsIllegalTable.put("auditResult", new TableInfo.Column("auditResult", "TEXT", true, 0));
        _columnsIllegalTable.put("isPost", new TableInfo.Column("isPost", "INTEGER", true, 0));
        _columnsIllegalTable.put("isComeToGetIt", new TableInfo.Column("isComeToGetIt", "INTEGER", true, 0));
        _columnsIllegalTable.put("isFinish", new TableInfo.Column("isFinish", "INTEGER", true, 0));
        _columnsIllegalTable.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0));
        _columnsIllegalTable.put("httpPath", new TableInfo.Column("httpPath", "TEXT", false, 0));
        _columnsIllegalTable.put("isNeedCallBack", new TableInfo.Column("isNeedCallBack", "INTEGER", true, 0));
        _columnsIllegalTable.put("mimeType", new TableInfo.Column("mimeType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIllegalTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIllegalTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIllegalTable = new TableInfo("illegalTable", _columnsIllegalTable, _foreignKeysIllegalTable, _indicesIllegalTable);
        final TableInfo _existingIllegalTable = TableInfo.read(_db, "illegalTable");
        // Any difference in a column's name, type, nullability or key position throws here, so a
        // schema change needs a migration that produces exactly this table.
        if (! _infoIllegalTable.equals(_existingIllegalTable)) {
          throw new IllegalStateException("Migration didn't properly handle illegalTable(com.pelnono.audit.db.table.IllegalTable).\n"
                  + " Expected:\n" + _infoIllegalTable + "\n"
                  + " Found:\n" + _existingIllegalTable);
        }
      }
    }, "ad2d240488fb066008d76bce81dd41f0", "6c41de69b47a0d5427ed77ac06f3213d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are told of changes to `illegalTable` only.
    return new InvalidationTracker(this, "illegalTable");
  }

  @Override
  public void clearAllTables() {
    // Room throws here if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `illegalTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in `finally`, so the checkpoint happens even when the delete failed. VACUUM is
      // skipped while an outer transaction is still open, because SQLite refuses VACUUM inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public IllegalTableDao getIllegalDao() {
    // This is double-checked locking: the fast path reads the volatile field without locking, and
    // the synchronized block re-checks so that only one DAO is ever created.
    if (_illegalTableDao != null) {
      return _illegalTableDao;
    } else {
      synchronized(this) {
        if(_illegalTableDao == null) {
          _illegalTableDao = new IllegalTableDaoImpl(this);
        }
        return _illegalTableDao;
      }
    }
  }
}

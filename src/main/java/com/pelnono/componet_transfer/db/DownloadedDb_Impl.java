/*
 * Room database implementation with one table, downLoadedFilesTable, keyed by a non-null
 * filePathId and holding a nullable localPath. createOpenHelper builds a RoomOpenHelper delegate
 * that creates, drops and validates that schema at version 1. On open, that delegate stores the
 * database and starts the invalidation tracker built by createInvalidationTracker. clearAllTables
 * empties the table off the main thread, and downLoadedFilesDao lazily builds one shared DAO bound
 * to this instance.
 */
package com.pelnono.componet_transfer.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.componet_transfer.db.dao.DownLoadedFilesDao;
import com.pelnono.componet_transfer.db.dao.DownLoadedFilesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class DownloadedDb_Impl extends DownloadedDb {
    /**
     * Created on first request; volatile so the unlocked read in downLoadedFilesDao sees a fully
     * constructed instance.
     */
    private volatile DownLoadedFilesDao _downLoadedFilesDao;

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread, since the delete, checkpoint and VACUUM below block
        // on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside Room's transaction so it commits or rolls back as one step;
            // endTransaction in finally closes the transaction even if execSQL throws.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `downLoadedFilesTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint copies logged pages into the main file before VACUUM rebuilds
            // it to release space; SQLite refuses VACUUM inside an open transaction, so it is
            // skipped while an outer transaction is still active.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers are only notified about tables listed here, so any new table has to be added
        // to this list.
        return new InvalidationTracker(this, "downLoadedFilesTable");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; the two strings passed after the delegate are the identity hash and
        // the legacy hash that RoomOpenHelper checks on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `downLoadedFilesTable` (`filePathId` TEXT NOT NULL, `localPath` TEXT, PRIMARY KEY(`filePathId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash under the fixed row id 42; it has to stay equal to the
                // first hash passed to RoomOpenHelper, or opening fails the identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4661ff432c4c7db4cb98cd925ae6754c\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `downLoadedFilesTable`");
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
                // mDatabase is set before the tracker is initialized, so the tracker and the
                // callbacks after it work with this open database.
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
                final HashMap<String, TableInfo.Column> _columnsDownLoadedFilesTable = new HashMap<String, TableInfo.Column>(2);
                // Column arguments are name, type, not-null and primary-key position: filePathId
                // is the non-null key at position 1, while localPath is nullable and outside the
                // key (position 0).
                _columnsDownLoadedFilesTable.put("filePathId", new TableInfo.Column("filePathId", "TEXT", true, 1));
                _columnsDownLoadedFilesTable.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDownLoadedFilesTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDownLoadedFilesTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDownLoadedFilesTable = new TableInfo("downLoadedFilesTable", _columnsDownLoadedFilesTable, _foreignKeysDownLoadedFilesTable, _indicesDownLoadedFilesTable);
                // Reads the table's actual columns, foreign keys and indices; any difference from
                // the expected TableInfo, including a missing table, throws with both
                // descriptions.
                final TableInfo _existingDownLoadedFilesTable = TableInfo.read(_db, "downLoadedFilesTable");
                if (!_infoDownLoadedFilesTable.equals(_existingDownLoadedFilesTable)) {
                    throw new IllegalStateException("Migration didn't properly handle downLoadedFilesTable(com.pelnono.componet_transfer.db.table.DownLoadedFilesTable).\n"
                            + " Expected:\n" + _infoDownLoadedFilesTable + "\n"
                            + " Found:\n" + _existingDownLoadedFilesTable);
                }
            }
        }, "4661ff432c4c7db4cb98cd925ae6754c", "faa11016ce968f0468a4214a3f92053c");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration supplies the concrete helper; nothing is opened at
        // this point.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public DownLoadedFilesDao downLoadedFilesDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // null check inside the lock stops concurrent first calls from building two instances.
        if (_downLoadedFilesDao != null) {
            return _downLoadedFilesDao;
        } else {
            synchronized (this) {
                if (_downLoadedFilesDao == null) {
                    _downLoadedFilesDao = new DownLoadedFilesDao_Impl(this);
                }
                return _downLoadedFilesDao;
            }
        }
    }
}

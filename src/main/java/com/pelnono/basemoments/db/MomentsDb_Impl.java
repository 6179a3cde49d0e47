package com.pelnono.basemoments.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.basemoments.db.dao.ListDao;
import com.pelnono.basemoments.db.dao.ListDao_Impl;
import com.pelnono.basemoments.db.dao.DynamicDao;
import com.pelnono.basemoments.db.dao.DynamicDao_Impl;
import com.pelnono.basemoments.db.dao.DiscussDao;
import com.pelnono.basemoments.db.dao.DiscussDao_Impl;
import com.pelnono.basemoments.db.dao.DyListDao;
import com.pelnono.basemoments.db.dao.DyListDao_Impl;
import com.pelnono.basemoments.db.dao.SubMsgDao;
import com.pelnono.basemoments.db.dao.SubMsgDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database implementation of MomentsDb: the moments being published, their media files,
 * comments and sub-messages.
 */
public final class MomentsDb_Impl extends MomentsDb {
    private volatile ListDao _listDao;
    private volatile DynamicDao _dynamicDao;
    private volatile DiscussDao _discussDao;
    private volatile DyListDao _dylistDao;
    private volatile SubMsgDao _subMsgDao;

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `UploadDyTable`");
            _db.execSQL("DELETE FROM `ContentModel`");
            _db.execSQL("DELETE FROM `DiscussModel`");
            _db.execSQL("DELETE FROM `MomentSubMsgTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "UploadDyTable", "ContentModel", "DiscussModel", "MomentSubMsgTable");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadDyTable` (`id` INTEGER NOT NULL, `dtId` TEXT, `moduleId` TEXT, `filePath` TEXT, `fileType` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `size` INTEGER NOT NULL, `uploadLength` INTEGER NOT NULL, `mimeType` TEXT, `fileName` TEXT, `trackId` INTEGER NOT NULL, `uploadState` INTEGER NOT NULL, `md5` TEXT, `auditResult` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ContentModel` (`effectiveTime` INTEGER NOT NULL, `title` TEXT, `contents` TEXT, `labels` TEXT, `remark` TEXT, `dynamicNo` TEXT NOT NULL, `userId` INTEGER NOT NULL, `authList` TEXT, `noSee` TEXT, `calendarPlanSessions` TEXT, `setNotice` INTEGER, `groupId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER, `createTime` INTEGER NOT NULL, `aType` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `currentSize` INTEGER NOT NULL, PRIMARY KEY(`dynamicNo`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DiscussModel` (`discussId` TEXT NOT NULL, `userId` INTEGER, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `dynamicNo` TEXT, `content` TEXT, `replyUserId` INTEGER NOT NULL, `power` INTEGER NOT NULL, `parUserId` INTEGER, `remark` TEXT, `releaseId` INTEGER, `type` INTEGER NOT NULL, `code` INTEGER NOT NULL, `read` INTEGER NOT NULL, `serverTime` INTEGER NOT NULL, PRIMARY KEY(`discussId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MomentSubMsgTable` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"41289cb4afa9ef780a6e286bba1e4030\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `UploadDyTable`");
                _db.execSQL("DROP TABLE IF EXISTS `ContentModel`");
                _db.execSQL("DROP TABLE IF EXISTS `DiscussModel`");
                _db.execSQL("DROP TABLE IF EXISTS `MomentSubMsgTable`");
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
                final HashMap<String, TableInfo.Column> _columnsUploadDyTable = new HashMap<String, TableInfo.Column>(16);
                _columnsUploadDyTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsUploadDyTable.put("dtId", new TableInfo.Column("dtId", "TEXT", false, 0));
                _columnsUploadDyTable.put("moduleId", new TableInfo.Column("moduleId", "TEXT", false, 0));
                _columnsUploadDyTable.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
                _columnsUploadDyTable.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0));
                _columnsUploadDyTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
                _columnsUploadDyTable.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
                _columnsUploadDyTable.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
                _columnsUploadDyTable.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
                _columnsUploadDyTable.put("uploadLength", new TableInfo.Column("uploadLength", "INTEGER", true, 0));
                _columnsUploadDyTable.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0));
                _columnsUploadDyTable.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
                _columnsUploadDyTable.put("trackId", new TableInfo.Column("trackId", "INTEGER", true, 0));
                _columnsUploadDyTable.put("uploadState", new TableInfo.Column("uploadState", "INTEGER", true, 0));
                _columnsUploadDyTable.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
                _columnsUploadDyTable.put("auditResult", new TableInfo.Column("auditResult", "TEXT", false, 0));
                final TableInfo _infoUploadDyTable = new TableInfo("UploadDyTable", _columnsUploadDyTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingUploadDyTable = TableInfo.read(_db, "UploadDyTable");
                if (!_infoUploadDyTable.equals(_existingUploadDyTable)) {
                    throw new IllegalStateException("Migration didn't properly handle UploadDyTable(com.pelnono.basemoments.db.table.UploadDyTable).\n"
                            + " Expected:\n" + _infoUploadDyTable + "\n"
                            + " Found:\n" + _existingUploadDyTable);
                }
                final HashMap<String, TableInfo.Column> _columnsContentModel = new HashMap<String, TableInfo.Column>(18);
                _columnsContentModel.put("effectiveTime", new TableInfo.Column("effectiveTime", "INTEGER", true, 0));
                _columnsContentModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsContentModel.put("contents", new TableInfo.Column("contents", "TEXT", false, 0));
                _columnsContentModel.put("labels", new TableInfo.Column("labels", "TEXT", false, 0));
                _columnsContentModel.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
                _columnsContentModel.put("dynamicNo", new TableInfo.Column("dynamicNo", "TEXT", true, 1));
                _columnsContentModel.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
                _columnsContentModel.put("authList", new TableInfo.Column("authList", "TEXT", false, 0));
                _columnsContentModel.put("noSee", new TableInfo.Column("noSee", "TEXT", false, 0));
                _columnsContentModel.put("calendarPlanSessions", new TableInfo.Column("calendarPlanSessions", "TEXT", false, 0));
                _columnsContentModel.put("setNotice", new TableInfo.Column("setNotice", "INTEGER", false, 0));
                _columnsContentModel.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0));
                _columnsContentModel.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsContentModel.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
                _columnsContentModel.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
                _columnsContentModel.put("aType", new TableInfo.Column("aType", "INTEGER", true, 0));
                _columnsContentModel.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0));
                _columnsContentModel.put("currentSize", new TableInfo.Column("currentSize", "INTEGER", true, 0));
                final TableInfo _infoContentModel = new TableInfo("ContentModel", _columnsContentModel, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingContentModel = TableInfo.read(_db, "ContentModel");
                if (!_infoContentModel.equals(_existingContentModel)) {
                    throw new IllegalStateException("Migration didn't properly handle ContentModel(com.pelnono.basemoments.db.table.ContentModel).\n"
                            + " Expected:\n" + _infoContentModel + "\n"
                            + " Found:\n" + _existingContentModel);
                }
                final HashMap<String, TableInfo.Column> _columnsDiscussModel = new HashMap<String, TableInfo.Column>(16);
                _columnsDiscussModel.put("discussId", new TableInfo.Column("discussId", "TEXT", true, 1));
                _columnsDiscussModel.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
                _columnsDiscussModel.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
                _columnsDiscussModel.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsDiscussModel.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
                _columnsDiscussModel.put("dynamicNo", new TableInfo.Column("dynamicNo", "TEXT", false, 0));
                _columnsDiscussModel.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsDiscussModel.put("replyUserId", new TableInfo.Column("replyUserId", "INTEGER", true, 0));
                _columnsDiscussModel.put("power", new TableInfo.Column("power", "INTEGER", true, 0));
                _columnsDiscussModel.put("parUserId", new TableInfo.Column("parUserId", "INTEGER", false, 0));
                _columnsDiscussModel.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
                _columnsDiscussModel.put("releaseId", new TableInfo.Column("releaseId", "INTEGER", false, 0));
                _columnsDiscussModel.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsDiscussModel.put("code", new TableInfo.Column("code", "INTEGER", true, 0));
                _columnsDiscussModel.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
                _columnsDiscussModel.put("serverTime", new TableInfo.Column("serverTime", "INTEGER", true, 0));
                final TableInfo _infoDiscussModel = new TableInfo("DiscussModel", _columnsDiscussModel, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingDiscussModel = TableInfo.read(_db, "DiscussModel");
                if (!_infoDiscussModel.equals(_existingDiscussModel)) {
                    throw new IllegalStateException("Migration didn't properly handle DiscussModel(com.pelnono.basemoments.db.table.DiscussModel).\n"
                            + " Expected:\n" + _infoDiscussModel + "\n"
                            + " Found:\n" + _existingDiscussModel);
                }
                final HashMap<String, TableInfo.Column> _columnsMomentSubMsgTable = new HashMap<String, TableInfo.Column>(1);
                _columnsMomentSubMsgTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                final TableInfo _infoMomentSubMsgTable = new TableInfo("MomentSubMsgTable", _columnsMomentSubMsgTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingMomentSubMsgTable = TableInfo.read(_db, "MomentSubMsgTable");
                if (!_infoMomentSubMsgTable.equals(_existingMomentSubMsgTable)) {
                    throw new IllegalStateException("Migration didn't properly handle MomentSubMsgTable(com.pelnono.basemoments.db.table.MomentSubMsgTable).\n"
                            + " Expected:\n" + _infoMomentSubMsgTable + "\n"
                            + " Found:\n" + _existingMomentSubMsgTable);
                }
            }
        }, "41289cb4afa9ef780a6e286bba1e4030", "995db7975f14ff89d3696937e3cd0204");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public ListDao listDao() {
        if (_listDao != null) {
            return _listDao;
        } else {
            synchronized (this) {
                if (_listDao == null) {
                    _listDao = new ListDao_Impl(this);
                }
                return _listDao;
            }
        }
    }

    @Override
    public DynamicDao dynamicDao() {
        if (_dynamicDao != null) {
            return _dynamicDao;
        } else {
            synchronized (this) {
                if (_dynamicDao == null) {
                    _dynamicDao = new DynamicDao_Impl(this);
                }
                return _dynamicDao;
            }
        }
    }

    @Override
    public DiscussDao discussDao() {
        if (_discussDao != null) {
            return _discussDao;
        } else {
            synchronized (this) {
                if (_discussDao == null) {
                    _discussDao = new DiscussDao_Impl(this);
                }
                return _discussDao;
            }
        }
    }

    @Override
    public DyListDao dylistDao() {
        if (_dylistDao != null) {
            return _dylistDao;
        } else {
            synchronized (this) {
                if (_dylistDao == null) {
                    _dylistDao = new DyListDao_Impl(this);
                }
                return _dylistDao;
            }
        }
    }

    @Override
    public SubMsgDao subMsgDao() {
        if (_subMsgDao != null) {
            return _subMsgDao;
        } else {
            synchronized (this) {
                if (_subMsgDao == null) {
                    _subMsgDao = new SubMsgDao_Impl(this);
                }
                return _subMsgDao;
            }
        }
    }
}

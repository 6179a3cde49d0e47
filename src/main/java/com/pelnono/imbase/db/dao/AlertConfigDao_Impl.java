/*
 * Stores and reads the per-user alert settings kept in the Room table alertConfig. The constructor
 * builds three statement adapters (insert-or-replace, delete by userId, and update-or-replace by
 * userId). Each adapter binds an AlertConfigTable's fields to numbered placeholders: list-like
 * fields pass through converter objects into strings, and booleans become 0 or 1. Every write
 * method wraps its adapter call in a transaction that is marked successful only when the call
 * returns without throwing. The single read method runs an unfiltered SELECT and maps just the
 * first row back through the converters' reverse methods, returning null when the table is empty.
 */
package com.pelnono.imbase.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.imbase.db.converter.AddWayConfigConverter;
import com.pelnono.imbase.db.converter.RemarkConverter;
import com.pelnono.imbase.db.converter.StickyConverter;
import com.pelnono.imbase.db.table.AlertConfigTable;
import com.pelnono.base.db.converter.LongArrayListConverter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AlertConfigDao_Impl implements AlertConfigDao {
    /**
     * Every adapter is created against this database, and all transactions and the query run on
     * it.
     */
    private final RoomDatabase __db;

    /**
     * Shared by saveOrInsert, saveOrInsertAll and the three insert overloads, so a change to its
     * SQL or binding affects all five.
     */
    private final EntityInsertionAdapter<AlertConfigTable> __insertionAdapterOfAlertConfigTable;

    private final EntityDeletionOrUpdateAdapter<AlertConfigTable> __deletionAdapterOfAlertConfigTable;

    private final EntityDeletionOrUpdateAdapter<AlertConfigTable> __updateAdapterOfAlertConfigTable;

    /**
     * Each converter instance is held for the life of this DAO and reused by the bind methods and
     * by the read path. stickyConverter encodes and decodes both StickyList and
     * UserDisturbConfigs.
     */
    private final AddWayConfigConverter addWayConfigConverter = new AddWayConfigConverter();

    private final LongArrayListConverter longArrayListConverter = new LongArrayListConverter();

    private final RemarkConverter remarkConverter = new RemarkConverter();

    private final StickyConverter stickyConverter = new StickyConverter();

    public AlertConfigDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAlertConfigTable = new EntityInsertionAdapter<AlertConfigTable>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a conflicting insert remove the existing row and write the new
                // one instead of failing. The column order here fixes placeholder positions 1 to
                // 12, which bind must follow exactly.
                return "INSERT OR REPLACE INTO `alertConfig`(`userId`,`AddWayConfig`,`CollectionList`,`NewAlert`,`ReceiveStranger`,`RemarkList`,`ShowDetails`,`SpaceConfig`,`StickyList`,`UserDisturbConfigs`,`VibrationAlert`,`VoiceAlert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlertConfigTable value) {
                // userId is bound as a primitive long, so this column never receives NULL from
                // this path.
                stmt.bindLong(1, value.getUserId());
                final String _tmp;
                _tmp = addWayConfigConverter.converter(value.getAddWayConfig());
                // A null converter result is stored as SQL NULL; on read, getString returns null
                // for that column and the null is handed back to revert.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = longArrayListConverter.serialize(value.getCollectionList());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                final int _tmp_2;
                // Booleans are stored as 1 or 0. The read path treats any nonzero value as true,
                // so a stored 1 comes back as true and 0 as false.
                _tmp_2 = value.getNewAlert() ? 1 : 0;
                stmt.bindLong(4, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getReceiveStranger() ? 1 : 0;
                stmt.bindLong(5, _tmp_3);
                final String _tmp_4;
                _tmp_4 = remarkConverter.converter(value.getRemarkList());
                if (_tmp_4 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_4);
                }
                final int _tmp_5;
                _tmp_5 = value.getShowDetails() ? 1 : 0;
                stmt.bindLong(7, _tmp_5);
                // SpaceConfig is already a String and is stored without any converter, with null
                // becoming SQL NULL.
                if (value.getSpaceConfig() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSpaceConfig());
                }
                final String _tmp_6;
                _tmp_6 = stickyConverter.converter(value.getStickyList());
                if (_tmp_6 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_6);
                }
                final String _tmp_7;
                // UserDisturbConfigs is encoded with stickyConverter rather than a converter of
                // its own, and getAlertConfigTable decodes it the same way.
                _tmp_7 = stickyConverter.converter(value.getUserDisturbConfigs());
                if (_tmp_7 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_7);
                }
                final int _tmp_8;
                _tmp_8 = value.getVibrationAlert() ? 1 : 0;
                stmt.bindLong(11, _tmp_8);
                final int _tmp_9;
                _tmp_9 = value.getVoiceAlert() ? 1 : 0;
                stmt.bindLong(12, _tmp_9);
            }
        };
        this.__deletionAdapterOfAlertConfigTable = new EntityDeletionOrUpdateAdapter<AlertConfigTable>(__db) {
            @Override
            public String createQuery() {
                // Only the userId of each object is bound, so its other fields are ignored. An
                // object whose userId matches no row deletes nothing and raises no error.
                return "DELETE FROM `alertConfig` WHERE `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlertConfigTable value) {
                stmt.bindLong(1, value.getUserId());
            }
        };
        this.__updateAdapterOfAlertConfigTable = new EntityDeletionOrUpdateAdapter<AlertConfigTable>(__db) {
            @Override
            public String createQuery() {
                // There are 13 placeholders: twelve SET values in the same order as the insert,
                // plus the WHERE key at position 13.
                return "UPDATE OR REPLACE `alertConfig` SET `userId` = ?,`AddWayConfig` = ?,`CollectionList` = ?,`NewAlert` = ?,`ReceiveStranger` = ?,`RemarkList` = ?,`ShowDetails` = ?,`SpaceConfig` = ?,`StickyList` = ?,`UserDisturbConfigs` = ?,`VibrationAlert` = ?,`VoiceAlert` = ? WHERE `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlertConfigTable value) {
                // Positions 1 to 12 are bound exactly as in the insertion adapter, so the two bind
                // methods must be changed together.
                stmt.bindLong(1, value.getUserId());
                final String _tmp;
                _tmp = addWayConfigConverter.converter(value.getAddWayConfig());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = longArrayListConverter.serialize(value.getCollectionList());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                final int _tmp_2;
                _tmp_2 = value.getNewAlert() ? 1 : 0;
                stmt.bindLong(4, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getReceiveStranger() ? 1 : 0;
                stmt.bindLong(5, _tmp_3);
                final String _tmp_4;
                _tmp_4 = remarkConverter.converter(value.getRemarkList());
                if (_tmp_4 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_4);
                }
                final int _tmp_5;
                _tmp_5 = value.getShowDetails() ? 1 : 0;
                stmt.bindLong(7, _tmp_5);
                if (value.getSpaceConfig() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSpaceConfig());
                }
                final String _tmp_6;
                _tmp_6 = stickyConverter.converter(value.getStickyList());
                if (_tmp_6 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_6);
                }
                final String _tmp_7;
                _tmp_7 = stickyConverter.converter(value.getUserDisturbConfigs());
                if (_tmp_7 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_7);
                }
                final int _tmp_8;
                _tmp_8 = value.getVibrationAlert() ? 1 : 0;
                stmt.bindLong(11, _tmp_8);
                final int _tmp_9;
                _tmp_9 = value.getVoiceAlert() ? 1 : 0;
                stmt.bindLong(12, _tmp_9);
                // Position 13 gets the same userId as position 1, so an update never moves a row
                // to another key. If no row has this userId, nothing is changed.
                stmt.bindLong(13, value.getUserId());
            }
        };
    }

    @Override
    public long saveOrInsert(final AlertConfigTable alertConfigTable) {
        __db.beginTransaction();
        try {
            // Returns the row id SQLite reports for the row just inserted or replaced.
            long _result = __insertionAdapterOfAlertConfigTable.insertAndReturnId(alertConfigTable);
            // Reached only when the insert did not throw. Without this call, endTransaction in the
            // finally block rolls the work back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void saveOrInsertAll(final List<? extends AlertConfigTable> alertConfigTables) {
        __db.beginTransaction();
        try {
            // All rows are written inside one transaction. If any insert throws, none of the list
            // is kept.
            __insertionAdapterOfAlertConfigTable.insert(alertConfigTables);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final AlertConfigTable... alertConfigTable) {
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete statement once per element. All of them share this
            // transaction, so a failure part way undoes the earlier deletes.
            __deletionAdapterOfAlertConfigTable.handleMultiple(alertConfigTable);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ArrayList<AlertConfigTable> alertConfigTable) {
        __db.beginTransaction();
        try {
            // Same behaviour as the varargs delete, for an ArrayList argument.
            __deletionAdapterOfAlertConfigTable.handleMultiple(alertConfigTable);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final AlertConfigTable... alertConfigTable) {
        __db.beginTransaction();
        try {
            // An empty array runs no statement but still opens and commits an empty transaction.
            __insertionAdapterOfAlertConfigTable.insert(alertConfigTable);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final ArrayList<AlertConfigTable> alertConfigTable) {
        __db.beginTransaction();
        try {
            // Same as the varargs insert; the ArrayList and List overloads differ only in
            // parameter type.
            __insertionAdapterOfAlertConfigTable.insert(alertConfigTable);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<AlertConfigTable> alertConfigTable) {
        __db.beginTransaction();
        try {
            // Same as the other insert overloads; all three share the insert-or-replace statement.
            __insertionAdapterOfAlertConfigTable.insert(alertConfigTable);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final AlertConfigTable... alertConfigTable) {
        __db.beginTransaction();
        try {
            // Each object is updated by its own userId. Because they share one transaction, either
            // every update in the call is kept or none is.
            __updateAdapterOfAlertConfigTable.handleMultiple(alertConfigTable);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public AlertConfigTable getAlertConfigTable() {
        // The query has no WHERE or ORDER BY, so if the table holds several rows, the one read
        // first is whatever order SQLite returns them in.
        final String _sql = "SELECT * FROM alertConfig";
        // Zero bind arguments. The statement object is released in the finally block below, so it
        // must not be used after this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up once by name. getColumnIndexOrThrow throws
            // IllegalArgumentException if the table lacks a column, such as after a schema change
            // that drops one.
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfAddWayConfig = _cursor.getColumnIndexOrThrow("AddWayConfig");
            final int _cursorIndexOfCollectionList = _cursor.getColumnIndexOrThrow("CollectionList");
            final int _cursorIndexOfNewAlert = _cursor.getColumnIndexOrThrow("NewAlert");
            final int _cursorIndexOfReceiveStranger = _cursor.getColumnIndexOrThrow("ReceiveStranger");
            final int _cursorIndexOfRemarkList = _cursor.getColumnIndexOrThrow("RemarkList");
            final int _cursorIndexOfShowDetails = _cursor.getColumnIndexOrThrow("ShowDetails");
            final int _cursorIndexOfSpaceConfig = _cursor.getColumnIndexOrThrow("SpaceConfig");
            final int _cursorIndexOfStickyList = _cursor.getColumnIndexOrThrow("StickyList");
            final int _cursorIndexOfUserDisturbConfigs = _cursor.getColumnIndexOrThrow("UserDisturbConfigs");
            final int _cursorIndexOfVibrationAlert = _cursor.getColumnIndexOrThrow("VibrationAlert");
            final int _cursorIndexOfVoiceAlert = _cursor.getColumnIndexOrThrow("VoiceAlert");
            final AlertConfigTable _result;
            // Only the first row is read. An empty table makes moveToFirst false and the method
            // returns null, so callers must handle null.
            if(_cursor.moveToFirst()) {
                _result = new AlertConfigTable();
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final String _tmp;
                // A SQL NULL here arrives as a null String and is passed unchanged to revert,
                // mirroring the NULL written by bind.
                _tmp = _cursor.getString(_cursorIndexOfAddWayConfig);
                _result.setAddWayConfig(addWayConfigConverter.revert(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCollectionList);
                _result.setCollectionList(longArrayListConverter.deserialize(_tmp_1));
                final boolean _tmpNewAlert;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfNewAlert);
                // Any nonzero integer counts as true, so a value such as 2 written by other code
                // would also read as true.
                _tmpNewAlert = _tmp_2 != 0;
                _result.setNewAlert(_tmpNewAlert);
                final boolean _tmpReceiveStranger;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfReceiveStranger);
                _tmpReceiveStranger = _tmp_3 != 0;
                _result.setReceiveStranger(_tmpReceiveStranger);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfRemarkList);
                _result.setRemarkList(remarkConverter.revert(_tmp_4));
                final boolean _tmpShowDetails;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfShowDetails);
                _tmpShowDetails = _tmp_5 != 0;
                _result.setShowDetails(_tmpShowDetails);
                final String _tmpSpaceConfig;
                // Copied straight from the cursor; a NULL column gives a null SpaceConfig.
                _tmpSpaceConfig = _cursor.getString(_cursorIndexOfSpaceConfig);
                _result.setSpaceConfig(_tmpSpaceConfig);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfStickyList);
                _result.setStickyList(stickyConverter.revert(_tmp_6));
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfUserDisturbConfigs);
                // Decoded with the same stickyConverter used to encode it in both bind methods.
                _result.setUserDisturbConfigs(stickyConverter.revert(_tmp_7));
                final boolean _tmpVibrationAlert;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfVibrationAlert);
                _tmpVibrationAlert = _tmp_8 != 0;
                _result.setVibrationAlert(_tmpVibrationAlert);
                final boolean _tmpVoiceAlert;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfVoiceAlert);
                _tmpVoiceAlert = _tmp_9 != 0;
                _result.setVoiceAlert(_tmpVoiceAlert);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when mapping throws, so no
            // cursor stays open after an exception.
            _cursor.close();
            _statement.release();
        }
    }
}

/*
 * Stores and reads OtherRelationshipTable rows through Room. Writes use prepared statements inside
 * database transactions, and reads turn each SQLite cursor row, column by column, into a new
 * OtherRelationshipTable object. The constructor builds four reusable statement holders on the
 * shared RoomDatabase: an insert-or-replace adapter, a delete-by-id adapter, an update-by-id
 * adapter and a delete-all statement. The write methods reuse these holders. Each one-shot read
 * acquires a pooled query, binds its arguments, runs it through DBUtil, then closes the cursor and
 * releases the query in a finally block, while queryOtherShips instead hands back LiveData that
 * reruns its query when the table changes.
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

import com.pelnono.imdb.db.table.OtherRelationshipTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements OtherRelationshipDao against one RoomDatabase, and each instance keeps its own
 * statement holders. A statement compiled through one holder is reused by later calls on the same
 * instance. The annotation silences unchecked-generics and deprecation warnings for the Room calls
 * below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OtherRelationshipDao_Impl implements OtherRelationshipDao {
    // Database that every statement and query here runs against. It also supplies the transaction
    // calls used by the write methods and the invalidation tracker behind queryOtherShips.
    private final RoomDatabase __db;

    // Shared insert-or-replace statement used by saveOrInsertAll, both varargs and collection
    // insert overloads, and saveOrInsert. It binds all 24 columns for each row it writes.
    private final EntityInsertionAdapter<OtherRelationshipTable> __insertionAdapterOfOtherRelationshipTable;

    // Delete holder that matches rows only by the id column, so every other field of the objects
    // passed in is ignored when deciding what to remove.
    private final EntityDeletionOrUpdateAdapter<OtherRelationshipTable> __deletionAdapterOfOtherRelationshipTable;

    // Update holder that rewrites all 24 columns of the row whose id equals the object's id. It is
    // used only by update.
    private final EntityDeletionOrUpdateAdapter<OtherRelationshipTable> __updateAdapterOfOtherRelationshipTable;


    // Reusable unconditional DELETE statement. deleteAll acquires it before use and releases it
    // afterwards so the compiled form can be handed out again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Only stores the database and builds the statement holders; no SQL runs here. Each holder
    // supplies its SQL through createQuery, and Room compiles it when the holder is first
    // acquired, so a malformed query would surface on first use rather than at construction.
    public OtherRelationshipDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOtherRelationshipTable = new EntityInsertionAdapter<OtherRelationshipTable>(__db) {
                    @Override
                    public String createQuery() {
                        // INSERT OR REPLACE means that if the new row conflicts with a stored row
                        // on a unique or primary key, SQLite deletes the old row and inserts this
                        // one. Re-saving an object whose key already exists therefore overwrites
                        // it instead of throwing. The order of this column list fixes the 1-based
                        // bind indices in bind below: uniqueKey is 1, id is 21 and nickName is 24.
                        return "INSERT OR REPLACE INTO `OtherRelationshipTable` (`uniqueKey`,`count`,`userId`,`friendGroupId`,`friendGroupName`,`addType`,`type`,`updateTime`,`friendId`,`roleType`,`addWay`,`source`,`notice`,`isRoaming`,`isTop`,`activityNoSeeHe`,`activityNoHeSee`,`activityNoHeDiscuss`,`activityNoShowSubscribe`,`requestNote`,`id`,`code`,`avatar`,`nickName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    // Fills the 24 placeholders for one row, in the same order as the column list
                    // above. Each index passed to a bind call must match that column's position in
                    // createQuery, otherwise values land silently in the wrong column.
                    @Override
                    public void bind(SupportSQLiteStatement stmt, OtherRelationshipTable value) {
                        // bindString rejects null, so each nullable text column checks its getter
                        // first and binds SQL NULL explicitly. A null uniqueKey is therefore
                        // stored as NULL, not as an empty string.
                        if (value.getUniqueKey() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, value.getUniqueKey());
                        }
                        // Numeric getters are bound directly with bindLong, and int fields such as
                        // count widen to long without loss. Positions 2 to 4 are count, userId and
                        // friendGroupId.
                        stmt.bindLong(2, value.getCount());
                        stmt.bindLong(3, value.getUserId());
                        stmt.bindLong(4, value.getFriendGroupId());
                        // friendGroupName follows the same null rule as uniqueKey, and source,
                        // requestNote, code, avatar and nickName below do the same. Any of them
                        // may be absent on the object without breaking the insert.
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
                        // Boolean flags are stored as integers: true is written as 1 and false as
                        // 0. The read paths below turn any nonzero value back into true, so the
                        // round trip keeps each flag's value.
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
                        // id is bound as a plain value with no special handling for 0. An object
                        // with id 0 stores 0 in that column, and with OR REPLACE it overwrites any
                        // stored row that has the same key.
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
        // Binds only the object's id. If a passed object matches no row, the delete removes
        // nothing and reports no error.
        this.__deletionAdapterOfOtherRelationshipTable = new EntityDeletionOrUpdateAdapter<OtherRelationshipTable>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `OtherRelationshipTable` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OtherRelationshipTable value) {
                // The id is the sole placeholder, at index 1. If the WHERE clause in createQuery
                // gains another condition, this method must bind it too.
                stmt.bindLong(1, value.getId());
            }
        };
        // Binds every column as the new value and locates the target row by the id the object
        // currently holds.
        this.__updateAdapterOfOtherRelationshipTable = new EntityDeletionOrUpdateAdapter<OtherRelationshipTable>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR REPLACE rewrites the row found by id. If the new values collide with a
                // different row's unique or primary key, SQLite deletes that other row instead of
                // failing the update. An object whose id matches nothing updates zero rows and
                // raises no error.
                return "UPDATE OR REPLACE `OtherRelationshipTable` SET `uniqueKey` = ?,`count` = ?,`userId` = ?,`friendGroupId` = ?,`friendGroupName` = ?,`addType` = ?,`type` = ?,`updateTime` = ?,`friendId` = ?,`roleType` = ?,`addWay` = ?,`source` = ?,`notice` = ?,`isRoaming` = ?,`isTop` = ?,`activityNoSeeHe` = ?,`activityNoHeSee` = ?,`activityNoHeDiscuss` = ?,`activityNoShowSubscribe` = ?,`requestNote` = ?,`id` = ?,`code` = ?,`avatar` = ?,`nickName` = ? WHERE `id` = ?";
            }

            // Binds the 24 SET values in the same order and with the same null and boolean
            // handling as the insert adapter. It then binds the id a second time, for the WHERE
            // clause.
            @Override
            public void bind(SupportSQLiteStatement stmt, OtherRelationshipTable value) {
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
                // Flags are converted exactly as in the insert adapter, so a row written by update
                // reads back the same boolean values as one written by insert.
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
                // The id is bound both as the SET value at index 21 and as the WHERE key at index
                // 25, and both come from the same getter. For example, an object with id 42 runs
                // SET … id = 42 … WHERE id = 42, so the row keeps its id.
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
                // Index 25 is the WHERE placeholder. SQLite treats an unbound parameter as NULL,
                // and id = NULL matches no row, so leaving this out would make every update
                // quietly change nothing.
                stmt.bindLong(25, value.getId());
            }
        };

        // A holder with no parameters, so nothing is bound before execution. Because it is shared,
        // deleteAll must release it after each use.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The statement has no WHERE clause, so every row of the table is removed.
                final String _query = "DELETE FROM OtherRelationshipTable ";
                return _query;
            }
        };
    }


    // Inserts the whole list inside one transaction. Either every row is written, or, if any
    // insert throws, the rows inserted earlier in the call are rolled back. An empty list opens
    // and commits a transaction that changes nothing.
    @Override
    public void saveOrInsertAll(List<? extends OtherRelationshipTable> shipsInfoList) {
        // Room's check that no suspending (coroutine) transaction is in progress. It throws if one
        // is, because this blocking call cannot take part in that transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Binds and executes the shared insert once for each element, reusing one compiled
            // statement for the whole list. For example, three elements produce three executions
            // inside the single transaction.
            __insertionAdapterOfOtherRelationshipTable.insert(shipsInfoList);
            // Marks the transaction for commit. This line is reached only if the insert returned
            // normally, so an exception skips it and endTransaction then rolls the transaction
            // back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure. Without it the transaction would stay open on this
            // connection after the method returns or throws.
            __db.endTransaction();
        }
    }

    // Deletes each passed object by its id, all within one transaction. handleMultiple returns the
    // total number of rows removed, but this method discards that count. Calling it with no
    // arguments deletes nothing.
    @Override
    public void delete(OtherRelationshipTable... shipsInfoList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfOtherRelationshipTable.handleMultiple(shipsInfoList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Varargs form of the batch insert. It has the same all-or-nothing transaction and
    // replace-on-conflict behaviour as saveOrInsertAll.
    @Override
    public void insert(OtherRelationshipTable... shipsInfoList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfOtherRelationshipTable.insert(shipsInfoList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts or replaces one row and returns the rowid SQLite assigned to it. For example, it
    // returns 7 if the row was stored at rowid 7. Room's insertAndReturnId yields -1 when no row
    // was inserted.
    @Override
    public long saveOrInsert(OtherRelationshipTable shipsInfoList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfOtherRelationshipTable.insertAndReturnId(shipsInfoList);
            __db.setTransactionSuccessful();
            // The rowid is returned from inside try, but the finally block still runs
            // endTransaction first. The caller therefore receives the value only after the commit
            // has happened.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Updates each object by its id within one transaction. Objects with no matching row are
    // skipped silently, and the count of changed rows returned by handleMultiple is discarded.
    @Override
    public void update(OtherRelationshipTable... shipsInfoList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfOtherRelationshipTable.handleMultiple(shipsInfoList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // ArrayList overload of the batch delete. It behaves the same as the varargs form: rows are
    // matched by id inside one transaction, and the removed-row count is discarded.
    @Override
    public void delete(ArrayList<OtherRelationshipTable> shipsInfoList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfOtherRelationshipTable.handleMultiple(shipsInfoList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // ArrayList overload of the batch insert. It shares the insert-or-replace adapter and runs all
    // rows inside one transaction.
    @Override
    public void insert(ArrayList<OtherRelationshipTable> shipsInfoList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfOtherRelationshipTable.insert(shipsInfoList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // List overload of the batch insert. Java picks between this method and the ArrayList overload
    // by the argument's static type, but both run the same adapter in the same transaction
    // pattern.
    @Override
    public void insert(List<OtherRelationshipTable> otherList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfOtherRelationshipTable.insert(otherList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Empties the table and returns how many rows were removed. For example, it returns 5 for a
    // table holding five rows and 0 for an empty table.
    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released only in finally,
        // after the transaction ends. Pairing acquire with release lets later deleteAll calls
        // reuse the compiled statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete reports the number of rows the DELETE affected; that number
            // becomes the return value once the transaction commits.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement is returned even when the
            // delete or the commit throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Loads every row into a new list. An empty table gives an empty list, never null. The query
    // has no ORDER BY, so the order is whatever SQLite returns from its scan.
    @Override
    public List<OtherRelationshipTable> getAll() {
        // Each column is aliased to its bare name, which is what the getColumnIndexOrThrow lookups
        // below search for.
        final String _sql = "SELECT `OtherRelationshipTable`.`uniqueKey` AS `uniqueKey`, `OtherRelationshipTable`.`count` AS `count`, `OtherRelationshipTable`.`userId` AS `userId`, `OtherRelationshipTable`.`friendGroupId` AS `friendGroupId`, `OtherRelationshipTable`.`friendGroupName` AS `friendGroupName`, `OtherRelationshipTable`.`addType` AS `addType`, `OtherRelationshipTable`.`type` AS `type`, `OtherRelationshipTable`.`updateTime` AS `updateTime`, `OtherRelationshipTable`.`friendId` AS `friendId`, `OtherRelationshipTable`.`roleType` AS `roleType`, `OtherRelationshipTable`.`addWay` AS `addWay`, `OtherRelationshipTable`.`source` AS `source`, `OtherRelationshipTable`.`notice` AS `notice`, `OtherRelationshipTable`.`isRoaming` AS `isRoaming`, `OtherRelationshipTable`.`isTop` AS `isTop`, `OtherRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `OtherRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `OtherRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `OtherRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `OtherRelationshipTable`.`requestNote` AS `requestNote`, `OtherRelationshipTable`.`id` AS `id`, `OtherRelationshipTable`.`code` AS `code`, `OtherRelationshipTable`.`avatar` AS `avatar`, `OtherRelationshipTable`.`nickName` AS `nickName` FROM OtherRelationshipTable";
        // Pooled query holder created with zero arguments. It must be released after use so Room's
        // pool can hand it out again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory first, and null means no
        // cancellation signal is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once by name before the loop. If a column is missing,
            // getColumnIndexOrThrow throws instead of letting the code read a wrong index.
            final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
            final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
            final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
            final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
            final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
            final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
            final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
            final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
            final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
            final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
            final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
            final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            // The list is sized to the cursor's row count so it does not need to grow while it is
            // filled.
            final List<OtherRelationshipTable> _result = new ArrayList<OtherRelationshipTable>(_cursor.getCount());
            // The cursor starts before the first row, so this loop visits each row once and does
            // nothing when the result is empty.
            while (_cursor.moveToNext()) {
                final OtherRelationshipTable _item;
                // Each row produces a new object filled through its setters, so no instance is
                // shared between list entries.
                _item = new OtherRelationshipTable();
                final String _tmpUniqueKey;
                // getString returns null for a NULL column, so any text column stored as NULL
                // reaches the object as null.
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final int _tmpCount;
                // Each read matches the Java field type: getInt for int fields such as count, and
                // getLong for long fields such as userId and updateTime.
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item.setCount(_tmpCount);
                final long _tmpUserId;
                // With the standard Android SQLite cursor, a NULL in a numeric column reads as 0,
                // so a missing userId arrives as 0 rather than failing.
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
                // Any nonzero stored value counts as true. For example, 1 or 2 gives true and 0
                // gives false, which matches how the adapters write flags as 1 or 0.
                _tmpNotice = _tmp != 0;
                _item.setNotice(_tmpNotice);
                final boolean _tmpIsRoaming;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
                _tmpIsRoaming = _tmp_1 != 0;
                _item.setRoaming(_tmpIsRoaming);
                final boolean _tmpIsTop;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
                _tmpIsTop = _tmp_2 != 0;
                _item.setTop(_tmpIsTop);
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
                // id is read like the other long columns and set last among the numbers. The
                // update and delete adapters later use this value to find the same row again.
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
                // Rows are appended in cursor order, so the list mirrors the order SQLite
                // produced.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query both run even if mapping throws. Skipping
            // the release would keep the query holder out of Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns LiveData that reruns the full-table select whenever OtherRelationshipTable is
    // invalidated by a write through this database while the LiveData has an active observer. The
    // query runs on Room's query executor, not on the caller's thread.
    @Override
    public LiveData<List<OtherRelationshipTable>> queryOtherShips() {
        final String _sql = "SELECT `OtherRelationshipTable`.`uniqueKey` AS `uniqueKey`, `OtherRelationshipTable`.`count` AS `count`, `OtherRelationshipTable`.`userId` AS `userId`, `OtherRelationshipTable`.`friendGroupId` AS `friendGroupId`, `OtherRelationshipTable`.`friendGroupName` AS `friendGroupName`, `OtherRelationshipTable`.`addType` AS `addType`, `OtherRelationshipTable`.`type` AS `type`, `OtherRelationshipTable`.`updateTime` AS `updateTime`, `OtherRelationshipTable`.`friendId` AS `friendId`, `OtherRelationshipTable`.`roleType` AS `roleType`, `OtherRelationshipTable`.`addWay` AS `addWay`, `OtherRelationshipTable`.`source` AS `source`, `OtherRelationshipTable`.`notice` AS `notice`, `OtherRelationshipTable`.`isRoaming` AS `isRoaming`, `OtherRelationshipTable`.`isTop` AS `isTop`, `OtherRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `OtherRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `OtherRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `OtherRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `OtherRelationshipTable`.`requestNote` AS `requestNote`, `OtherRelationshipTable`.`id` AS `id`, `OtherRelationshipTable`.`code` AS `code`, `OtherRelationshipTable`.`avatar` AS `avatar`, `OtherRelationshipTable`.`nickName` AS `nickName` FROM OtherRelationshipTable";
        // Acquired once and reused for every rerun. It is therefore released only in finalize
        // below, not after each call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observes only OtherRelationshipTable, so writes to other tables do not trigger a reload.
        // The false flag means the callable is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"OtherRelationshipTable"}, false, new Callable<List<OtherRelationshipTable>>() {
            @Override
            public List<OtherRelationshipTable> call() throws Exception {
                // Runs again for each invalidation, and each run opens a fresh cursor over the
                // same bound statement.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column lookups are repeated on every run because each run uses a new cursor.
                    final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
                    final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
                    final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
                    final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
                    final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
                    final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
                    final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
                    final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
                    final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
                    final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
                    final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
                    final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
                    // Each run builds a new list, so observers receive a new instance after every
                    // change instead of a mutated old one.
                    final List<OtherRelationshipTable> _result = new ArrayList<OtherRelationshipTable>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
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
                        // Flags are decoded the same way as in getAll: 0 becomes false and
                        // anything else becomes true.
                        _tmp = _cursor.getInt(_cursorIndexOfNotice);
                        _tmpNotice = _tmp != 0;
                        _item.setNotice(_tmpNotice);
                        final boolean _tmpIsRoaming;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
                        _tmpIsRoaming = _tmp_1 != 0;
                        _item.setRoaming(_tmpIsRoaming);
                        final boolean _tmpIsTop;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
                        _tmpIsTop = _tmp_2 != 0;
                        _item.setTop(_tmpIsTop);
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
                    // The list is returned to Room, which posts it to the LiveData's observers.
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement must outlive this call because
                    // later invalidations run it again.
                    _cursor.close();
                }
            }

            // Returns the shared statement to Room's pool when the callable is garbage-collected.
            // That happens at some point after the LiveData and its callable become unreachable,
            // with timing set by the garbage collector.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns one page of rows whose roleType is 0 and whose id is not 0, highest id first. For
    // example, limit 20 with offset 40 skips the 40 highest matching ids and returns the next 20.
    // An offset past the end gives an empty list.
    @Override
    public List<OtherRelationshipTable> getFans(int limit, int offset) {
        // ORDER BY id DESC gives pages a fixed order; without it, consecutive pages could overlap
        // or skip rows. In SQLite a negative LIMIT means no upper bound, so limit -1 returns every
        // match after the offset.
        final String _sql = "SELECT * FROM OtherRelationshipTable WHERE roleType != 7 AND roleType = 0 AND id !=0 ORDER BY id DESC LIMIT (?) OFFSET (?)";
        // Created with two arguments: index 1 holds the limit and index 2 the offset, matching the
        // order of the placeholders in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // limit is an int widened to long for binding, so any int value is passed through
        // unchanged.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        __db.assertNotSuspendingTransaction();
        // The query uses SELECT *, so columns keep their table names and the name lookups below
        // still find them.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
            final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
            final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
            final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
            final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
            final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
            final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
            final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
            final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
            final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
            final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
            final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            // The list holds at most limit entries, because LIMIT caps the number of rows in the
            // cursor.
            final List<OtherRelationshipTable> _result = new ArrayList<OtherRelationshipTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                // The same 0/1 flag decoding applies to paged results, so a row reads back
                // identically whichever query returns it.
                _tmpNotice = _tmp != 0;
                _item.setNotice(_tmpNotice);
                final boolean _tmpIsRoaming;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
                _tmpIsRoaming = _tmp_1 != 0;
                _item.setRoaming(_tmpIsRoaming);
                final boolean _tmpIsTop;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
                _tmpIsTop = _tmp_2 != 0;
                _item.setTop(_tmpIsTop);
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
            // The page is returned in descending id order, as the query produced it.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every row whose roleType is 0, with no paging, no id filter and no ORDER BY, so the
    // order is whatever SQLite produces. Unlike the paged form, rows with id 0 are included.
    @Override
    public List<OtherRelationshipTable> getFans() {
        // The filter sits after the aliased column list, and the bare aliases keep the name
        // lookups working.
        final String _sql = "SELECT `OtherRelationshipTable`.`uniqueKey` AS `uniqueKey`, `OtherRelationshipTable`.`count` AS `count`, `OtherRelationshipTable`.`userId` AS `userId`, `OtherRelationshipTable`.`friendGroupId` AS `friendGroupId`, `OtherRelationshipTable`.`friendGroupName` AS `friendGroupName`, `OtherRelationshipTable`.`addType` AS `addType`, `OtherRelationshipTable`.`type` AS `type`, `OtherRelationshipTable`.`updateTime` AS `updateTime`, `OtherRelationshipTable`.`friendId` AS `friendId`, `OtherRelationshipTable`.`roleType` AS `roleType`, `OtherRelationshipTable`.`addWay` AS `addWay`, `OtherRelationshipTable`.`source` AS `source`, `OtherRelationshipTable`.`notice` AS `notice`, `OtherRelationshipTable`.`isRoaming` AS `isRoaming`, `OtherRelationshipTable`.`isTop` AS `isTop`, `OtherRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `OtherRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `OtherRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `OtherRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `OtherRelationshipTable`.`requestNote` AS `requestNote`, `OtherRelationshipTable`.`id` AS `id`, `OtherRelationshipTable`.`code` AS `code`, `OtherRelationshipTable`.`avatar` AS `avatar`, `OtherRelationshipTable`.`nickName` AS `nickName` FROM OtherRelationshipTable WHERE roleType != 7 AND roleType = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
            final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
            final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
            final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
            final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
            final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
            final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
            final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
            final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
            final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
            final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
            final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            // The list is empty when no row has roleType 0.
            final List<OtherRelationshipTable> _result = new ArrayList<OtherRelationshipTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                final boolean _tmpIsRoaming;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
                _tmpIsRoaming = _tmp_1 != 0;
                _item.setRoaming(_tmpIsRoaming);
                final boolean _tmpIsTop;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
                _tmpIsTop = _tmp_2 != 0;
                _item.setTop(_tmpIsTop);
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
            // The list reflects the table at the moment of the query; it does not update later,
            // unlike queryOtherShips.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up one row by its id column and returns it, or null when none matches. The friendId
    // argument is compared with the id column, not with the friendId column.
    @Override
    public OtherRelationshipTable getInfoById(long friendId) {
        // With a single bound value, in (?) behaves the same as id = ?.
        final String _sql = "SELECT * FROM OtherRelationshipTable WHERE id in (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument is bound at index 1 as the id to look up.
        _statement.bindLong(_argIndex, friendId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
            final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
            final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
            final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
            final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
            final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
            final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
            final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
            final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
            final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
            final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
            final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final OtherRelationshipTable _result;
            // moveToFirst returns false for an empty result, which selects the null branch. If
            // several rows matched, only the first would be read.
            if (_cursor.moveToFirst()) {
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
                final boolean _tmpIsRoaming;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
                _tmpIsRoaming = _tmp_1 != 0;
                _result.setRoaming(_tmpIsRoaming);
                final boolean _tmpIsTop;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
                _tmpIsTop = _tmp_2 != 0;
                _result.setTop(_tmpIsTop);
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
                // Callers must handle null when no row has the given id.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the number of rows in the table, counting every row regardless of roleType or id.
    @Override
    public int queryOtherUserRelationCount() {
        // count(*) always produces exactly one row, so an empty table yields 0 through getInt(0)
        // rather than through the else branch.
        final String _sql = "SELECT count(*) FROM OtherRelationshipTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Column 0 is the only column in the result, and it holds the count.
                _result = _cursor.getInt(0);
            } else {
                // Covers a result with no rows, so the method returns 0 instead of reading from an
                // empty cursor.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Runs the same query and mapping as getInfoById and returns the row whose id equals the
    // argument, or null. It applies no roleType filter, so it can return rows that getFans would
    // leave out.
    @Override
    public OtherRelationshipTable getFansById(long friendId) {
        final String _sql = "SELECT * FROM OtherRelationshipTable WHERE id in (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in getInfoById, friendId is bound as the value matched against the id column.
        _statement.bindLong(_argIndex, friendId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupId");
            final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendGroupName");
            final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
            final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
            final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(_cursor, "addWay");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
            final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
            final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
            final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoSeeHe");
            final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeSee");
            final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoHeDiscuss");
            final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "activityNoShowSubscribe");
            final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(_cursor, "requestNote");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final OtherRelationshipTable _result;
            // Only the first matching row is read, and any others are ignored.
            if (_cursor.moveToFirst()) {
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
                final boolean _tmpIsRoaming;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
                _tmpIsRoaming = _tmp_1 != 0;
                _result.setRoaming(_tmpIsRoaming);
                final boolean _tmpIsTop;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
                _tmpIsTop = _tmp_2 != 0;
                _result.setTop(_tmpIsTop);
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
                // null signals that no row has the requested id.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reports that this DAO needs no type converter classes. Boolean columns are converted inline
    // to and from 0/1 integers, and every other field is a plain string or number.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

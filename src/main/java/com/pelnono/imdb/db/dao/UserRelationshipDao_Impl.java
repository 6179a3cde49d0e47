/*
 * Stores, removes and reads rows of the SQLite table UserRelationshipTable through Room, turning
 * each row into a UserRelationshipTable object (or a BaseUserRelation for the paged list) and
 * back. The constructor prepares three entity adapters and three shared DELETE statements over one
 * RoomDatabase. Each write method borrows one of them inside its own begin, mark-successful, end
 * transaction, so a failure part way through a call rolls back everything that call wrote. Most
 * read methods take a pooled RoomSQLiteQuery and run it through DBUtil.query. They copy the
 * twenty-two columns of every cursor row into a fresh object, then close the cursor and return the
 * query to its pool in a finally block. Booleans are stored as 1 or 0 integers and nullable
 * strings as SQL NULL, so the binding code and the reading code must keep the same column names,
 * slot order and encodings.
 */
package com.pelnono.imdb.db.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.imdb.db.entity.BaseUserRelation;
import com.pelnono.imdb.db.table.UserRelationshipTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements UserRelationshipDao on top of one RoomDatabase. The instance holds no row data, only
 * prepared writers, so the same object can serve any number of calls. Each public method releases
 * everything it acquires before returning. The paging factory is the exception: its data sources
 * live as long as the paging library keeps them.
 */
public final class UserRelationshipDao_Impl implements UserRelationshipDao {
    /**
     * The database behind every adapter, shared statement and query in this class. Transactions
     * are begun and ended on it, DBUtil.query reads through it, and the paged data source
     * registers its table observer with it.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole entities with INSERT OR REPLACE. When a new row clashes with an existing row on
     * its id key or on another unique constraint, SQLite deletes the old row and inserts the new
     * one instead of failing. So insert, saveOrInsert and saveOrInsertAll all act as upserts that
     * overwrite every column.
     */
    private final EntityInsertionAdapter<UserRelationshipTable> __insertionAdapterOfUserRelationshipTable;

    /**
     * Deletes entities by id only. The other twenty-one fields of the object passed in never reach
     * the database, so an object with just its id set deletes the same row as a fully loaded one.
     */
    private final EntityDeletionOrUpdateAdapter<UserRelationshipTable> __deletionAdapterOfUserRelationshipTable;

    /**
     * Rewrites all twenty-two columns of the row whose id matches the entity's id. Unlike the
     * insertion adapter it never creates a row: an id that is not in the table changes nothing.
     */
    private final EntityDeletionOrUpdateAdapter<UserRelationshipTable> __updateAdapterOfUserRelationshipTable;

    /**
     * Shared compiled DELETE that removes rows by the value of the id column; deleteByUserId binds
     * its argument here. Keeping it as a field lets repeated calls reuse one compiled statement
     * instead of parsing the SQL each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

    /**
     * Shared compiled DELETE that clears every row carrying one friendGroupId, used by
     * delUserRelationByGroupId.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelUserRelationByGroupId;

    /**
     * Shared compiled DELETE with no WHERE clause, used by deleteAll to empty the table.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Builds the three adapters and three shared statements. Each one only records its SQL text
     * here; the SQL is compiled when the adapter or statement is first acquired. So constructing
     * this object reads and writes no table, and a schema mismatch only surfaces when a method
     * runs.
     */
    public UserRelationshipDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Insertion adapter for whole entities. Its SQL and its bind method work as a pair: the
        // column list names twenty-two columns, the VALUES list has twenty-two placeholders, and
        // bind fills slots 1 to 22 in that same order. Adding or reordering a column means
        // changing both, or values land in the wrong column.
        this.__insertionAdapterOfUserRelationshipTable = new EntityInsertionAdapter<UserRelationshipTable>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the slot numbers bind uses: userId is slot 1,
                // friendGroupId slot 2, and so on up to nickName at slot 22. The backticks quote
                // each identifier so it is always read as a column name.
                return "INSERT OR REPLACE INTO `UserRelationshipTable` (`userId`,`friendGroupId`,`friendGroupName`,`addType`,`type`,`updateTime`,`friendId`,`roleType`,`addWay`,`source`,`notice`,`isRoaming`,`isTop`,`activityNoSeeHe`,`activityNoHeSee`,`activityNoHeDiscuss`,`activityNoShowSubscribe`,`requestNote`,`id`,`code`,`avatar`,`nickName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one entity into the compiled INSERT by position. The adapter calls it once
            // per entity before executing, so one statement is reused and only its bound values
            // change between rows of a batch.
            @Override
            public void bind(SupportSQLiteStatement stmt, UserRelationshipTable value) {
                // Identifiers, codes and the update time are bound as 64-bit integers with no null
                // branch, unlike the text columns below.
                stmt.bindLong(1, value.getUserId());
                stmt.bindLong(2, value.getFriendGroupId());
                // Each nullable text column takes one of two branches: a null field binds SQL
                // NULL, anything else binds the string. Android's SQLite statements reject a null
                // passed to bindString, so without this check inserting an entity with no
                // friendGroupName would throw.
                if (value.getFriendGroupName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFriendGroupName());
                }
                // addType, type, roleType and addWay are bound as longs but read back with getInt
                // into int fields, so only values within int range come back unchanged.
                stmt.bindLong(4, value.getAddType());
                stmt.bindLong(5, value.getType());
                stmt.bindLong(6, value.getUpdateTime());
                stmt.bindLong(7, value.getFriendId());
                stmt.bindLong(8, value.getRoleType());
                stmt.bindLong(9, value.getAddWay());
                if (value.getSource() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSource());
                }
                // Booleans have no SQLite type of their own, so each of the seven flags is stored
                // as an integer: true becomes 1 and false becomes 0. The readers turn any non-zero
                // value back into true, so this encoding and that test must change together.
                final int _tmp;
                _tmp = value.getNotice() ? 1 : 0;
                stmt.bindLong(11, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isRoaming() ? 1 : 0;
                stmt.bindLong(12, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isTop() ? 1 : 0;
                stmt.bindLong(13, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getActivityNoSeeHe() ? 1 : 0;
                stmt.bindLong(14, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.getActivityNoHeSee() ? 1 : 0;
                stmt.bindLong(15, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.getActivityNoHeDiscuss() ? 1 : 0;
                stmt.bindLong(16, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.getActivityNoShowSubscribe() ? 1 : 0;
                stmt.bindLong(17, _tmp_6);
                // requestNote, code, avatar and nickName follow the same null-or-string pattern as
                // the earlier text columns, at slots 18, 20, 21 and 22.
                if (value.getRequestNote() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getRequestNote());
                }
                // Slot 19 carries the id, the key the delete and update adapters match on. With
                // INSERT OR REPLACE, an entity whose id is already in the table replaces that row
                // completely. Fields left null on the new object become NULL in the stored row
                // rather than keeping their old values.
                stmt.bindLong(19, value.getId());
                if (value.getCode() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getCode());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getAvatar());
                }
                // nickName fills the last slot, 22, which must equal the placeholder count in the
                // SQL. Binding past that count throws, and a placeholder left unbound is treated
                // by SQLite as NULL.
                if (value.getNickName() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getNickName());
                }
            }
        };
        // Deletion adapter for whole entities, keyed on id. handleMultiple runs its DELETE once
        // per entity and sums the rows affected, but the delete methods below do not return that
        // sum.
        this.__deletionAdapterOfUserRelationshipTable = new EntityDeletionOrUpdateAdapter<UserRelationshipTable>(__db) {
            @Override
            public String createQuery() {
                // Matches on id only. An entity whose id is not in the table deletes nothing and
                // raises no error, so deleting the same entity twice is harmless.
                return "DELETE FROM `UserRelationshipTable` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserRelationshipTable value) {
                // The single placeholder receives the entity's id. No other getter is called, so
                // the rest of the object may be in any state.
                stmt.bindLong(1, value.getId());
            }
        };
        // Update adapter for whole entities. Its statement sets all twenty-two columns and then
        // filters on id, so it needs twenty-three bound values per entity.
        this.__updateAdapterOfUserRelationshipTable = new EntityDeletionOrUpdateAdapter<UserRelationshipTable>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE changes what happens when a new value breaks a uniqueness rule:
                // SQLite deletes the conflicting other row and completes the update instead of
                // aborting.
                return "UPDATE OR REPLACE `UserRelationshipTable` SET `userId` = ?,`friendGroupId` = ?,`friendGroupName` = ?,`addType` = ?,`type` = ?,`updateTime` = ?,`friendId` = ?,`roleType` = ?,`addWay` = ?,`source` = ?,`notice` = ?,`isRoaming` = ?,`isTop` = ?,`activityNoSeeHe` = ?,`activityNoHeSee` = ?,`activityNoHeDiscuss` = ?,`activityNoShowSubscribe` = ?,`requestNote` = ?,`id` = ?,`code` = ?,`avatar` = ?,`nickName` = ? WHERE `id` = ?";
            }

            // Fills the update statement for one entity. Slots 1 to 22 repeat the insert binding
            // in the same order, with the same null and boolean handling; only slot 23, the WHERE
            // value, is new.
            @Override
            public void bind(SupportSQLiteStatement stmt, UserRelationshipTable value) {
                stmt.bindLong(1, value.getUserId());
                stmt.bindLong(2, value.getFriendGroupId());
                if (value.getFriendGroupName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFriendGroupName());
                }
                stmt.bindLong(4, value.getAddType());
                stmt.bindLong(5, value.getType());
                stmt.bindLong(6, value.getUpdateTime());
                stmt.bindLong(7, value.getFriendId());
                stmt.bindLong(8, value.getRoleType());
                stmt.bindLong(9, value.getAddWay());
                if (value.getSource() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSource());
                }
                final int _tmp;
                _tmp = value.getNotice() ? 1 : 0;
                stmt.bindLong(11, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isRoaming() ? 1 : 0;
                stmt.bindLong(12, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isTop() ? 1 : 0;
                stmt.bindLong(13, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getActivityNoSeeHe() ? 1 : 0;
                stmt.bindLong(14, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.getActivityNoHeSee() ? 1 : 0;
                stmt.bindLong(15, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.getActivityNoHeDiscuss() ? 1 : 0;
                stmt.bindLong(16, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.getActivityNoShowSubscribe() ? 1 : 0;
                stmt.bindLong(17, _tmp_6);
                if (value.getRequestNote() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getRequestNote());
                }
                // The new id in slot 19 and the WHERE id in slot 23 come from the same getter. The
                // key written back therefore always equals the key matched, and an update never
                // moves a row to another id.
                stmt.bindLong(19, value.getId());
                if (value.getCode() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getCode());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getAvatar());
                }
                if (value.getNickName() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getNickName());
                }
                // Slot 23 selects the row to change. If no row has this id the statement updates
                // zero rows and raises no error, which is where update differs from the upserting
                // insert methods.
                stmt.bindLong(23, value.getId());
            }
        };
        // Statement behind deleteByUserId. SharedSQLiteStatement keeps one compiled copy and hands
        // it to one caller at a time.
        this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the row or rows whose id equals the bound value. SQLite matches column
                // names case-insensitively, so Id here is the id column, and the parentheses
                // around the placeholder do not change the comparison.
                final String _query = "DELETE FROM UserRelationshipTable WHERE Id =(?)";
                return _query;
            }
        };
        // Statement behind delUserRelationByGroupId.
        this.__preparedStmtOfDelUserRelationByGroupId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // In SQLite, == means the same as =. Binding 3 deletes every row with
                // friendGroupId 3, however many there are; binding a value no row has deletes
                // nothing.
                final String _query = "DELETE FROM UserRelationshipTable WHERE friendGroupId == ?";
                return _query;
            }
        };
        // Statement behind deleteAll.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row is removed. The trailing space has no effect on
                // the statement.
                final String _query = "DELETE FROM UserRelationshipTable ";
                return _query;
            }
        };
    }

    /**
     * Deletes each given entity by its id inside one transaction. An empty array executes nothing
     * and commits an empty transaction. If deleting one element throws, the deletions already done
     * for earlier elements are rolled back too.
     */
    @Override
    public void delete(final UserRelationshipTable... user) {
        // Room's guard that throws if this blocking call is made from within a suspending
        // transaction. It runs before any statement is touched, so a rejected call changes
        // nothing.
        __db.assertNotSuspendingTransaction();
        // Opening the transaction here makes the whole batch atomic. The try-finally ensures the
        // transaction is always ended, whatever handleMultiple does.
        __db.beginTransaction();
        try {
            // Runs the id-keyed DELETE once per element, in array order. The affected-row count it
            // returns is dropped, so this method does not report how many of the entities existed.
            __deletionAdapterOfUserRelationshipTable.handleMultiple(user);
            // Marks the transaction for commit. It is reached only if every delete succeeded;
            // endTransaction commits only when this flag is set and rolls back otherwise.
            __db.setTransactionSuccessful();
        } finally {
            // Always ends the transaction: it commits if setTransactionSuccessful ran and rolls
            // back if an exception skipped it. Without this call the database would stay inside an
            // open transaction.
            __db.endTransaction();
        }
    }

    /**
     * ArrayList form of delete with the same rules: one transaction, elements deleted by id in
     * list order, all or nothing.
     */
    @Override
    public void delete(final ArrayList<UserRelationshipTable> user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple takes the list as an Iterable, so elements are deleted in the list's
            // iteration order.
            __deletionAdapterOfUserRelationshipTable.handleMultiple(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes by the id column, binding the argument into the shared DELETE. Unlike the
     * adapter-based delete it needs only the id value, not an entity, and it removes whatever rows
     * carry that id.
     */
    @Override
    public void deleteByUserId(final long id) {
        __db.assertNotSuspendingTransaction();
        // acquire returns the cached compiled statement if no other call holds it, and compiles a
        // fresh one otherwise. Two threads calling this at once therefore never share one set of
        // bound values.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
        // The id is bound before the transaction opens. The value stays on the statement until it
        // is executed, so this order works.
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns how many rows were removed, but this method returns
            // void, so a miss and a hit look the same to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction and on every path, so the cached statement is free for
            // the next call. If it were never released, every later call would compile a new
            // statement.
            __preparedStmtOfDeleteByUserId.release(_stmt);
        }
    }

    /**
     * Deletes every row whose friendGroupId equals the argument, in one statement and one
     * transaction. Passing 0 removes exactly the rows getAllFriendsNoGroup returns.
     */
    @Override
    public void delUserRelationByGroupId(final long groupId) {
        __db.assertNotSuspendingTransaction();
        // Borrowed from the shared statement; the finally below gives it back after the
        // transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelUserRelationByGroupId.acquire();
        _stmt.bindLong(1, groupId);
        __db.beginTransaction();
        try {
            // One execution deletes the whole group. The count of rows removed is not passed back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Both steps run even if executeUpdateDelete throws: the transaction is ended first,
            // then the statement is handed back.
            __db.endTransaction();
            __preparedStmtOfDelUserRelationByGroupId.release(_stmt);
        }
    }

    /**
     * Empties the table in one statement and returns how many rows were removed, for example 0 on
     * an already empty table or 12 when twelve rows were present.
     */
    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        // No bind step follows, because the statement has no placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The count is captured before setTransactionSuccessful and returned from inside the
            // try. The finally still ends the transaction and releases the statement before the
            // caller receives the number.
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // If endTransaction in the finally throws, that exception replaces this return value.
            // The count reaches the caller only when the commit also succeeds.
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Upserts each entity in array order inside one transaction. Because of INSERT OR REPLACE, two
     * elements with the same id leave only the later one stored, and an id already in the table is
     * overwritten in full.
     */
    @Override
    public void insert(final UserRelationshipTable... user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert binds and executes the shared INSERT once per element and returns nothing. An
            // element that fails stops the loop, and because setTransactionSuccessful is then
            // skipped, the whole batch is rolled back.
            __insertionAdapterOfUserRelationshipTable.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * ArrayList form of insert, with the same upsert, ordering and all-or-nothing rules.
     */
    @Override
    public void insert(final ArrayList<UserRelationshipTable> user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every element goes through the same 22-slot bind, so insertion order decides which
            // duplicate survives: a list holding id 5 twice keeps the second.
            __insertionAdapterOfUserRelationshipTable.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * List form that accepts any subtype of UserRelationshipTable. Only the twenty-two fields bind
     * reads are stored, so data held only by a subtype is not written.
     */
    @Override
    public void insert(final List<? extends UserRelationshipTable> user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An empty list runs no INSERT; the transaction still begins and commits with no
            // change.
            __insertionAdapterOfUserRelationshipTable.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Upserts a single entity and returns the row ID SQLite reports for the inserted row. Because
     * the statement is INSERT OR REPLACE, an existing row with the same id is deleted and replaced
     * rather than updated in place.
     */
    @Override
    public long saveOrInsert(final UserRelationshipTable relationshipTable) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId executes the INSERT once and returns the statement's insert
            // result, the SQLite row ID of the new row.
            long _result = __insertionAdapterOfUserRelationshipTable.insertAndReturnId(relationshipTable);
            __db.setTransactionSuccessful();
            // Returned after the commit flag is set; the finally's endTransaction then commits
            // before the caller sees the value.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Upserts a whole list in one transaction, doing the same work as insert(List) through the
     * same adapter. The duplicate and overwrite rules described there apply here too.
     */
    @Override
    public void saveOrInsertAll(final List<? extends UserRelationshipTable> relationships) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each element is bound and executed in list order. The first failure stops the loop,
            // and the transaction rolls back every row this call wrote.
            __insertionAdapterOfUserRelationshipTable.insert(relationships);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites each given entity's row by id inside one transaction. Entities whose id is not in
     * the table change nothing, and the number of rows actually changed is not returned.
     */
    @Override
    public void update(final UserRelationshipTable... user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the 23-slot UPDATE once per element. A failure on any element rolls back the
            // updates already applied in this call.
            __updateAdapterOfUserRelationshipTable.handleMultiple(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns a factory for paged lists of BaseUserRelation objects built from rows with roleType
     * 0. No SQL runs here: rows are read only when the paging library creates a data source and
     * asks it for a page.
     */
    @Override
    public DataSource.Factory<Integer, BaseUserRelation> queryAllFriends() {
        // roleType in (0) is a one-element IN list and matches the same rows as roleType = 0. The
        // column list is spelled out because the paging source wraps this text in a subquery,
        // adding LIMIT and OFFSET for pages and COUNT(*) for the total.
        final String _sql = "SELECT `userId`, `friendGroupId`, `friendGroupName`, `addType`, `type`, `updateTime`, `friendId`, `roleType`, `addWay`, `source`, `notice`, `isRoaming`, `isTop`, `activityNoSeeHe`, `activityNoHeSee`, `activityNoHeDiscuss`, `activityNoShowSubscribe`, `requestNote`, `id`, `code`, `avatar`, `nickName` FROM UserRelationshipTable WHERE roleType in (0)";
        // Acquired once, when queryAllFriends is called, and captured by the factory. Every data
        // source the factory creates reads from this same query object.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Each create() call returns a new data source, which the paging library needs after an
        // invalidation.
        return new DataSource.Factory<Integer, BaseUserRelation>() {
            @Override
            public LimitOffsetDataSource<BaseUserRelation> create() {
                // The false argument means page loads are not wrapped in a transaction. The table
                // name registers an observer, so any write to UserRelationshipTable through Room
                // invalidates this source, and the paging library then asks the factory for a new
                // one.
                return new LimitOffsetDataSource<BaseUserRelation>(__db, _statement, false, "UserRelationshipTable") {
                    @Override
                    protected List<BaseUserRelation> convertRows(Cursor cursor) {
                        // Column positions are looked up by name for every page. A name missing
                        // from the cursor makes getColumnIndexOrThrow throw
                        // IllegalArgumentException rather than return -1.
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                        final int _cursorIndexOfFriendGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "friendGroupId");
                        final int _cursorIndexOfFriendGroupName = CursorUtil.getColumnIndexOrThrow(cursor, "friendGroupName");
                        final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(cursor, "addType");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
                        final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(cursor, "friendId");
                        final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(cursor, "roleType");
                        final int _cursorIndexOfAddWay = CursorUtil.getColumnIndexOrThrow(cursor, "addWay");
                        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                        final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(cursor, "notice");
                        final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(cursor, "isRoaming");
                        final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(cursor, "isTop");
                        final int _cursorIndexOfActivityNoSeeHe = CursorUtil.getColumnIndexOrThrow(cursor, "activityNoSeeHe");
                        final int _cursorIndexOfActivityNoHeSee = CursorUtil.getColumnIndexOrThrow(cursor, "activityNoHeSee");
                        final int _cursorIndexOfActivityNoHeDiscuss = CursorUtil.getColumnIndexOrThrow(cursor, "activityNoHeDiscuss");
                        final int _cursorIndexOfActivityNoShowSubscribe = CursorUtil.getColumnIndexOrThrow(cursor, "activityNoShowSubscribe");
                        final int _cursorIndexOfRequestNote = CursorUtil.getColumnIndexOrThrow(cursor, "requestNote");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(cursor, "code");
                        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                        final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(cursor, "nickName");
                        // Sized from the page's row count so the list does not grow while rows are
                        // added; an empty page yields an empty list.
                        final List<BaseUserRelation> _result = new ArrayList<BaseUserRelation>(cursor.getCount());
                        // The cursor starts before its first row, so moveToNext both advances and
                        // reports whether a row is left. The loop ends once the page is used up.
                        while (cursor.moveToNext()) {
                            final BaseUserRelation _item;
                            // A new object per row, filled only through setters. Any field of
                            // BaseUserRelation not among the twenty-two columns keeps the value
                            // its no-argument constructor gives it.
                            _item = new BaseUserRelation();
                            final long _tmpUserId;
                            _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
                            _item.setUserId(_tmpUserId);
                            final long _tmpFriendGroupId;
                            _tmpFriendGroupId = cursor.getLong(_cursorIndexOfFriendGroupId);
                            _item.setFriendGroupId(_tmpFriendGroupId);
                            final String _tmpFriendGroupName;
                            // Text columns are read with getString, which on Android's SQLite
                            // cursor returns null for a stored NULL. This matches the bindNull
                            // used when writing.
                            _tmpFriendGroupName = cursor.getString(_cursorIndexOfFriendGroupName);
                            _item.setFriendGroupName(_tmpFriendGroupName);
                            final int _tmpAddType;
                            _tmpAddType = cursor.getInt(_cursorIndexOfAddType);
                            _item.setAddType(_tmpAddType);
                            final int _tmpType;
                            _tmpType = cursor.getInt(_cursorIndexOfType);
                            _item.setType(_tmpType);
                            final long _tmpUpdateTime;
                            _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
                            _item.setUpdateTime(_tmpUpdateTime);
                            final long _tmpFriendId;
                            _tmpFriendId = cursor.getLong(_cursorIndexOfFriendId);
                            _item.setFriendId(_tmpFriendId);
                            final int _tmpRoleType;
                            _tmpRoleType = cursor.getInt(_cursorIndexOfRoleType);
                            _item.setRoleType(_tmpRoleType);
                            final int _tmpAddWay;
                            _tmpAddWay = cursor.getInt(_cursorIndexOfAddWay);
                            _item.setAddWay(_tmpAddWay);
                            final String _tmpSource;
                            _tmpSource = cursor.getString(_cursorIndexOfSource);
                            _item.setSource(_tmpSource);
                            final boolean _tmpNotice;
                            final int _tmp;
                            // Flags come back as integers, and any non-zero value counts as true:
                            // a stored 1 or 2 gives true. A stored 0 gives false, and so does
                            // NULL, which Android's SQLite cursor reads as 0.
                            _tmp = cursor.getInt(_cursorIndexOfNotice);
                            _tmpNotice = _tmp != 0;
                            _item.setNotice(_tmpNotice);
                            final boolean _tmpIsRoaming;
                            final int _tmp_1;
                            _tmp_1 = cursor.getInt(_cursorIndexOfIsRoaming);
                            _tmpIsRoaming = _tmp_1 != 0;
                            // The isRoaming column is restored through setRoaming, and the isTop
                            // column through setTop. The setter names drop the is prefix that the
                            // getters used for binding keep.
                            _item.setRoaming(_tmpIsRoaming);
                            final boolean _tmpIsTop;
                            final int _tmp_2;
                            _tmp_2 = cursor.getInt(_cursorIndexOfIsTop);
                            _tmpIsTop = _tmp_2 != 0;
                            _item.setTop(_tmpIsTop);
                            final boolean _tmpActivityNoSeeHe;
                            final int _tmp_3;
                            _tmp_3 = cursor.getInt(_cursorIndexOfActivityNoSeeHe);
                            _tmpActivityNoSeeHe = _tmp_3 != 0;
                            _item.setActivityNoSeeHe(_tmpActivityNoSeeHe);
                            final boolean _tmpActivityNoHeSee;
                            final int _tmp_4;
                            _tmp_4 = cursor.getInt(_cursorIndexOfActivityNoHeSee);
                            _tmpActivityNoHeSee = _tmp_4 != 0;
                            _item.setActivityNoHeSee(_tmpActivityNoHeSee);
                            final boolean _tmpActivityNoHeDiscuss;
                            final int _tmp_5;
                            _tmp_5 = cursor.getInt(_cursorIndexOfActivityNoHeDiscuss);
                            _tmpActivityNoHeDiscuss = _tmp_5 != 0;
                            _item.setActivityNoHeDiscuss(_tmpActivityNoHeDiscuss);
                            final boolean _tmpActivityNoShowSubscribe;
                            final int _tmp_6;
                            _tmp_6 = cursor.getInt(_cursorIndexOfActivityNoShowSubscribe);
                            _tmpActivityNoShowSubscribe = _tmp_6 != 0;
                            _item.setActivityNoShowSubscribe(_tmpActivityNoShowSubscribe);
                            final String _tmpRequestNote;
                            _tmpRequestNote = cursor.getString(_cursorIndexOfRequestNote);
                            _item.setRequestNote(_tmpRequestNote);
                            final long _tmpId;
                            _tmpId = cursor.getLong(_cursorIndexOfId);
                            _item.setId(_tmpId);
                            final String _tmpCode;
                            _tmpCode = cursor.getString(_cursorIndexOfCode);
                            _item.setCode(_tmpCode);
                            final String _tmpAvatar;
                            _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
                            _item.setAvatar(_tmpAvatar);
                            final String _tmpNickName;
                            _tmpNickName = cursor.getString(_cursorIndexOfNickName);
                            _item.setNickName(_tmpNickName);
                            // Objects are added in cursor order, so the page keeps the order the
                            // wrapped query produced; with no ORDER BY in the SQL, SQLite chooses
                            // that order.
                            _result.add(_item);
                        }
                        // The page list goes back to the paging source, which places it at the
                        // page's position.
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Loads every row with the given friendGroupId as full entities. An unknown group yields an
     * empty list, never null. Without an ORDER BY, the rows come back in whatever order SQLite
     * scans them.
     */
    @Override
    public List<UserRelationshipTable> getFriendGroup(final long groupId) {
        // SELECT * returns every table column. The lookups below find the twenty-two they need by
        // name, so each column's position in the table does not matter here.
        final String _sql = "SELECT * FROM UserRelationshipTable WHERE friendGroupId= ? ";
        // The second argument is the number of bind parameters, one here. The query object comes
        // from Room's shared pool, which is why the finally hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Parameters are numbered from 1, so the group id fills the only placeholder.
        _statement.bindLong(_argIndex, groupId);
        // Checked after binding but before any database access, so a call rejected here never
        // opens a cursor.
        __db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor's rows before returning it, and null means the
        // query has no cancellation signal. The cursor stays open until this method closes it,
        // which the finally does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Resolved once before the loop rather than for every row. A renamed or missing column
            // throws here, naming the column, before any object is built.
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
            // Capacity comes from getCount, the number of rows the query matched, so the list
            // never needs resizing.
            final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
            // One pass over the cursor. Each iteration builds one complete entity, and nothing
            // carries over between rows.
            while (_cursor.moveToNext()) {
                final UserRelationshipTable _item;
                // UserRelationshipTable needs a no-argument constructor for this; fields are then
                // set one by one in column order.
                _item = new UserRelationshipTable();
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final long _tmpFriendGroupId;
                _tmpFriendGroupId = _cursor.getLong(_cursorIndexOfFriendGroupId);
                _item.setFriendGroupId(_tmpFriendGroupId);
                final String _tmpFriendGroupName;
                // friendGroupName may come back null for rows inserted with no group name, since
                // the insert bound NULL for it.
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
                // notice is restored with the same non-zero test as the other six flags.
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
                // The entity joins the result only after all twenty-two setters have run, so a
                // partly filled object is never returned. An exception in the middle of a row
                // abandons the whole list.
                _result.add(_item);
            }
            // Returned from inside the try; the finally still closes the cursor and releases the
            // query before the caller gets the list.
            return _result;
        } finally {
            // The cursor is closed on every path, including when a column lookup throws, so its
            // window memory is freed.
            _cursor.close();
            // release returns the query to Room's pool for a later acquire to reuse; _statement
            // must not be touched after this line.
            _statement.release();
        }
    }

    /**
     * Returns every row whose roleType is 5 as full entities, in no set order.
     * getStrangersByRoleType runs the identical SELECT and mapping, and queryStrangers pages
     * through the same rows.
     */
    @Override
    public List<UserRelationshipTable> getStrangers() {
        // Every column is qualified with the table name and aliased back to its bare name, so the
        // cursor's column names equal the strings passed to getColumnIndexOrThrow. The value 5 is
        // written into the SQL, so no parameter is bound.
        final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable WHERE roleType = 5 ";
        // Zero bind arguments, because the roleType filter is a literal.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query and returns an open cursor positioned before the first row; nothing has
        // been read yet.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            // When no row has roleType 5, this list stays empty and is returned empty.
            final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
            // On an empty cursor moveToNext returns false at once, so the loop body never runs and
            // the empty list is returned.
            while (_cursor.moveToNext()) {
                final UserRelationshipTable _item;
                _item = new UserRelationshipTable();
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
                // roleType is read back into each entity, so every object in this list holds 5
                // here.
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
            // Returned from the try, so the cleanup below runs first.
            return _result;
        } finally {
            // Closing happens even if a row fails to map; the exception still propagates after the
            // finally runs.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows with roleType 5, using the same SQL and mapping as getStrangers. The two
     * methods are separate copies, so a change to one leaves the other unchanged.
     */
    @Override
    public List<UserRelationshipTable> getStrangersByRoleType() {
        // The roleType value is part of the SQL text, so acquire below asks for zero parameters.
        final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable WHERE roleType = 5 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserRelationshipTable _item;
                _item = new UserRelationshipTable();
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports whether a row exists with this id and roleType 0, by counting matches instead of
     * loading the row.
     */
    @Override
    public boolean isFriend(final long id) {
        // count(*) always yields exactly one row. For id 42 with no matching row, that row holds 0
        // and the method returns false; a matching row gives 1 and true. A row with id 42 but
        // roleType 5 also gives false.
        final String _sql = "SELECT count(*) FROM UserRelationshipTable WHERE roleType = 0 and id = (?)";
        // One parameter, the id; the roleType is a literal in the text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound as a long, so any 64-bit value is accepted without conversion.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            // moveToFirst positions the cursor on the single count row. The else branch returns
            // false if the cursor has no row at all.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                // Any count above zero reads as true, so if several rows matched the answer would
                // still be true.
                _result = _tmp != 0;
            } else {
                // Falling back to false keeps the method from throwing on an empty cursor.
                _result = false;
            }
            return _result;
        } finally {
            // Closed and released in the finally, so the pooled query is returned even if reading
            // the count throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows with roleType 0 whose friendId differs from userId, unpaged and in no set
     * order. queryFriends(int, int) applies the same filter with descending id order and paging.
     */
    @Override
    public List<UserRelationshipTable> queryFriends() {
        // A row passes only when its roleType is 0 and its friendId is not equal to its userId.
        // For example, a roleType 0 row with friendId 8 and userId 8 is left out, while one with
        // friendId 8 and userId 3 is returned.
        final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable WHERE roleType !=7 AND friendId!=userId AND roleType = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor holds only matching rows. SQLite does all the filtering, so no row is checked
        // in Java.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
            // Builds one entity per matching row. Because the filter excludes rows where friendId
            // equals userId, no object in this list has those two fields equal.
            while (_cursor.moveToNext()) {
                final UserRelationshipTable _item;
                _item = new UserRelationshipTable();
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
                // friendId is restored as a long, the same value the SQL compared against userId
                // when choosing this row.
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
            // Returns the list, possibly empty. Each call builds a fresh ArrayList, so changing it
            // does not touch the database.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row of the table as full entities, in no guaranteed order. The SELECT has no
     * WHERE clause, so all rows are loaded into memory at once.
     */
    @Override
    public List<UserRelationshipTable> getAll() {
        // The same SELECT text as getAllFriends and getAllRelationShips; each method builds its
        // own list, so the three results are separate objects.
        final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            // On an empty table this list stays empty; null is never returned.
            final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserRelationshipTable _item;
                _item = new UserRelationshipTable();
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
            // The unfiltered list goes back to the caller; the finally closes the cursor first.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads every row of the table as full entities, with no roleType, group or id filter.
     */
    @Override
    public List<UserRelationshipTable> getAllFriends() {
        // No WHERE clause, so rows of every roleType are included, 0, 5 and 7 alike, and the whole
        // table is returned.
        final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            // Sized from the table's total row count, since every row matches.
            final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserRelationshipTable _item;
                _item = new UserRelationshipTable();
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads all rows with roleType 0 as full entities. Unlike queryFriends, it keeps rows whose
     * friendId equals userId.
     */
    @Override
    public List<UserRelationshipTable> getContacts() {
        // The lower-case where is the same keyword, since SQL keywords are case-insensitive. The
        // filter value 0 is a literal, so no parameter is bound.
        final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable where roleType = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserRelationshipTable _item;
                _item = new UserRelationshipTable();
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads the rows whose friendGroupId is 0, whatever their roleType. These are the rows
     * delUserRelationByGroupId(0) would delete.
     */
    @Override
    public List<UserRelationshipTable> getAllFriendsNoGroup() {
        // Compares friendGroupId with 0 using SQLite's == operator. A row with a NULL
        // friendGroupId does not match.
        final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable WHERE friendGroupId == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserRelationshipTable _item;
                _item = new UserRelationshipTable();
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final long _tmpFriendGroupId;
                // Every entity returned holds friendGroupId 0, read back here as a long.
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts all rows in the table and returns the total as an int.
     */
    @Override
    public int queryUserRelationCount() {
        // count(*) counts rows regardless of NULL columns. It always returns a single row, holding
        // 0 on an empty table.
        final String _sql = "SELECT count(*) from UserRelationshipTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) always returns its one row, so this is the branch taken.
            if (_cursor.moveToFirst()) {
                // Read with getInt, so the total is returned as a 32-bit int.
                _result = _cursor.getInt(0);
            } else {
                // Fallback for an empty cursor; the method then reports 0, the same as for an
                // empty table.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row whose id equals the argument as a full entity, or null when none exists.
     */
    @Override
    public UserRelationshipTable getOne(final long id) {
        // The parentheses around the placeholder do not change the comparison; rows are matched on
        // the id column.
        final String _sql = "SELECT * FROM UserRelationshipTable WHERE id = (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // Opens a cursor over the rows with that id; only the first is read below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            // Declared final and assigned on both branches, so the method returns either a filled
            // entity or null.
            final UserRelationshipTable _result;
            // moveToFirst is true only if the query matched anything. One call both tests and
            // positions the cursor, so a single row needs no loop.
            if (_cursor.moveToFirst()) {
                // Built only after a match, so no empty entity is ever created for a missing id.
                _result = new UserRelationshipTable();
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
                // id is restored like every other column, so the returned entity can be passed
                // straight to update or delete, which match on it.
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
                // No row with this id: callers get null, not an empty entity, and must check for
                // it.
                _result = null;
            }
            // Returned from inside the try, so the finally releases the cursor and query first.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row whose friendId equals the argument, or null. It matches on friendId, not on
     * id or userId.
     */
    @Override
    public UserRelationshipTable getFriendByUserId(final long friendId) {
        // If several rows share one friendId, only the first row the cursor yields is returned.
        // Without an ORDER BY, SQLite decides which row that is.
        final String _sql = "SELECT * FROM UserRelationshipTable WHERE friendId == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, friendId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final UserRelationshipTable _result;
            // Only the first row is read; any further rows in the cursor are ignored and closed
            // along with it.
            if (_cursor.moveToFirst()) {
                _result = new UserRelationshipTable();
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
                // null when no row has this friendId.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row as full entities in no guaranteed order, using the same unfiltered SELECT
     * as getAll.
     */
    @Override
    public List<UserRelationshipTable> getAllRelationShips() {
        // All twenty-two columns of every row; an empty table gives an empty list.
        final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserRelationshipTable _item;
                _item = new UserRelationshipTable();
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the roleType of the row whose id column equals the argument, reading one column
     * rather than a whole entity.
     */
    @Override
    public int selectUserRelationTypeByUserId(final long userId) {
        // Only roleType is selected, so the cursor has a single column, read at index 0 with no
        // name lookup.
        final String _sql = "SELECT roleType FROM UserRelationshipTable WHERE id = (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // A match positions the cursor on that row, and its roleType becomes the method's
            // result.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // With no matching row the method returns 0, the same value a stored roleType of 0
                // gives. This result alone cannot tell a missing row from a roleType 0 row;
                // queryRoleTypeByFriendId returns null in that case instead.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the roleType of a row whose friendId equals the argument. The result is a boxed
     * Integer so that "no match" can be told apart from a real value.
     */
    @Override
    public Integer queryRoleTypeByFriendId(final long friendId) {
        // Matches on friendId. If several rows share that friendId, the first one the cursor
        // yields is used, in SQLite's order.
        final String _sql = "SELECT roleType FROM UserRelationshipTable WHERE  friendId = (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, friendId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Integer rather than int, so that null can mean "no value".
            final Integer _result;
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                // getInt would read NULL as 0, so the column is checked first; a NULL roleType is
                // returned as null, not 0.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    // A real value such as 5 is boxed and returned as Integer 5.
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                // No row with this friendId also yields null, so callers see the same null for a
                // missing row and for a NULL roleType.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row with this id as a full entity, or null; it does the same lookup and mapping
     * as getOne.
     */
    @Override
    public UserRelationshipTable queryEntity(final long id) {
        // The extra space before id has no effect on the query.
        final String _sql = "SELECT * FROM UserRelationshipTable WHERE  id = (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final UserRelationshipTable _result;
            // Same single-row rule as getOne: the first matching row is mapped, or null is
            // returned.
            if (_cursor.moveToFirst()) {
                _result = new UserRelationshipTable();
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
                // null for an unknown id; nothing is thrown.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the TypeConverter classes this DAO depends on. It is empty because every column maps
     * to a long, int, boolean or String that this class converts itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList returns a shared immutable list, so callers cannot add to it.
        return Collections.emptyList();
    }

    /**
     * Returns one page of rows with roleType 5: at most limit rows, after skipping offset matching
     * rows. For example, limit 20 and offset 40 give the 41st to 60th matching rows.
     */
    @Override
    public List<UserRelationshipTable> queryStrangers(final int limit, final int offset) {
        // There is no ORDER BY, so pages are cut from SQLite's scan order. Rows inserted or
        // deleted between two calls can shift later pages, so a row may appear twice or be
        // skipped.
        final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType in (5) LIMIT (?) OFFSET (?)";
        // Two parameters: LIMIT takes slot 1 and OFFSET slot 2, in the order they appear in the
        // SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // limit fills slot 1. In SQLite a negative LIMIT means no limit, so -1 returns every
        // remaining row.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        // offset fills slot 2. An offset of 0 starts at the first matching row, and an offset past
        // the last match gives an empty list.
        _statement.bindLong(_argIndex, offset);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            // An empty page, whether from no roleType 5 rows or from an offset beyond them, yields
            // an empty list.
            final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserRelationshipTable _item;
                _item = new UserRelationshipTable();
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Pages through rows with roleType 0 whose friendId differs from userId, highest id first.
     * With ids 10 down to 1 all matching, limit 3 and offset 3 return ids 7, 6 and 5.
     */
    @Override
    public List<UserRelationshipTable> queryFriends(final int limit, final int offset) {
        // ORDER by id Desc sorts before LIMIT and OFFSET apply, so pages line up across calls
        // while the matching rows stay the same. Adding a row with a higher id between calls
        // shifts every later page by one.
        final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType !=7 AND friendId!=userId AND roleType = 0  ORDER by id Desc LIMIT (?) OFFSET (?) ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Slot 1 is the page size; slot 2, set just below, is how many rows to skip.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            // At most limit entries: fewer on the last page, none past the end.
            final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserRelationshipTable _item;
                _item = new UserRelationshipTable();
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row with this id only if its roleType is 0, otherwise null. A row with that id
     * but roleType 5 also gives null.
     */
    @Override
    public UserRelationshipTable queryFriend(final long id) {
        // And is read the same as AND; both conditions must hold for the row to be returned.
        final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType = 0 And id = (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final UserRelationshipTable _result;
            // A match means the row has both this id and roleType 0, so the entity built here
            // always holds roleType 0.
            if (_cursor.moveToFirst()) {
                _result = new UserRelationshipTable();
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
                // null covers both a missing id and an id whose row has a different roleType.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row with roleType 7 as full entities, in no guaranteed order.
     */
    @Override
    public List<UserRelationshipTable> getBlacks() {
        // in (7) is a single-value IN list, equivalent to roleType = 7.
        final String _sql = "SELECT `UserRelationshipTable`.`userId` AS `userId`, `UserRelationshipTable`.`friendGroupId` AS `friendGroupId`, `UserRelationshipTable`.`friendGroupName` AS `friendGroupName`, `UserRelationshipTable`.`addType` AS `addType`, `UserRelationshipTable`.`type` AS `type`, `UserRelationshipTable`.`updateTime` AS `updateTime`, `UserRelationshipTable`.`friendId` AS `friendId`, `UserRelationshipTable`.`roleType` AS `roleType`, `UserRelationshipTable`.`addWay` AS `addWay`, `UserRelationshipTable`.`source` AS `source`, `UserRelationshipTable`.`notice` AS `notice`, `UserRelationshipTable`.`isRoaming` AS `isRoaming`, `UserRelationshipTable`.`isTop` AS `isTop`, `UserRelationshipTable`.`activityNoSeeHe` AS `activityNoSeeHe`, `UserRelationshipTable`.`activityNoHeSee` AS `activityNoHeSee`, `UserRelationshipTable`.`activityNoHeDiscuss` AS `activityNoHeDiscuss`, `UserRelationshipTable`.`activityNoShowSubscribe` AS `activityNoShowSubscribe`, `UserRelationshipTable`.`requestNote` AS `requestNote`, `UserRelationshipTable`.`id` AS `id`, `UserRelationshipTable`.`code` AS `code`, `UserRelationshipTable`.`avatar` AS `avatar`, `UserRelationshipTable`.`nickName` AS `nickName` FROM UserRelationshipTable WHERE roleType in (7)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserRelationshipTable _item;
                _item = new UserRelationshipTable();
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose roleType differs from the argument. For example, passing 7 returns
     * the rows with roleType 0 and 5 and leaves out those with 7.
     */
    @Override
    public List<UserRelationshipTable> getAllExceptMeAndSystem(final int roleType) {
        // <> is SQL's not-equal. A row whose roleType were NULL would not match either, because
        // comparing NULL with any value is never true.
        final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType <> ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int argument is bound as a long; the bound value, not a literal, decides which
        // roleType is excluded.
        _statement.bindLong(_argIndex, roleType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            // Sized to the number of rows whose roleType differs from the excluded value.
            final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserRelationshipTable _item;
                _item = new UserRelationshipTable();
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose roleType equals the argument. For example, 5 gives the same rows as
     * getStrangers and 7 the same rows as getBlacks.
     */
    @Override
    public List<UserRelationshipTable> getAllByRoleType(final int roleType) {
        // Plain equality against the bound value; a value no row uses gives an empty list.
        final String _sql = "SELECT * FROM UserRelationshipTable WHERE roleType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // roleType fills the only placeholder, so one query text serves every roleType value.
        _statement.bindLong(_argIndex, roleType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            // Each entity in this list holds the requested roleType, since the filter matched on
            // it.
            final List<UserRelationshipTable> _result = new ArrayList<UserRelationshipTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserRelationshipTable _item;
                _item = new UserRelationshipTable();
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

/*
 * Maps MsgListTable objects to and from rows of the SQLite table msgList through Room's runtime
 * classes. The constructor fixes all SQL once: an insert adapter, a delete adapter, an update
 * adapter and three shared statements. Each write method runs its adapter or statement inside a
 * transaction on the one RoomDatabase. Each read binds a pooled RoomSQLiteQuery, walks the cursor
 * and copies all 34 columns into new MsgListTable objects. Four converter fields turn
 * object-valued fields into text on the way in and back on the way out. getCountByUnread instead
 * returns LiveData that is recomputed whenever msgList changes.
 */
package com.pelnono.imbase.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.imbase.db.converter.AtListConverter;
import com.pelnono.imbase.db.converter.AtUserEntityConverter;
import com.pelnono.imbase.db.converter.ImRemarkConverter;
import com.pelnono.imbase.db.table.MsgListTable;
import com.pelnono.base.db.converter.LongArrayListConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields below are declared with raw types, so calls such as insert(msgLists) and
 * handleMultiple(msgLists) are unchecked conversions; this annotation silences those warnings for
 * the whole class without changing behaviour.
 */
@SuppressWarnings("unchecked")
public final class MsgListDao_Impl implements MsgListDao {
    /**
     * The one database every method reads from and opens transactions on. The constructor hands it
     * to each adapter and shared statement, so all of them run against the same connection pool
     * and transaction state.
     */
    private final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE statement shared by saveOrInsertAll, saveOrInsert and the three
     * insert overloads, so all five methods have the same replace-on-conflict behaviour and the
     * same handling of a zero id.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMsgListTable;

    /**
     * Turns the atTemp field into text in both bind methods, and back through revert in every read
     * loop. One instance serves the whole DAO, so a field only round-trips if revert undoes
     * converter.
     */
    private final AtUserEntityConverter __atUserEntityConverter = new AtUserEntityConverter();

    /**
     * Same pattern for the atList column: converter on write, revert on read, one shared instance.
     */
    private final AtListConverter __atListConverter = new AtListConverter();

    /**
     * Used for the atNum column. Unlike the other three converters it is called through serialize
     * and deserialize, and it lives in the shared base db package rather than the im one.
     */
    private final LongArrayListConverter __longArrayListConverter = new LongArrayListConverter();

    /**
     * Converts the remark field to column 34 on write and back with revert on read; a null result
     * from converter is stored as SQL NULL.
     */
    private final ImRemarkConverter __imRemarkConverter = new ImRemarkConverter();

    /**
     * Built with a WHERE on id only, so when a MsgListTable is deleted none of its other fields
     * are consulted.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMsgListTable;

    /**
     * Rewrites every column of the row whose id matches the object's id; an object whose id is not
     * in the table changes nothing.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfMsgListTable;

    /**
     * Clears num for a single chat/chatType/deputyId combination; used by cleanNum.
     */
    private final SharedSQLiteStatement __preparedStmtOfCleanNum;

    /**
     * Deletes by chatId and chatType only; used by delMsgLogByChatIdAndChatType.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelMsgLogByChatIdAndChatType;

    /**
     * Deletes every row belonging to a deputyId; used by delmsgListAllByDeputyId.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelmsgListAllByDeputyId;

    /**
     * Only fixes SQL text and binding code here; no rows are touched. The six objects built here
     * hold onto __db, so this DAO must be built with the database it will serve.
     */
    public MsgListDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The column list in createQuery and the index numbers in bind must stay in the same
        // order: position n in the list receives whatever bind puts at index n. Adding or moving a
        // column means changing both together, and the same list again in the update adapter and
        // the read loops.
        this.__insertionAdapterOfMsgListTable = new EntityInsertionAdapter<MsgListTable>(__db) {
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL while passing any other id through
                // unchanged. With an INTEGER PRIMARY KEY column, SQLite then picks a new rowid.
                // For example, an object with id 0 always becomes a new row, while an object with
                // id 7 replaces row 7 because of OR REPLACE.
                return "INSERT OR REPLACE INTO `msgList`(`id`,`chatId`,`name`,`avatar`,`content`,`time`,`uniqueKey`,`msgType`,`layoutType`,`groupType`,`chatType`,`num`,`state`,`disturb`,`collection`,`topTime`,`top`,`type`,`fire`,`fromName`,`fromId`,`deputyId`,`isAggregation`,`draftContent`,`dynamicNo`,`noticeNum`,`trendsNum`,`noticeEffectiveTime`,`isShowAddFriendTip`,`atTemp`,`atList`,`atNum`,`isClone`,`remark`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the 34 placeholders for one object. Primitive fields are bound directly,
            // booleans as 1 or 0, nullable strings as NULL or text, and the four object fields as
            // whatever their converter returns.
            public void bind(SupportSQLiteStatement stmt, MsgListTable value) {
                // The raw id is bound even when it is 0; the nullif in the SQL, not this code,
                // decides whether a new key is used.
                stmt.bindLong(1, value.getId() );
                stmt.bindLong(2, value.getChatId() );
                // Android's framework bindString throws IllegalArgumentException on a null value,
                // so each nullable String is checked first and stored as SQL NULL instead; reads
                // then get null back from getString.
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName() );
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatar() );
                }
                if (value.getContent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getContent() );
                }
                // time is bound as a plain long. The read queries sort on it descending, so
                // whatever unit callers store, larger values appear first.
                stmt.bindLong(6, value.getTime() );
                if (value.getUniqueKey() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUniqueKey() );
                }
                stmt.bindLong(8, value.getMsgType() );
                stmt.bindLong(9, value.getLayoutType() );
                stmt.bindLong(10, value.getGroupType() );
                stmt.bindLong(11, value.getChatType() );
                stmt.bindLong(12, value.getNum() );
                stmt.bindLong(13, value.getState() );
                // Booleans have no SQL type here; true is written as 1 and false as 0. For
                // example, disturb true binds 1 at index 14, and reads turn any nonzero value back
                // into true.
                final int __tmp;
                __tmp = value.getDisturb() ? 1 : 0;
                stmt.bindLong(14, __tmp);
                final int __tmp_1;
                __tmp_1 = value.getCollection() ? 1 : 0;
                stmt.bindLong(15, __tmp_1);
                stmt.bindLong(16, value.getTopTime() );
                stmt.bindLong(17, value.getTop() );
                stmt.bindLong(18, value.getType() );
                final int __tmp_2;
                __tmp_2 = value.getFire() ? 1 : 0;
                stmt.bindLong(19, __tmp_2);
                if (value.getFromName() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getFromName() );
                }
                stmt.bindLong(21, value.getFromId() );
                // deputyId is a filter key for cleanNum, delmsgListAllByDeputyId, queryTable,
                // getAllMain and getAllDeputy, so a wrong value here hides the row from those
                // calls.
                stmt.bindLong(22, value.getDeputyId() );
                final int __tmp_3;
                // isAggregation is stored as 0 or 1 like the other booleans. getAllDeputy relies
                // on that encoding when it filters on isAggregation = 0.
                __tmp_3 = value.isAggregation() ? 1 : 0;
                stmt.bindLong(23, __tmp_3);
                if (value.getDraftContent() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getDraftContent() );
                }
                if (value.getDynamicNo() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getDynamicNo() );
                }
                stmt.bindLong(26, value.getNoticeNum() );
                stmt.bindLong(27, value.getTrendsNum() );
                stmt.bindLong(28, value.getNoticeEffectiveTime() );
                final int __tmp_4;
                __tmp_4 = value.isShowAddFriendTip() ? 1 : 0;
                stmt.bindLong(29, __tmp_4);
                final String _tmp;
                // atTemp is turned into text before binding. Whether the column becomes NULL or
                // text depends only on what converter returns for this value, including for a null
                // field.
                _tmp = __atUserEntityConverter.converter(value.getAtTemp());
                if (_tmp == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __atListConverter.converter(value.getAtList());
                if (_tmp_1 == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _tmp_1);
                }
                final String _tmp_2;
                // atNum goes through serialize rather than converter; a null result is stored as
                // SQL NULL at index 32.
                _tmp_2 = __longArrayListConverter.serialize(value.getAtNum());
                if (_tmp_2 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp_2);
                }
                final int __tmp_5;
                // isClone follows the same 1/0 encoding at index 33, one before remark, which is
                // the last placeholder.
                __tmp_5 = value.isClone() ? 1 : 0;
                stmt.bindLong(33, __tmp_5);
                final String _tmp_3;
                // remark is the 34th and last placeholder; any column added after it must take
                // index 35 here and move the update adapter's WHERE id placeholder to 36.
                _tmp_3 = __imRemarkConverter.converter(value.getRemark());
                if (_tmp_3 == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, _tmp_3);
                }
            }
        };
        // Deletes by primary key alone, so a detached object carrying only the right id is enough
        // to remove a row.
        this.__deletionAdapterOfMsgListTable = new EntityDeletionOrUpdateAdapter<MsgListTable>(__db) {
            public String createQuery() {
                // An id that matches no row deletes nothing and raises no error.
                return "DELETE FROM `msgList` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, MsgListTable value) {
                // Binds only the id; the rest of the object can hold any values.
                stmt.bindLong(1, value.getId() );
            }
        };
        // Uses the same 34-column SET list as the insert, plus a 35th placeholder for the WHERE on
        // id.
        this.__updateAdapterOfMsgListTable = new EntityDeletionOrUpdateAdapter<MsgListTable>(__db) {
            public String createQuery() {
                // OR REPLACE means that if the new values collide with a unique constraint held by
                // another row, SQLite deletes that other row so the update can proceed, instead of
                // failing.
                return "UPDATE OR REPLACE `msgList` SET `id` = ?,`chatId` = ?,`name` = ?,`avatar` = ?,`content` = ?,`time` = ?,`uniqueKey` = ?,`msgType` = ?,`layoutType` = ?,`groupType` = ?,`chatType` = ?,`num` = ?,`state` = ?,`disturb` = ?,`collection` = ?,`topTime` = ?,`top` = ?,`type` = ?,`fire` = ?,`fromName` = ?,`fromId` = ?,`deputyId` = ?,`isAggregation` = ?,`draftContent` = ?,`dynamicNo` = ?,`noticeNum` = ?,`trendsNum` = ?,`noticeEffectiveTime` = ?,`isShowAddFriendTip` = ?,`atTemp` = ?,`atList` = ?,`atNum` = ?,`isClone` = ?,`remark` = ? WHERE `id` = ?";
            }

            // Indices 1 through 34 follow the same order and null rules as the insert adapter; the
            // only difference is index 35 at the end.
            public void bind(SupportSQLiteStatement stmt, MsgListTable value) {
                // The id is written back into the id column as well as used in the WHERE. Since
                // both come from getId, the row keeps its key.
                stmt.bindLong(1, value.getId() );
                stmt.bindLong(2, value.getChatId() );
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName() );
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatar() );
                }
                if (value.getContent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getContent() );
                }
                stmt.bindLong(6, value.getTime() );
                if (value.getUniqueKey() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUniqueKey() );
                }
                stmt.bindLong(8, value.getMsgType() );
                stmt.bindLong(9, value.getLayoutType() );
                stmt.bindLong(10, value.getGroupType() );
                stmt.bindLong(11, value.getChatType() );
                stmt.bindLong(12, value.getNum() );
                stmt.bindLong(13, value.getState() );
                final int __tmp;
                __tmp = value.getDisturb() ? 1 : 0;
                stmt.bindLong(14, __tmp);
                final int __tmp_1;
                __tmp_1 = value.getCollection() ? 1 : 0;
                stmt.bindLong(15, __tmp_1);
                stmt.bindLong(16, value.getTopTime() );
                stmt.bindLong(17, value.getTop() );
                stmt.bindLong(18, value.getType() );
                final int __tmp_2;
                __tmp_2 = value.getFire() ? 1 : 0;
                stmt.bindLong(19, __tmp_2);
                if (value.getFromName() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getFromName() );
                }
                stmt.bindLong(21, value.getFromId() );
                // deputyId can be changed by update, which moves the row from one deputyId's lists
                // in getAllMain and getAllDeputy to another's.
                stmt.bindLong(22, value.getDeputyId() );
                final int __tmp_3;
                __tmp_3 = value.isAggregation() ? 1 : 0;
                stmt.bindLong(23, __tmp_3);
                if (value.getDraftContent() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getDraftContent() );
                }
                if (value.getDynamicNo() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getDynamicNo() );
                }
                stmt.bindLong(26, value.getNoticeNum() );
                stmt.bindLong(27, value.getTrendsNum() );
                stmt.bindLong(28, value.getNoticeEffectiveTime() );
                final int __tmp_4;
                __tmp_4 = value.isShowAddFriendTip() ? 1 : 0;
                stmt.bindLong(29, __tmp_4);
                final String _tmp;
                // The same converter instance as the insert path, so an insert followed by update
                // of an unchanged object writes the same text.
                _tmp = __atUserEntityConverter.converter(value.getAtTemp());
                if (_tmp == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __atListConverter.converter(value.getAtList());
                if (_tmp_1 == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = __longArrayListConverter.serialize(value.getAtNum());
                if (_tmp_2 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp_2);
                }
                final int __tmp_5;
                __tmp_5 = value.isClone() ? 1 : 0;
                stmt.bindLong(33, __tmp_5);
                final String _tmp_3;
                _tmp_3 = __imRemarkConverter.converter(value.getRemark());
                if (_tmp_3 == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, _tmp_3);
                }
                // Index 35 is the WHERE id = ?; it reuses getId, so the row matched is the one
                // whose id the object already carries.
                stmt.bindLong(35, value.getId() );
            }
        };
        // Sets num to 0 only on rows matching all three keys, leaving every other column
        // unchanged; getCountByUnread's SUM then drops by that row's former count.
        this.__preparedStmtOfCleanNum = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // The literal is written as the string '0'. How it is stored depends on the
                // column's declared type, which this class does not show.
                return "UPDATE msgList SET num = '0' WHERE chatId = ? AND chatType = ? AND deputyId = ?";
            }
        };
        // Unlike cleanNum, this WHERE has no deputyId term, so the matching chat is removed under
        // every deputyId at once.
        this.__preparedStmtOfDelMsgLogByChatIdAndChatType = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM msgList WHERE chatId = ? AND chatType = ?";
            }
        };
        // Removes all rows of one deputyId regardless of chatId, chatType or isAggregation.
        this.__preparedStmtOfDelmsgListAllByDeputyId = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM msgList WHERE deputyId = ?";
            }
        };
    }

    /**
     * Writes the whole list in one transaction: if any row throws, none of the list is kept. An
     * empty list begins and commits an empty transaction.
     */
    @Override
    public void saveOrInsertAll(final List<? extends MsgListTable> msgLogs) {
        // The transaction is opened before the insert, and setTransactionSuccessful is reached
        // only if insert returns normally. endTransaction in finally then commits when it was
        // marked, or rolls back on an exception.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMsgListTable.insert(msgLogs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the rowid of the written row. For an object with id 0 the nullif rule makes this a
     * new key, so callers can store it back into the object before updating or deleting it.
     */
    @Override
    public long saveOrInsert(final MsgListTable msgList) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfMsgListTable.insertAndReturnId(msgList);
            __db.setTransactionSuccessful();
            // The return runs inside try, but finally still calls endTransaction before the caller
            // receives the id. The row is committed by then because it was marked successful.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * handleMultiple runs the DELETE once per element in a single transaction. The total count of
     * affected rows it returns is discarded here.
     */
    @Override
    public void delete(final MsgListTable... msgLists) {
        __db.beginTransaction();
        try {
            // Each element is deleted by its own id; duplicates in the array just delete nothing
            // the second time.
            __deletionAdapterOfMsgListTable.handleMultiple(msgLists);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates every object in one transaction, so a failure part way through leaves no object
     * updated.
     */
    @Override
    public void update(final MsgListTable... msgLists) {
        __db.beginTransaction();
        try {
            // Each element is matched by its own id and fully overwritten; there is no
            // partial-field update through this path.
            __updateAdapterOfMsgListTable.handleMultiple(msgLists);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same as the varargs delete but takes an ArrayList; the transaction and per-id semantics are
     * identical.
     */
    @Override
    public void delete(final ArrayList<MsgListTable> msgLists) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfMsgListTable.handleMultiple(msgLists);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Uses the INSERT OR REPLACE adapter, so despite the name an existing id is replaced rather
     * than rejected.
     */
    @Override
    public void insert(final ArrayList<MsgListTable> msgLists) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfMsgListTable.insert(msgLists);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs form of the same batch insert; zero arguments commit an empty transaction.
     */
    @Override
    public void insert(final MsgListTable... msgLists) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfMsgListTable.insert(msgLists);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * List form; identical to saveOrInsertAll apart from the parameter type, including discarding
     * the generated ids.
     */
    @Override
    public void insert(final List<MsgListTable> msgLists) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfMsgListTable.insert(msgLists);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Zeroes the unread count of one conversation row identified by chatId, chatType and deputyId,
     * inside a transaction so the change is seen as one write.
     */
    @Override
    public void cleanNum(long chatId, int chatType, long deputyId) {
        // The shared statement is borrowed before the transaction starts and handed back in
        // finally, so the compiled statement is reused across calls even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanNum.acquire();
        __db.beginTransaction();
        try {
            // Indices follow the order of the ? marks in the SQL: chatId at 1, chatType at 2,
            // deputyId at 3. Swapping them would silently match different rows.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, chatId);
            _argIndex = 2;
            // chatType is an int widened to long for bindLong; no value is lost.
            _stmt.bindLong(_argIndex, chatType);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, deputyId);
            // executeUpdateDelete returns the number of changed rows, which is discarded; a call
            // that matches no row succeeds silently.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released only after endTransaction, so the statement is not reused while its
            // transaction is still open.
            __preparedStmtOfCleanNum.release(_stmt);
        }
    }

    /**
     * Deletes every row with this chatId and chatType. For example, chatId 42 and chatType 1
     * removes that chat under deputyId 0, 5 and any other deputyId alike.
     */
    @Override
    public void delMsgLogByChatIdAndChatType(long chatId, int chatType) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelMsgLogByChatIdAndChatType.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // chatId goes to the first ? and chatType to the second, matching the WHERE order.
            _stmt.bindLong(_argIndex, chatId);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, chatType);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Ends the transaction first, then returns the statement to the shared slot, the same
            // order cleanNum uses.
            __db.endTransaction();
            __preparedStmtOfDelMsgLogByChatIdAndChatType.release(_stmt);
        }
    }

    /**
     * Wipes one deputyId's rows in a single statement and transaction; other deputyIds are
     * untouched.
     */
    @Override
    public void delmsgListAllByDeputyId(long deputyId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelmsgListAllByDeputyId.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // Only one placeholder here, so only index 1 is bound.
            _stmt.bindLong(_argIndex, deputyId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelmsgListAllByDeputyId.release(_stmt);
        }
    }

    /**
     * Looks up a single row by chatId, chatType and deputyId and returns it, or null when nothing
     * matches.
     */
    @Override
    public MsgListTable queryTable(long chatId, int chatType, long deputyId) {
        // There is no ORDER BY, so if several rows share these three keys, which one moveToFirst
        // sees is up to SQLite.
        final String _sql = "SELECT * FROM msgList WHERE chatId =? AND chatType =? AND deputyId=?";
        // The 3 passed to acquire is the number of ? marks in _sql. The pooled query must be told
        // the right count for its bindings to be held correctly.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, chatType);
        _argIndex = 3;
        _statement.bindLong(_argIndex, deputyId);
        // The query runs without a transaction. The cursor and the pooled statement are both
        // released in the finally below.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are resolved by name once, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException if a name is absent, so
            // renaming a column without updating this list fails here.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfLayoutType = _cursor.getColumnIndexOrThrow("layoutType");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfDisturb = _cursor.getColumnIndexOrThrow("disturb");
            final int _cursorIndexOfCollection = _cursor.getColumnIndexOrThrow("collection");
            final int _cursorIndexOfTopTime = _cursor.getColumnIndexOrThrow("topTime");
            final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfFire = _cursor.getColumnIndexOrThrow("fire");
            final int _cursorIndexOfFromName = _cursor.getColumnIndexOrThrow("fromName");
            final int _cursorIndexOfFromId = _cursor.getColumnIndexOrThrow("fromId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfIsAggregation = _cursor.getColumnIndexOrThrow("isAggregation");
            final int _cursorIndexOfDraftContent = _cursor.getColumnIndexOrThrow("draftContent");
            final int _cursorIndexOfDynamicNo = _cursor.getColumnIndexOrThrow("dynamicNo");
            final int _cursorIndexOfNoticeNum = _cursor.getColumnIndexOrThrow("noticeNum");
            final int _cursorIndexOfTrendsNum = _cursor.getColumnIndexOrThrow("trendsNum");
            final int _cursorIndexOfNoticeEffectiveTime = _cursor.getColumnIndexOrThrow("noticeEffectiveTime");
            final int _cursorIndexOfIsShowAddFriendTip = _cursor.getColumnIndexOrThrow("isShowAddFriendTip");
            final int _cursorIndexOfAtTemp = _cursor.getColumnIndexOrThrow("atTemp");
            final int _cursorIndexOfAtList = _cursor.getColumnIndexOrThrow("atList");
            final int _cursorIndexOfAtNum = _cursor.getColumnIndexOrThrow("atNum");
            final int _cursorIndexOfIsClone = _cursor.getColumnIndexOrThrow("isClone");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final MsgListTable _result;
            // moveToFirst is false on an empty result, which is the only way this method returns
            // null; callers must handle that case.
            if(_cursor.moveToFirst()) {
                // A fresh object is filled field by field through setters in the same column order
                // as the insert list.
                _result = new MsgListTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _result.setChatId(_tmpChatId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _result.setAvatar(_tmpAvatar);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _result.setContent(_tmpContent);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _result.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _result.setMsgType(_tmpMsgType);
                final int _tmpLayoutType;
                _tmpLayoutType = _cursor.getInt(_cursorIndexOfLayoutType);
                _result.setLayoutType(_tmpLayoutType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _result.setGroupType(_tmpGroupType);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _result.setChatType(_tmpChatType);
                final int _tmpNum;
                _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                _result.setNum(_tmpNum);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _result.setState(_tmpState);
                final boolean _tmpDisturb;
                // Booleans come back as ints and become true for any nonzero value. For example, a
                // stored 1 or 2 gives true and 0 gives false.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDisturb);
                _tmpDisturb = _tmp != 0;
                _result.setDisturb(_tmpDisturb);
                final boolean _tmpCollection;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCollection);
                _tmpCollection = _tmp_1 != 0;
                _result.setCollection(_tmpCollection);
                final long _tmpTopTime;
                _tmpTopTime = _cursor.getLong(_cursorIndexOfTopTime);
                _result.setTopTime(_tmpTopTime);
                final int _tmpTop;
                _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                _result.setTop(_tmpTop);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
                final boolean _tmpFire;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfFire);
                _tmpFire = _tmp_2 != 0;
                _result.setFire(_tmpFire);
                final String _tmpFromName;
                _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
                _result.setFromName(_tmpFromName);
                final long _tmpFromId;
                _tmpFromId = _cursor.getLong(_cursorIndexOfFromId);
                _result.setFromId(_tmpFromId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _result.setDeputyId(_tmpDeputyId);
                final boolean _tmpIsAggregation;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsAggregation);
                _tmpIsAggregation = _tmp_3 != 0;
                // The isAggregation column feeds setAggregation, not a setter named after the
                // column, so the setter names here do not always mirror the column names.
                _result.setAggregation(_tmpIsAggregation);
                final String _tmpDraftContent;
                _tmpDraftContent = _cursor.getString(_cursorIndexOfDraftContent);
                _result.setDraftContent(_tmpDraftContent);
                final String _tmpDynamicNo;
                _tmpDynamicNo = _cursor.getString(_cursorIndexOfDynamicNo);
                _result.setDynamicNo(_tmpDynamicNo);
                final int _tmpNoticeNum;
                _tmpNoticeNum = _cursor.getInt(_cursorIndexOfNoticeNum);
                _result.setNoticeNum(_tmpNoticeNum);
                final int _tmpTrendsNum;
                _tmpTrendsNum = _cursor.getInt(_cursorIndexOfTrendsNum);
                _result.setTrendsNum(_tmpTrendsNum);
                final long _tmpNoticeEffectiveTime;
                _tmpNoticeEffectiveTime = _cursor.getLong(_cursorIndexOfNoticeEffectiveTime);
                _result.setNoticeEffectiveTime(_tmpNoticeEffectiveTime);
                final boolean _tmpIsShowAddFriendTip;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowAddFriendTip);
                _tmpIsShowAddFriendTip = _tmp_4 != 0;
                _result.setShowAddFriendTip(_tmpIsShowAddFriendTip);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfAtTemp);
                // The stored text, possibly null, is handed to revert, and its result becomes
                // atTemp; a NULL column reaches revert as null.
                _result.setAtTemp(__atUserEntityConverter.revert(_tmp_5));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfAtList);
                _result.setAtList(__atListConverter.revert(_tmp_6));
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfAtNum);
                // atNum is rebuilt with deserialize, the inverse call to the serialize used when
                // binding.
                _result.setAtNum(__longArrayListConverter.deserialize(_tmp_7));
                final boolean _tmpIsClone;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsClone);
                _tmpIsClone = _tmp_8 != 0;
                _result.setClone(_tmpIsClone);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfRemark);
                // remark is the last column read, mirroring its last position in the insert list.
                _result.setRemark(__imRemarkConverter.revert(_tmp_9));
            } else {
                _result = null;
            }
            // Returned inside try; the finally still closes the cursor and releases the statement
            // before the caller gets the object.
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, so the pooled query
            // is never reused while its cursor is open.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row, ordered by top descending and then time descending. For example, (top 1,
     * time 100) comes before (top 0, time 500), and within equal top the larger time comes first.
     */
    @Override
    public List<MsgListTable> getAll() {
        final String _sql = "SELECT * FROM msgList order by top desc, time desc";
        // 0 because the SQL has no placeholders; nothing is bound before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfLayoutType = _cursor.getColumnIndexOrThrow("layoutType");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfDisturb = _cursor.getColumnIndexOrThrow("disturb");
            final int _cursorIndexOfCollection = _cursor.getColumnIndexOrThrow("collection");
            final int _cursorIndexOfTopTime = _cursor.getColumnIndexOrThrow("topTime");
            final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfFire = _cursor.getColumnIndexOrThrow("fire");
            final int _cursorIndexOfFromName = _cursor.getColumnIndexOrThrow("fromName");
            final int _cursorIndexOfFromId = _cursor.getColumnIndexOrThrow("fromId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfIsAggregation = _cursor.getColumnIndexOrThrow("isAggregation");
            final int _cursorIndexOfDraftContent = _cursor.getColumnIndexOrThrow("draftContent");
            final int _cursorIndexOfDynamicNo = _cursor.getColumnIndexOrThrow("dynamicNo");
            final int _cursorIndexOfNoticeNum = _cursor.getColumnIndexOrThrow("noticeNum");
            final int _cursorIndexOfTrendsNum = _cursor.getColumnIndexOrThrow("trendsNum");
            final int _cursorIndexOfNoticeEffectiveTime = _cursor.getColumnIndexOrThrow("noticeEffectiveTime");
            final int _cursorIndexOfIsShowAddFriendTip = _cursor.getColumnIndexOrThrow("isShowAddFriendTip");
            final int _cursorIndexOfAtTemp = _cursor.getColumnIndexOrThrow("atTemp");
            final int _cursorIndexOfAtList = _cursor.getColumnIndexOrThrow("atList");
            final int _cursorIndexOfAtNum = _cursor.getColumnIndexOrThrow("atNum");
            final int _cursorIndexOfIsClone = _cursor.getColumnIndexOrThrow("isClone");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            // The list is sized from getCount so it does not regrow while rows are added; an empty
            // table yields an empty list, never null.
            final List<MsgListTable> _result = new ArrayList<MsgListTable>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row once in the
            // ORDER BY order.
            while(_cursor.moveToNext()) {
                final MsgListTable _item;
                _item = new MsgListTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item.setMsgType(_tmpMsgType);
                final int _tmpLayoutType;
                _tmpLayoutType = _cursor.getInt(_cursorIndexOfLayoutType);
                _item.setLayoutType(_tmpLayoutType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.setGroupType(_tmpGroupType);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _item.setChatType(_tmpChatType);
                final int _tmpNum;
                _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                _item.setNum(_tmpNum);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final boolean _tmpDisturb;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDisturb);
                _tmpDisturb = _tmp != 0;
                _item.setDisturb(_tmpDisturb);
                final boolean _tmpCollection;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCollection);
                _tmpCollection = _tmp_1 != 0;
                _item.setCollection(_tmpCollection);
                final long _tmpTopTime;
                _tmpTopTime = _cursor.getLong(_cursorIndexOfTopTime);
                _item.setTopTime(_tmpTopTime);
                final int _tmpTop;
                _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                _item.setTop(_tmpTop);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final boolean _tmpFire;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfFire);
                _tmpFire = _tmp_2 != 0;
                _item.setFire(_tmpFire);
                final String _tmpFromName;
                _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
                _item.setFromName(_tmpFromName);
                final long _tmpFromId;
                _tmpFromId = _cursor.getLong(_cursorIndexOfFromId);
                _item.setFromId(_tmpFromId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _item.setDeputyId(_tmpDeputyId);
                final boolean _tmpIsAggregation;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsAggregation);
                _tmpIsAggregation = _tmp_3 != 0;
                _item.setAggregation(_tmpIsAggregation);
                final String _tmpDraftContent;
                _tmpDraftContent = _cursor.getString(_cursorIndexOfDraftContent);
                _item.setDraftContent(_tmpDraftContent);
                final String _tmpDynamicNo;
                _tmpDynamicNo = _cursor.getString(_cursorIndexOfDynamicNo);
                _item.setDynamicNo(_tmpDynamicNo);
                final int _tmpNoticeNum;
                _tmpNoticeNum = _cursor.getInt(_cursorIndexOfNoticeNum);
                _item.setNoticeNum(_tmpNoticeNum);
                final int _tmpTrendsNum;
                _tmpTrendsNum = _cursor.getInt(_cursorIndexOfTrendsNum);
                _item.setTrendsNum(_tmpTrendsNum);
                final long _tmpNoticeEffectiveTime;
                _tmpNoticeEffectiveTime = _cursor.getLong(_cursorIndexOfNoticeEffectiveTime);
                _item.setNoticeEffectiveTime(_tmpNoticeEffectiveTime);
                final boolean _tmpIsShowAddFriendTip;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowAddFriendTip);
                _tmpIsShowAddFriendTip = _tmp_4 != 0;
                _item.setShowAddFriendTip(_tmpIsShowAddFriendTip);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfAtTemp);
                _item.setAtTemp(__atUserEntityConverter.revert(_tmp_5));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfAtList);
                _item.setAtList(__atListConverter.revert(_tmp_6));
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfAtNum);
                // Same deserialize step as in queryTable; each row gets its own list built from
                // that row's text.
                _item.setAtNum(__longArrayListConverter.deserialize(_tmp_7));
                final boolean _tmpIsClone;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsClone);
                _tmpIsClone = _tmp_8 != 0;
                _item.setClone(_tmpIsClone);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfRemark);
                _item.setRemark(__imRemarkConverter.revert(_tmp_9));
                // Items are appended in cursor order, so the list keeps the top-then-time ordering
                // from the SQL.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the same ordering as getAll; only the spacing in the SQL text differs, so both return
     * the same rows in the same order.
     */
    @Override
    public List<MsgListTable> queryAll() {
        // top is sorted descending, so rows with a larger top value appear first; time breaks ties
        // with larger values first.
        final String _sql = "SELECT * FROM msgList order by top desc ,time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfLayoutType = _cursor.getColumnIndexOrThrow("layoutType");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfDisturb = _cursor.getColumnIndexOrThrow("disturb");
            final int _cursorIndexOfCollection = _cursor.getColumnIndexOrThrow("collection");
            final int _cursorIndexOfTopTime = _cursor.getColumnIndexOrThrow("topTime");
            final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfFire = _cursor.getColumnIndexOrThrow("fire");
            final int _cursorIndexOfFromName = _cursor.getColumnIndexOrThrow("fromName");
            final int _cursorIndexOfFromId = _cursor.getColumnIndexOrThrow("fromId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfIsAggregation = _cursor.getColumnIndexOrThrow("isAggregation");
            final int _cursorIndexOfDraftContent = _cursor.getColumnIndexOrThrow("draftContent");
            final int _cursorIndexOfDynamicNo = _cursor.getColumnIndexOrThrow("dynamicNo");
            final int _cursorIndexOfNoticeNum = _cursor.getColumnIndexOrThrow("noticeNum");
            final int _cursorIndexOfTrendsNum = _cursor.getColumnIndexOrThrow("trendsNum");
            final int _cursorIndexOfNoticeEffectiveTime = _cursor.getColumnIndexOrThrow("noticeEffectiveTime");
            final int _cursorIndexOfIsShowAddFriendTip = _cursor.getColumnIndexOrThrow("isShowAddFriendTip");
            final int _cursorIndexOfAtTemp = _cursor.getColumnIndexOrThrow("atTemp");
            final int _cursorIndexOfAtList = _cursor.getColumnIndexOrThrow("atList");
            final int _cursorIndexOfAtNum = _cursor.getColumnIndexOrThrow("atNum");
            final int _cursorIndexOfIsClone = _cursor.getColumnIndexOrThrow("isClone");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            // Empty table gives an empty list here as well.
            final List<MsgListTable> _result = new ArrayList<MsgListTable>(_cursor.getCount());
            // Each row becomes a new MsgListTable, so the returned objects share no state with
            // each other or with the cursor.
            while(_cursor.moveToNext()) {
                final MsgListTable _item;
                _item = new MsgListTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item.setMsgType(_tmpMsgType);
                final int _tmpLayoutType;
                _tmpLayoutType = _cursor.getInt(_cursorIndexOfLayoutType);
                _item.setLayoutType(_tmpLayoutType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.setGroupType(_tmpGroupType);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _item.setChatType(_tmpChatType);
                final int _tmpNum;
                _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                _item.setNum(_tmpNum);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final boolean _tmpDisturb;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDisturb);
                _tmpDisturb = _tmp != 0;
                _item.setDisturb(_tmpDisturb);
                final boolean _tmpCollection;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCollection);
                _tmpCollection = _tmp_1 != 0;
                _item.setCollection(_tmpCollection);
                final long _tmpTopTime;
                _tmpTopTime = _cursor.getLong(_cursorIndexOfTopTime);
                _item.setTopTime(_tmpTopTime);
                final int _tmpTop;
                _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                _item.setTop(_tmpTop);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final boolean _tmpFire;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfFire);
                _tmpFire = _tmp_2 != 0;
                _item.setFire(_tmpFire);
                final String _tmpFromName;
                _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
                _item.setFromName(_tmpFromName);
                final long _tmpFromId;
                _tmpFromId = _cursor.getLong(_cursorIndexOfFromId);
                _item.setFromId(_tmpFromId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _item.setDeputyId(_tmpDeputyId);
                final boolean _tmpIsAggregation;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsAggregation);
                _tmpIsAggregation = _tmp_3 != 0;
                _item.setAggregation(_tmpIsAggregation);
                final String _tmpDraftContent;
                _tmpDraftContent = _cursor.getString(_cursorIndexOfDraftContent);
                _item.setDraftContent(_tmpDraftContent);
                final String _tmpDynamicNo;
                _tmpDynamicNo = _cursor.getString(_cursorIndexOfDynamicNo);
                _item.setDynamicNo(_tmpDynamicNo);
                final int _tmpNoticeNum;
                _tmpNoticeNum = _cursor.getInt(_cursorIndexOfNoticeNum);
                _item.setNoticeNum(_tmpNoticeNum);
                final int _tmpTrendsNum;
                _tmpTrendsNum = _cursor.getInt(_cursorIndexOfTrendsNum);
                _item.setTrendsNum(_tmpTrendsNum);
                final long _tmpNoticeEffectiveTime;
                _tmpNoticeEffectiveTime = _cursor.getLong(_cursorIndexOfNoticeEffectiveTime);
                _item.setNoticeEffectiveTime(_tmpNoticeEffectiveTime);
                final boolean _tmpIsShowAddFriendTip;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowAddFriendTip);
                _tmpIsShowAddFriendTip = _tmp_4 != 0;
                _item.setShowAddFriendTip(_tmpIsShowAddFriendTip);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfAtTemp);
                _item.setAtTemp(__atUserEntityConverter.revert(_tmp_5));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfAtList);
                _item.setAtList(__atListConverter.revert(_tmp_6));
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfAtNum);
                // atNum is rebuilt per row from its own stored text through deserialize.
                _item.setAtNum(__longArrayListConverter.deserialize(_tmp_7));
                final boolean _tmpIsClone;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsClone);
                _tmpIsClone = _tmp_8 != 0;
                _item.setClone(_tmpIsClone);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfRemark);
                _item.setRemark(__imRemarkConverter.revert(_tmp_9));
                // Rows are appended as read, keeping the top-then-time ordering.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData holding the sum of num over every row in msgList, recomputed when the table
     * changes. Unlike the other reads it does not run on the calling thread.
     */
    @Override
    public LiveData<Integer> getCountByUnread() {
        // SUM over no rows, or over rows that are all NULL, gives NULL in SQLite, so an empty
        // table yields null rather than 0. For example, rows with num 3, 0 and 5 give 8.
        final String _sql = "SELECT SUM(num) FROM msgList";
        // Acquired once per returned LiveData and reused for every recompute; it is released only
        // in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // compute runs on the database's query executor, and getLiveData exposes the result, so
        // observers receive each new sum after it has been computed.
        return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                // The observer is created on the first compute only; later recomputes reuse it, so
                // it is not registered twice.
                if (_observer == null) {
                    // Watches only the msgList table, so changes to other tables never trigger a
                    // recompute.
                    _observer = new InvalidationTracker.Observer("msgList") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // invalidate marks the value stale and schedules compute again, which
                            // reruns the SUM with the latest rows.
                            invalidate();
                        }
                    };
                    // Registered as a weak observer, so the tracker does not keep this LiveData
                    // alive on its own.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final Integer _result;
                    // An aggregate with no GROUP BY returns exactly one row, so the else branch
                    // below is only a fallback.
                    if(_cursor.moveToFirst()) {
                        // The NULL check comes before getInt so an empty table yields null rather
                        // than a number.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            // The sum is read as an int from column 0, the only column this SELECT
                            // returns.
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays acquired because the
                    // next compute needs it.
                    _cursor.close();
                }
            }

            // The pooled statement is handed back when this object is collected, since compute may
            // run many times and cannot release it itself.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Returns every row for one deputyId, aggregated or not, in top-then-time order; compare
     * getAllDeputy, which drops aggregated rows.
     */
    @Override
    public List<MsgListTable> getAllMain(long deputyId) {
        final String _sql = "SELECT * FROM msgList WHERE deputyId = ? order by top desc, time desc ";
        // 1 matches the single ? in the WHERE.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // deputyId is the only bound value.
        _statement.bindLong(_argIndex, deputyId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfLayoutType = _cursor.getColumnIndexOrThrow("layoutType");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfDisturb = _cursor.getColumnIndexOrThrow("disturb");
            final int _cursorIndexOfCollection = _cursor.getColumnIndexOrThrow("collection");
            final int _cursorIndexOfTopTime = _cursor.getColumnIndexOrThrow("topTime");
            final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfFire = _cursor.getColumnIndexOrThrow("fire");
            final int _cursorIndexOfFromName = _cursor.getColumnIndexOrThrow("fromName");
            final int _cursorIndexOfFromId = _cursor.getColumnIndexOrThrow("fromId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfIsAggregation = _cursor.getColumnIndexOrThrow("isAggregation");
            final int _cursorIndexOfDraftContent = _cursor.getColumnIndexOrThrow("draftContent");
            final int _cursorIndexOfDynamicNo = _cursor.getColumnIndexOrThrow("dynamicNo");
            final int _cursorIndexOfNoticeNum = _cursor.getColumnIndexOrThrow("noticeNum");
            final int _cursorIndexOfTrendsNum = _cursor.getColumnIndexOrThrow("trendsNum");
            final int _cursorIndexOfNoticeEffectiveTime = _cursor.getColumnIndexOrThrow("noticeEffectiveTime");
            final int _cursorIndexOfIsShowAddFriendTip = _cursor.getColumnIndexOrThrow("isShowAddFriendTip");
            final int _cursorIndexOfAtTemp = _cursor.getColumnIndexOrThrow("atTemp");
            final int _cursorIndexOfAtList = _cursor.getColumnIndexOrThrow("atList");
            final int _cursorIndexOfAtNum = _cursor.getColumnIndexOrThrow("atNum");
            final int _cursorIndexOfIsClone = _cursor.getColumnIndexOrThrow("isClone");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            // No matching deputyId gives an empty list, not null.
            final List<MsgListTable> _result = new ArrayList<MsgListTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MsgListTable _item;
                _item = new MsgListTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item.setMsgType(_tmpMsgType);
                final int _tmpLayoutType;
                _tmpLayoutType = _cursor.getInt(_cursorIndexOfLayoutType);
                _item.setLayoutType(_tmpLayoutType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.setGroupType(_tmpGroupType);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _item.setChatType(_tmpChatType);
                final int _tmpNum;
                _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                _item.setNum(_tmpNum);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final boolean _tmpDisturb;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDisturb);
                _tmpDisturb = _tmp != 0;
                _item.setDisturb(_tmpDisturb);
                final boolean _tmpCollection;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCollection);
                _tmpCollection = _tmp_1 != 0;
                _item.setCollection(_tmpCollection);
                final long _tmpTopTime;
                _tmpTopTime = _cursor.getLong(_cursorIndexOfTopTime);
                _item.setTopTime(_tmpTopTime);
                final int _tmpTop;
                _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                _item.setTop(_tmpTop);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final boolean _tmpFire;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfFire);
                _tmpFire = _tmp_2 != 0;
                _item.setFire(_tmpFire);
                final String _tmpFromName;
                _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
                _item.setFromName(_tmpFromName);
                final long _tmpFromId;
                _tmpFromId = _cursor.getLong(_cursorIndexOfFromId);
                _item.setFromId(_tmpFromId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _item.setDeputyId(_tmpDeputyId);
                final boolean _tmpIsAggregation;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsAggregation);
                _tmpIsAggregation = _tmp_3 != 0;
                _item.setAggregation(_tmpIsAggregation);
                final String _tmpDraftContent;
                _tmpDraftContent = _cursor.getString(_cursorIndexOfDraftContent);
                _item.setDraftContent(_tmpDraftContent);
                final String _tmpDynamicNo;
                _tmpDynamicNo = _cursor.getString(_cursorIndexOfDynamicNo);
                _item.setDynamicNo(_tmpDynamicNo);
                final int _tmpNoticeNum;
                _tmpNoticeNum = _cursor.getInt(_cursorIndexOfNoticeNum);
                _item.setNoticeNum(_tmpNoticeNum);
                final int _tmpTrendsNum;
                _tmpTrendsNum = _cursor.getInt(_cursorIndexOfTrendsNum);
                _item.setTrendsNum(_tmpTrendsNum);
                final long _tmpNoticeEffectiveTime;
                _tmpNoticeEffectiveTime = _cursor.getLong(_cursorIndexOfNoticeEffectiveTime);
                _item.setNoticeEffectiveTime(_tmpNoticeEffectiveTime);
                final boolean _tmpIsShowAddFriendTip;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowAddFriendTip);
                _tmpIsShowAddFriendTip = _tmp_4 != 0;
                _item.setShowAddFriendTip(_tmpIsShowAddFriendTip);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfAtTemp);
                _item.setAtTemp(__atUserEntityConverter.revert(_tmp_5));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfAtList);
                _item.setAtList(__atListConverter.revert(_tmp_6));
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfAtNum);
                // atNum is rebuilt per row through deserialize, as in the other reads.
                _item.setAtNum(__longArrayListConverter.deserialize(_tmp_7));
                final boolean _tmpIsClone;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsClone);
                _tmpIsClone = _tmp_8 != 0;
                _item.setClone(_tmpIsClone);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfRemark);
                _item.setRemark(__imRemarkConverter.revert(_tmp_9));
                // Appended in the SQL's top-then-time order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same deputyId filter and ordering as getAllMain, but rows saved with isAggregation true are
     * left out.
     */
    @Override
    public List<MsgListTable> getAllDeputy(long deputyId) {
        // Booleans are stored as 0/1, so non-aggregated rows have isAggregation = 0
        final String _sql = "SELECT * FROM msgList WHERE deputyId = ? AND isAggregation = 0 order by top desc, time desc ";
        // One placeholder, for deputyId; the 0 in the isAggregation test is written directly into
        // the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Only deputyId is bound; the aggregation filter needs no argument.
        _statement.bindLong(_argIndex, deputyId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfLayoutType = _cursor.getColumnIndexOrThrow("layoutType");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfDisturb = _cursor.getColumnIndexOrThrow("disturb");
            final int _cursorIndexOfCollection = _cursor.getColumnIndexOrThrow("collection");
            final int _cursorIndexOfTopTime = _cursor.getColumnIndexOrThrow("topTime");
            final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfFire = _cursor.getColumnIndexOrThrow("fire");
            final int _cursorIndexOfFromName = _cursor.getColumnIndexOrThrow("fromName");
            final int _cursorIndexOfFromId = _cursor.getColumnIndexOrThrow("fromId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfIsAggregation = _cursor.getColumnIndexOrThrow("isAggregation");
            final int _cursorIndexOfDraftContent = _cursor.getColumnIndexOrThrow("draftContent");
            final int _cursorIndexOfDynamicNo = _cursor.getColumnIndexOrThrow("dynamicNo");
            final int _cursorIndexOfNoticeNum = _cursor.getColumnIndexOrThrow("noticeNum");
            final int _cursorIndexOfTrendsNum = _cursor.getColumnIndexOrThrow("trendsNum");
            final int _cursorIndexOfNoticeEffectiveTime = _cursor.getColumnIndexOrThrow("noticeEffectiveTime");
            final int _cursorIndexOfIsShowAddFriendTip = _cursor.getColumnIndexOrThrow("isShowAddFriendTip");
            final int _cursorIndexOfAtTemp = _cursor.getColumnIndexOrThrow("atTemp");
            final int _cursorIndexOfAtList = _cursor.getColumnIndexOrThrow("atList");
            final int _cursorIndexOfAtNum = _cursor.getColumnIndexOrThrow("atNum");
            final int _cursorIndexOfIsClone = _cursor.getColumnIndexOrThrow("isClone");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            // A deputyId whose rows are all aggregated returns an empty list.
            final List<MsgListTable> _result = new ArrayList<MsgListTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MsgListTable _item;
                _item = new MsgListTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item.setMsgType(_tmpMsgType);
                final int _tmpLayoutType;
                _tmpLayoutType = _cursor.getInt(_cursorIndexOfLayoutType);
                _item.setLayoutType(_tmpLayoutType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.setGroupType(_tmpGroupType);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _item.setChatType(_tmpChatType);
                final int _tmpNum;
                _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                _item.setNum(_tmpNum);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final boolean _tmpDisturb;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDisturb);
                _tmpDisturb = _tmp != 0;
                _item.setDisturb(_tmpDisturb);
                final boolean _tmpCollection;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCollection);
                _tmpCollection = _tmp_1 != 0;
                _item.setCollection(_tmpCollection);
                final long _tmpTopTime;
                _tmpTopTime = _cursor.getLong(_cursorIndexOfTopTime);
                _item.setTopTime(_tmpTopTime);
                final int _tmpTop;
                _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                _item.setTop(_tmpTop);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final boolean _tmpFire;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfFire);
                _tmpFire = _tmp_2 != 0;
                _item.setFire(_tmpFire);
                final String _tmpFromName;
                _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
                _item.setFromName(_tmpFromName);
                final long _tmpFromId;
                _tmpFromId = _cursor.getLong(_cursorIndexOfFromId);
                _item.setFromId(_tmpFromId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _item.setDeputyId(_tmpDeputyId);
                final boolean _tmpIsAggregation;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsAggregation);
                _tmpIsAggregation = _tmp_3 != 0;
                // Every item returned here reads back false for isAggregation, because of the
                // WHERE filter.
                _item.setAggregation(_tmpIsAggregation);
                final String _tmpDraftContent;
                _tmpDraftContent = _cursor.getString(_cursorIndexOfDraftContent);
                _item.setDraftContent(_tmpDraftContent);
                final String _tmpDynamicNo;
                _tmpDynamicNo = _cursor.getString(_cursorIndexOfDynamicNo);
                _item.setDynamicNo(_tmpDynamicNo);
                final int _tmpNoticeNum;
                _tmpNoticeNum = _cursor.getInt(_cursorIndexOfNoticeNum);
                _item.setNoticeNum(_tmpNoticeNum);
                final int _tmpTrendsNum;
                _tmpTrendsNum = _cursor.getInt(_cursorIndexOfTrendsNum);
                _item.setTrendsNum(_tmpTrendsNum);
                final long _tmpNoticeEffectiveTime;
                _tmpNoticeEffectiveTime = _cursor.getLong(_cursorIndexOfNoticeEffectiveTime);
                _item.setNoticeEffectiveTime(_tmpNoticeEffectiveTime);
                final boolean _tmpIsShowAddFriendTip;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowAddFriendTip);
                _tmpIsShowAddFriendTip = _tmp_4 != 0;
                _item.setShowAddFriendTip(_tmpIsShowAddFriendTip);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfAtTemp);
                _item.setAtTemp(__atUserEntityConverter.revert(_tmp_5));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfAtList);
                _item.setAtList(__atListConverter.revert(_tmp_6));
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfAtNum);
                _item.setAtNum(__longArrayListConverter.deserialize(_tmp_7));
                final boolean _tmpIsClone;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsClone);
                _tmpIsClone = _tmp_8 != 0;
                _item.setClone(_tmpIsClone);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfRemark);
                _item.setRemark(__imRemarkConverter.revert(_tmp_9));
                // Appended in top-then-time order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns only rows whose chatId matches '0', across all deputyIds and chat types, in
     * top-then-time order.
     */
    @Override
    public List<MsgListTable> getAllNoWcAndChatId() {
        // The filter value is written into the SQL, so there is nothing to bind.
        final String _sql = "SELECT * FROM msgList WHERE chatId = '0' order by top desc, time desc ";
        // Zero arguments, matching the absence of ? marks in _sql.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfLayoutType = _cursor.getColumnIndexOrThrow("layoutType");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfDisturb = _cursor.getColumnIndexOrThrow("disturb");
            final int _cursorIndexOfCollection = _cursor.getColumnIndexOrThrow("collection");
            final int _cursorIndexOfTopTime = _cursor.getColumnIndexOrThrow("topTime");
            final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfFire = _cursor.getColumnIndexOrThrow("fire");
            final int _cursorIndexOfFromName = _cursor.getColumnIndexOrThrow("fromName");
            final int _cursorIndexOfFromId = _cursor.getColumnIndexOrThrow("fromId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfIsAggregation = _cursor.getColumnIndexOrThrow("isAggregation");
            final int _cursorIndexOfDraftContent = _cursor.getColumnIndexOrThrow("draftContent");
            final int _cursorIndexOfDynamicNo = _cursor.getColumnIndexOrThrow("dynamicNo");
            final int _cursorIndexOfNoticeNum = _cursor.getColumnIndexOrThrow("noticeNum");
            final int _cursorIndexOfTrendsNum = _cursor.getColumnIndexOrThrow("trendsNum");
            final int _cursorIndexOfNoticeEffectiveTime = _cursor.getColumnIndexOrThrow("noticeEffectiveTime");
            final int _cursorIndexOfIsShowAddFriendTip = _cursor.getColumnIndexOrThrow("isShowAddFriendTip");
            final int _cursorIndexOfAtTemp = _cursor.getColumnIndexOrThrow("atTemp");
            final int _cursorIndexOfAtList = _cursor.getColumnIndexOrThrow("atList");
            final int _cursorIndexOfAtNum = _cursor.getColumnIndexOrThrow("atNum");
            final int _cursorIndexOfIsClone = _cursor.getColumnIndexOrThrow("isClone");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            // Sized from the cursor count; no matching rows gives an empty list.
            final List<MsgListTable> _result = new ArrayList<MsgListTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MsgListTable _item;
                _item = new MsgListTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item.setMsgType(_tmpMsgType);
                final int _tmpLayoutType;
                _tmpLayoutType = _cursor.getInt(_cursorIndexOfLayoutType);
                _item.setLayoutType(_tmpLayoutType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.setGroupType(_tmpGroupType);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _item.setChatType(_tmpChatType);
                final int _tmpNum;
                _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                _item.setNum(_tmpNum);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final boolean _tmpDisturb;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDisturb);
                _tmpDisturb = _tmp != 0;
                _item.setDisturb(_tmpDisturb);
                final boolean _tmpCollection;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCollection);
                _tmpCollection = _tmp_1 != 0;
                _item.setCollection(_tmpCollection);
                final long _tmpTopTime;
                _tmpTopTime = _cursor.getLong(_cursorIndexOfTopTime);
                _item.setTopTime(_tmpTopTime);
                final int _tmpTop;
                _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                _item.setTop(_tmpTop);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final boolean _tmpFire;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfFire);
                _tmpFire = _tmp_2 != 0;
                _item.setFire(_tmpFire);
                final String _tmpFromName;
                _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
                _item.setFromName(_tmpFromName);
                final long _tmpFromId;
                _tmpFromId = _cursor.getLong(_cursorIndexOfFromId);
                _item.setFromId(_tmpFromId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _item.setDeputyId(_tmpDeputyId);
                final boolean _tmpIsAggregation;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsAggregation);
                _tmpIsAggregation = _tmp_3 != 0;
                _item.setAggregation(_tmpIsAggregation);
                final String _tmpDraftContent;
                _tmpDraftContent = _cursor.getString(_cursorIndexOfDraftContent);
                _item.setDraftContent(_tmpDraftContent);
                final String _tmpDynamicNo;
                _tmpDynamicNo = _cursor.getString(_cursorIndexOfDynamicNo);
                _item.setDynamicNo(_tmpDynamicNo);
                final int _tmpNoticeNum;
                _tmpNoticeNum = _cursor.getInt(_cursorIndexOfNoticeNum);
                _item.setNoticeNum(_tmpNoticeNum);
                final int _tmpTrendsNum;
                _tmpTrendsNum = _cursor.getInt(_cursorIndexOfTrendsNum);
                _item.setTrendsNum(_tmpTrendsNum);
                final long _tmpNoticeEffectiveTime;
                _tmpNoticeEffectiveTime = _cursor.getLong(_cursorIndexOfNoticeEffectiveTime);
                _item.setNoticeEffectiveTime(_tmpNoticeEffectiveTime);
                final boolean _tmpIsShowAddFriendTip;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowAddFriendTip);
                _tmpIsShowAddFriendTip = _tmp_4 != 0;
                _item.setShowAddFriendTip(_tmpIsShowAddFriendTip);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfAtTemp);
                _item.setAtTemp(__atUserEntityConverter.revert(_tmp_5));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfAtList);
                _item.setAtList(__atListConverter.revert(_tmp_6));
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfAtNum);
                _item.setAtNum(__longArrayListConverter.deserialize(_tmp_7));
                final boolean _tmpIsClone;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsClone);
                _tmpIsClone = _tmp_8 != 0;
                _item.setClone(_tmpIsClone);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfRemark);
                _item.setRemark(__imRemarkConverter.revert(_tmp_9));
                // Rows are appended in the SQL's ordering.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even if reading a row throws,
            // as in every other read in this class.
            _cursor.close();
            _statement.release();
        }
    }
}

/*
 * Keeps chat message rows of the chatMsg SQLite table in step with ChatMsgTable objects through
 * Room: writes bind an entity's fields to numbered statement parameters, and reads copy each
 * cursor row back into a new ChatMsgTable. Writes go through three entity adapters built in the
 * constructor (insert-or-replace, delete by id, update-or-replace by id) or through four shared
 * DELETE statements. Each write is wrapped in begin, mark-successful and end calls on the one
 * RoomDatabase, so an exception rolls the whole call back. Row queries take a pooled
 * RoomSQLiteQuery, bind their arguments, run it on the same database, and close the cursor and
 * release the query in finally blocks. The two converter fields are shared by every write and
 * read, turning the sender, receiver and remark values into strings for storage and back again.
 */
package com.pelnono.imbase.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.imbase.db.converter.ImRemarkConverter;
import com.pelnono.imbase.db.converter.ImUserConverter;
import com.pelnono.imbase.db.table.ChatMsgTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ChatMsgDao against the single RoomDatabase given to the constructor. All fields are
 * final and set once there, and every method reuses them, so the adapters and shared statements
 * are compiled per database, not per call.
 */
public final class ChatMsgDao_Impl implements ChatMsgDao {
    /**
     * Database that every adapter, shared statement and query here runs on; it also owns the
     * transactions that each write method begins and ends.
     */
    private final RoomDatabase __db;

    /**
     * Serves every insert overload, saveOrInsertAll and saveOrInsert; its SQL text and the order
     * of its twenty bindings are fixed in the constructor and must agree with each other.
     */
    private final EntityInsertionAdapter<ChatMsgTable> __insertionAdapterOfChatMsgTable;

    /**
     * Deletes rows by primary key only; both delete overloads hand their entities to it.
     */
    private final EntityDeletionOrUpdateAdapter<ChatMsgTable> __deletionAdapterOfChatMsgTable;

    /**
     * Rewrites all twenty columns of the row whose id matches the entity's id; only update uses
     * it.
     */
    private final EntityDeletionOrUpdateAdapter<ChatMsgTable> __updateAdapterOfChatMsgTable;

    /**
     * Backs deletByChatId; a SharedSQLiteStatement lends out one compiled statement through
     * acquire and takes it back through release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeletByChatId;

    /**
     * Backs deleteByChatIdAndType, with the same acquire, bind, execute and release cycle as the
     * other shared statements.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByChatIdAndType;

    /**
     * Backs cleanGroupAllChatLog through a statement object of its own, separate from the one used
     * by deleteByChatIdAndType.
     */
    private final SharedSQLiteStatement __preparedStmtOfCleanGroupAllChatLog;

    /**
     * Backs deleteByUniqueKey; unlike the other three shared statements it binds a string, or NULL
     * when the key is null.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUniqueKey;

    /**
     * One instance turns both the from and the to values into strings with converter when binding,
     * and back with revert when reading, so both columns are stored in the same format.
     */
    private final ImUserConverter __imUserConverter=new ImUserConverter();

    /**
     * Turns the remark value into a string for column 12 when binding and back with revert when a
     * row is read.
     */
    private final ImRemarkConverter __imRemarkConverter=new ImRemarkConverter();

    /**
     * Builds every adapter and shared statement against the given database. Each supplies its SQL
     * through createQuery, which the Room base classes call when they need the compiled statement,
     * so nothing is run against the database here.
     */
    public ChatMsgDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter: createQuery gives the statement and bind fills its twenty placeholders
        // for one entity each time it is used.
        this.__insertionAdapterOfChatMsgTable = new EntityInsertionAdapter<ChatMsgTable>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE removes any row that clashes on a primary or unique key and
                // writes the new one in its place. nullif(?, 0) turns an id of 0 into NULL, so
                // with an integer primary key an entity that has never been saved gets a key
                // chosen by SQLite. Example: id 0 becomes NULL and a new key is assigned; id 57
                // replaces row 57 if it exists, or inserts it if not.
                return "INSERT OR REPLACE INTO `chatMsg`(`id`,`chatType`,`chatId`,`deputyId`,`uniqueKey`,`msgType`,`_from`,`_to`,`message`,`isFire`,`read`,`remark`,`msgStatus`,`systemRemark`,`type`,`groupType`,`time`,`isAtPrivate`,`isTogether`,`serverTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMsgTable value) {
                // Bound as given; turning 0 into NULL is done by nullif in the SQL, not here.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getChatType());
                stmt.bindLong(3, value.getChatId());
                stmt.bindLong(4, value.getDeputyId());
                // A null key is stored as SQL NULL through bindNull rather than passed to
                // bindString; every nullable string column below follows the same pattern.
                if (value.getUniqueKey() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUniqueKey());
                }
                stmt.bindLong(6, value.getMsgType());
                // The sender value goes through the converter; when it yields null, the column is
                // bound as NULL rather than as a string.
                final String _tmp = __imUserConverter.converter(value.getFrom());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                // Uses the same converter instance as the sender column, so the receiver column is
                // stored in the same string format.
                final String _tmp_1 = __imUserConverter.converter(value.getTo());
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_1);
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMessage());
                }
                // Booleans are stored as 1 or 0; reads later treat any non-zero value as true.
                final int _tmp_2 = value.isFire() ? 1 : 0;
                stmt.bindLong(10, _tmp_2);
                // read is an int column bound as is, not a boolean, so values other than 0 and 1
                // are kept unchanged.
                stmt.bindLong(11, value.getRead());
                // The remark value becomes a string through its own converter; a null result is
                // bound as NULL.
                final String _tmp_3 = __imRemarkConverter.converter(value.getRemark());
                if (_tmp_3 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_3);
                }
                stmt.bindLong(13, value.getMsgStatus());
                if (value.getSystemRemark() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getSystemRemark());
                }
                stmt.bindLong(15, value.getType());
                stmt.bindLong(16, value.getGroupType());
                stmt.bindLong(17, value.getTime());
                // Both flags here use the same 1/0 encoding as isFire, matching the != 0 test used
                // when rows are read back.
                final int _tmp_4 = value.isAtPrivate() ? 1 : 0;
                stmt.bindLong(18, _tmp_4);
                final int _tmp_5 = value.isTogether() ? 1 : 0;
                stmt.bindLong(19, _tmp_5);
                // Last of the twenty placeholders; the number of values bound has to stay equal to
                // the number of columns listed in the SQL.
                stmt.bindLong(20, value.getServerTime());
            }
        };
        // Delete adapter: only the id is bound, so an entity with just its id set is enough to
        // delete a row, and an id that matches no row deletes nothing without an error.
        this.__deletionAdapterOfChatMsgTable = new EntityDeletionOrUpdateAdapter<ChatMsgTable>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `chatMsg` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMsgTable value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Update adapter: UPDATE OR REPLACE means that if the new values would clash with another
        // row's unique or primary key, that other row is removed so this update can go through.
        this.__updateAdapterOfChatMsgTable = new EntityDeletionOrUpdateAdapter<ChatMsgTable>(__db) {
            @Override
            public String createQuery() {
                // The SET list writes id too, with the same value as the WHERE id, so the key
                // itself does not change; placeholder 21 is the WHERE id.
                return "UPDATE OR REPLACE `chatMsg` SET `id` = ?,`chatType` = ?,`chatId` = ?,`deputyId` = ?,`uniqueKey` = ?,`msgType` = ?,`_from` = ?,`_to` = ?,`message` = ?,`isFire` = ?,`read` = ?,`remark` = ?,`msgStatus` = ?,`systemRemark` = ?,`type` = ?,`groupType` = ?,`time` = ?,`isAtPrivate` = ?,`isTogether` = ?,`serverTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMsgTable value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getChatType());
                stmt.bindLong(3, value.getChatId());
                stmt.bindLong(4, value.getDeputyId());
                if (value.getUniqueKey() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUniqueKey());
                }
                stmt.bindLong(6, value.getMsgType());
                final String _tmp = __imUserConverter.converter(value.getFrom());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                final String _tmp_1 = __imUserConverter.converter(value.getTo());
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_1);
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMessage());
                }
                final int _tmp_2 = value.isFire() ? 1 : 0;
                stmt.bindLong(10, _tmp_2);
                stmt.bindLong(11, value.getRead());
                final String _tmp_3 = __imRemarkConverter.converter(value.getRemark());
                if (_tmp_3 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_3);
                }
                stmt.bindLong(13, value.getMsgStatus());
                if (value.getSystemRemark() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getSystemRemark());
                }
                stmt.bindLong(15, value.getType());
                stmt.bindLong(16, value.getGroupType());
                stmt.bindLong(17, value.getTime());
                final int _tmp_4 = value.isAtPrivate() ? 1 : 0;
                stmt.bindLong(18, _tmp_4);
                final int _tmp_5 = value.isTogether() ? 1 : 0;
                stmt.bindLong(19, _tmp_5);
                stmt.bindLong(20, value.getServerTime());
                // Placeholder 21 chooses which row is rewritten; its value is always the same as
                // the one bound to placeholder 1.
                stmt.bindLong(21, value.getId());
            }
        };
        // Each of the four shared DELETE statements is compiled once and lent out by acquire; the
        // methods below bind it, run it and release it again.
        this.__preparedStmtOfDeletByChatId = new SharedSQLiteStatement(__db) {
          @Override
          public String createQuery() {
            // The parentheses around ? only group a single value; the condition is plain equality
            // on chatId.
            final String _query = "DELETE FROM chatMsg WHERE chatId=(?)";
            return _query;
          }
        };
        this.__preparedStmtOfDeleteByChatIdAndType = new SharedSQLiteStatement(__db) {
          @Override
          public String createQuery() {
            // Matches rows only when both chatId and chatType agree, so rows of the same chatId
            // with another chatType stay.
            final String _query = "DELETE FROM chatMsg WHERE chatId=(?) and chatType=(?)";
            return _query;
          }
        };
        this.__preparedStmtOfCleanGroupAllChatLog = new SharedSQLiteStatement(__db) {
          @Override
          public String createQuery() {
            // Same condition as the statement behind deleteByChatIdAndType; the extra space after
            // DELETE makes no difference to SQLite.
            final String _query = "DELETE  FROM chatMsg WHERE chatId=(?) and chatType=(?)";
            return _query;
          }
        };
        this.__preparedStmtOfDeleteByUniqueKey = new SharedSQLiteStatement(__db) {
          @Override
          public String createQuery() {
            // Equality with a bound NULL is never true in SQL, so running this with a null key
            // deletes nothing.
            final String _query = "delete from chatMsg where uniqueKey=(?)";
            return _query;
          }
        };
    }

    @Override
    public void saveOrInsertAll(final List<? extends ChatMsgTable> chats) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfChatMsgTable.insert(chats);
            // Must come after the work and before endTransaction; if it is left out,
            // endTransaction rolls everything back even though no exception occurred.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on success and on exceptions alike; it commits only when
            // setTransactionSuccessful was reached first.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ChatMsgTable... chatMsg) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfChatMsgTable.handleMultiple(chatMsg);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final ChatMsgTable... chats) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfChatMsgTable.insert(chats);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long saveOrInsert(final ChatMsgTable value) {
        __db.beginTransaction();
        try {
            // The id is kept in a local before setTransactionSuccessful so it can be returned from
            // inside try while finally still ends the transaction.
            long _result = __insertionAdapterOfChatMsgTable.insertAndReturnId(value);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ChatMsgTable... chatMsgList) {
        __db.beginTransaction();
        try {
            __updateAdapterOfChatMsgTable.handleMultiple(chatMsgList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ArrayList<ChatMsgTable> chatMsgList) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfChatMsgTable.handleMultiple(chatMsgList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final ArrayList<ChatMsgTable> chats) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfChatMsgTable.insert(chats);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<ChatMsgTable> chats) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfChatMsgTable.insert(chats);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deletByChatId(final long chatId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletByChatId.acquire();
        __db.beginTransaction();
        try {
            // Statement parameter indexes start at 1, not 0.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, chatId);
            // executeUpdateDelete returns the number of rows the DELETE removed, which is 0 when
            // the chatId has no rows.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Release hands the compiled statement back for the next call; it has to run after
            // binding and execution, never before them.
            __preparedStmtOfDeletByChatId.release(_stmt);
        }
    }

    @Override
    public int deleteByChatIdAndType(final long chatId, final int chatType) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChatIdAndType.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, chatId);
            _argIndex = 2;
            // chatType is an int widened to long for bindLong; SQLite compares it numerically with
            // the stored value.
            _stmt.bindLong(_argIndex, chatType);
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByChatIdAndType.release(_stmt);
        }
    }

    @Override
    public int cleanGroupAllChatLog(final long chatId, final int chatType) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanGroupAllChatLog.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, chatId);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, chatType);
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfCleanGroupAllChatLog.release(_stmt);
        }
    }

    @Override
    public void deleteByUniqueKey(final String uniqueKey) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUniqueKey.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null key binds SQL NULL, and uniqueKey equal to NULL matches no row, so a null
            // argument changes nothing.
            if (uniqueKey == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, uniqueKey);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByUniqueKey.release(_stmt);
        }
    }

    @Override
    public ChatMsgTable getDataByUnquiKeyAndDeputyId(final String uniqueKey, final long deputyId) {
        final String _sql = "select * from chatMsg where uniqueKey=(?) and deputyId=(?)";
        // The second argument sizes the bind slots and must equal the number of ? placeholders in
        // the SQL, here 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null key binds NULL, which matches no row, so the method then returns null.
        if (uniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKey);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, deputyId);
        // The returned cursor is owned by this method and closed in finally; nothing from it
        // escapes except the values copied into the result.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once before any row is read;
            // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent, so
            // renaming a column means changing these strings in every query method.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("_from");
            final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("_to");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfIsFire = _cursor.getColumnIndexOrThrow("isFire");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
            final int _cursorIndexOfSystemRemark = _cursor.getColumnIndexOrThrow("systemRemark");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfIsAtPrivate = _cursor.getColumnIndexOrThrow("isAtPrivate");
            final int _cursorIndexOfIsTogether = _cursor.getColumnIndexOrThrow("isTogether");
            final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("serverTime");
            final ChatMsgTable _result;
            // Only the first row is read; with no ORDER BY, if several rows share this key and
            // deputyId, which one comes first is up to SQLite. No match returns null.
            if(_cursor.moveToFirst()) {
                _result = new ChatMsgTable();
                final long _tmpId;
                // Each column is copied into a local of the column's type and then into the new
                // entity, in the same order as the bind lists above.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _result.setChatType(_tmpChatType);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _result.setChatId(_tmpChatId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _result.setDeputyId(_tmpDeputyId);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _result.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _result.setMsgType(_tmpMsgType);
                final String _tmp;
                // The stored string goes back through revert, the reverse of the converter used
                // when binding, so both directions must stay paired for the sender value.
                _tmp = _cursor.getString(_cursorIndexOfFrom);
                _result.setFrom(__imUserConverter.revert(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfTo);
                _result.setTo(__imUserConverter.revert(_tmp_1));
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _result.setMessage(_tmpMessage);
                final boolean _tmpIsFire;
                final int _tmp_2;
                // Any non-zero integer reads as true, matching the 1/0 written by the adapters.
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFire);
                _tmpIsFire = _tmp_2 != 0;
                _result.setFire(_tmpIsFire);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _result.setRead(_tmpRead);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfRemark);
                // The remark string is turned back into its object by the same converter instance
                // used when writing.
                _result.setRemark(__imRemarkConverter.revert(_tmp_3));
                final int _tmpMsgStatus;
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                _result.setMsgStatus(_tmpMsgStatus);
                final String _tmpSystemRemark;
                _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
                _result.setSystemRemark(_tmpSystemRemark);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _result.setGroupType(_tmpGroupType);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
                final boolean _tmpIsAtPrivate;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
                _tmpIsAtPrivate = _tmp_4 != 0;
                _result.setAtPrivate(_tmpIsAtPrivate);
                final boolean _tmpIsTogether;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsTogether);
                _tmpIsTogether = _tmp_5 != 0;
                _result.setTogether(_tmpIsTogether);
                final long _tmpServerTime;
                _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
                _result.setServerTime(_tmpServerTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, and both run even when
            // reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ChatMsgTable getNextUnReadVoice(final long id, final long chatId, final int chatType) {
        // There is no ORDER BY or LIMIT, so moveToFirst below takes whichever matching row SQLite
        // yields first and the rest of the cursor is ignored.
        final String _sql = "select * from chatMsg where id>(?) and chatId=(?) and chatType=(?) and read=0 and msgType=3 and type=1 and msgStatus<>4";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The three arguments are bound in the order the placeholders appear: id, then chatId,
        // then chatType.
        _statement.bindLong(_argIndex, id);
        _argIndex = 2;
        _statement.bindLong(_argIndex, chatId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, chatType);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("_from");
            final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("_to");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfIsFire = _cursor.getColumnIndexOrThrow("isFire");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
            final int _cursorIndexOfSystemRemark = _cursor.getColumnIndexOrThrow("systemRemark");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfIsAtPrivate = _cursor.getColumnIndexOrThrow("isAtPrivate");
            final int _cursorIndexOfIsTogether = _cursor.getColumnIndexOrThrow("isTogether");
            final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("serverTime");
            final ChatMsgTable _result;
            // Null is returned when no later row passes the filters, including when id is at or
            // past the chat's last id.
            if(_cursor.moveToFirst()) {
                _result = new ChatMsgTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _result.setChatType(_tmpChatType);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _result.setChatId(_tmpChatId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _result.setDeputyId(_tmpDeputyId);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _result.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _result.setMsgType(_tmpMsgType);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFrom);
                _result.setFrom(__imUserConverter.revert(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfTo);
                _result.setTo(__imUserConverter.revert(_tmp_1));
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _result.setMessage(_tmpMessage);
                final boolean _tmpIsFire;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFire);
                _tmpIsFire = _tmp_2 != 0;
                _result.setFire(_tmpIsFire);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _result.setRead(_tmpRead);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfRemark);
                _result.setRemark(__imRemarkConverter.revert(_tmp_3));
                final int _tmpMsgStatus;
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                _result.setMsgStatus(_tmpMsgStatus);
                final String _tmpSystemRemark;
                _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
                _result.setSystemRemark(_tmpSystemRemark);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _result.setGroupType(_tmpGroupType);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
                final boolean _tmpIsAtPrivate;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
                _tmpIsAtPrivate = _tmp_4 != 0;
                _result.setAtPrivate(_tmpIsAtPrivate);
                final boolean _tmpIsTogether;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsTogether);
                _tmpIsTogether = _tmp_5 != 0;
                _result.setTogether(_tmpIsTogether);
                final long _tmpServerTime;
                _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
                _result.setServerTime(_tmpServerTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int queryCountIndex(final long chatId, final int chatType, final long id) {
        final String _sql = "select count(*) from chatMsg where chatId=(?) and chatType=(?) and id <=(?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, chatType);
        _argIndex = 3;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // count(*) without GROUP BY always yields exactly one row, so the 0 branch only keeps
            // the result defined.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ChatMsgTable> queryListByLikeContent(final long chatId, final int chatType,
                final String message, final boolean fire) {
        // SQLite LIKE ignores case only for ASCII letters by default; a null pattern makes the
        // comparison NULL for every row, which gives an empty list.
        final String _sql = "SELECT * FROM chatMsg WHERE type<=2 and msgType=9  and isFire=(?) and chatId=(?) and chatType=(?) and message like(?) escape '/' order by id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // fire is bound as 1 or 0 so it compares equal to the stored isFire value.
        final int _tmp = fire ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, chatId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, chatType);
        _argIndex = 4;
        if (message == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, message);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("_from");
            final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("_to");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfIsFire = _cursor.getColumnIndexOrThrow("isFire");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
            final int _cursorIndexOfSystemRemark = _cursor.getColumnIndexOrThrow("systemRemark");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfIsAtPrivate = _cursor.getColumnIndexOrThrow("isAtPrivate");
            final int _cursorIndexOfIsTogether = _cursor.getColumnIndexOrThrow("isTogether");
            final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("serverTime");
            // Capacity comes from the cursor's row count so the list does not grow while filling;
            // no matches give an empty list, never null.
            final List<ChatMsgTable> _result = new ArrayList<ChatMsgTable>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits every row once in the
            // order the SQL sorts them.
            while(_cursor.moveToNext()) {
                final ChatMsgTable _item;
                _item = new ChatMsgTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _item.setChatType(_tmpChatType);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _item.setDeputyId(_tmpDeputyId);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item.setMsgType(_tmpMsgType);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfFrom);
                // Same revert step as in the single-row reads, applied to each row in turn.
                _item.setFrom(__imUserConverter.revert(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfTo);
                _item.setTo(__imUserConverter.revert(_tmp_2));
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final boolean _tmpIsFire;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFire);
                _tmpIsFire = _tmp_3 != 0;
                _item.setFire(_tmpIsFire);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _item.setRead(_tmpRead);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfRemark);
                _item.setRemark(__imRemarkConverter.revert(_tmp_4));
                final int _tmpMsgStatus;
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                _item.setMsgStatus(_tmpMsgStatus);
                final String _tmpSystemRemark;
                _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
                _item.setSystemRemark(_tmpSystemRemark);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.setGroupType(_tmpGroupType);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final boolean _tmpIsAtPrivate;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
                _tmpIsAtPrivate = _tmp_5 != 0;
                _item.setAtPrivate(_tmpIsAtPrivate);
                final boolean _tmpIsTogether;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsTogether);
                _tmpIsTogether = _tmp_6 != 0;
                _item.setTogether(_tmpIsTogether);
                final long _tmpServerTime;
                _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
                _item.setServerTime(_tmpServerTime);
                // Each item is added only after all twenty columns are set, so the list never
                // holds a partly filled entity.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int queryUnReadIndex(final long chatId, final int chatType, final long id) {
        final String _sql = "select count(*) from chatMsg where chatId=(?) and chatType=(?) and id >=(?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, chatType);
        _argIndex = 3;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                // The single aggregate row is read by position 0, since a count query has no named
                // entity columns.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ChatMsgTable> getMediaList(final long chatId, final int chatType,
                final boolean burn, final boolean fire) {
        // The parentheses around each OR group matter: AND binds tighter than OR, so without them
        // the chat and status filters would not apply to the second alternative. There is no ORDER
        // BY, so the list order is whatever SQLite returns.
        final String _sql = "select * from chatMsg where chatId=(?) and chatType=(?) and msgStatus!=4 and deputyId=-1 and (msgType=4 or msgType=2) and (isFire =(?) or (isFire=(?) and type=2))";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, chatType);
        _argIndex = 3;
        // burn fills the first isFire placeholder and fire the second; swapping them changes which
        // flag value also needs type=2.
        final int _tmp = burn ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        final int _tmp_1 = fire ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp_1);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("_from");
            final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("_to");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfIsFire = _cursor.getColumnIndexOrThrow("isFire");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
            final int _cursorIndexOfSystemRemark = _cursor.getColumnIndexOrThrow("systemRemark");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfIsAtPrivate = _cursor.getColumnIndexOrThrow("isAtPrivate");
            final int _cursorIndexOfIsTogether = _cursor.getColumnIndexOrThrow("isTogether");
            final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("serverTime");
            // Sized from the row count; an empty list is returned when the chat has no matching
            // rows.
            final List<ChatMsgTable> _result = new ArrayList<ChatMsgTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ChatMsgTable _item;
                _item = new ChatMsgTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _item.setChatType(_tmpChatType);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _item.setDeputyId(_tmpDeputyId);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item.setMsgType(_tmpMsgType);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfFrom);
                _item.setFrom(__imUserConverter.revert(_tmp_2));
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfTo);
                _item.setTo(__imUserConverter.revert(_tmp_3));
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final boolean _tmpIsFire;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFire);
                _tmpIsFire = _tmp_4 != 0;
                _item.setFire(_tmpIsFire);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _item.setRead(_tmpRead);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfRemark);
                _item.setRemark(__imRemarkConverter.revert(_tmp_5));
                final int _tmpMsgStatus;
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                _item.setMsgStatus(_tmpMsgStatus);
                final String _tmpSystemRemark;
                _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
                _item.setSystemRemark(_tmpSystemRemark);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.setGroupType(_tmpGroupType);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final boolean _tmpIsAtPrivate;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
                _tmpIsAtPrivate = _tmp_6 != 0;
                _item.setAtPrivate(_tmpIsAtPrivate);
                final boolean _tmpIsTogether;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsTogether);
                _tmpIsTogether = _tmp_7 != 0;
                _item.setTogether(_tmpIsTogether);
                final long _tmpServerTime;
                _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
                _item.setServerTime(_tmpServerTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ChatMsgTable> getSendingChats() {
        final String _sql = "select * from chatMsg where msgStatus=1 order by id desc";
        // Zero matches the SQL, which has no placeholders; a nonzero count here would leave slots
        // unbound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("_from");
            final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("_to");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfIsFire = _cursor.getColumnIndexOrThrow("isFire");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
            final int _cursorIndexOfSystemRemark = _cursor.getColumnIndexOrThrow("systemRemark");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfIsAtPrivate = _cursor.getColumnIndexOrThrow("isAtPrivate");
            final int _cursorIndexOfIsTogether = _cursor.getColumnIndexOrThrow("isTogether");
            final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("serverTime");
            // The list is empty when no row has msgStatus 1.
            final List<ChatMsgTable> _result = new ArrayList<ChatMsgTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ChatMsgTable _item;
                _item = new ChatMsgTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _item.setChatType(_tmpChatType);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _item.setDeputyId(_tmpDeputyId);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item.setMsgType(_tmpMsgType);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFrom);
                _item.setFrom(__imUserConverter.revert(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfTo);
                _item.setTo(__imUserConverter.revert(_tmp_1));
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final boolean _tmpIsFire;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFire);
                _tmpIsFire = _tmp_2 != 0;
                _item.setFire(_tmpIsFire);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _item.setRead(_tmpRead);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfRemark);
                _item.setRemark(__imRemarkConverter.revert(_tmp_3));
                final int _tmpMsgStatus;
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                _item.setMsgStatus(_tmpMsgStatus);
                final String _tmpSystemRemark;
                _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
                _item.setSystemRemark(_tmpSystemRemark);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.setGroupType(_tmpGroupType);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final boolean _tmpIsAtPrivate;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
                _tmpIsAtPrivate = _tmp_4 != 0;
                _item.setAtPrivate(_tmpIsAtPrivate);
                final boolean _tmpIsTogether;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsTogether);
                _tmpIsTogether = _tmp_5 != 0;
                _item.setTogether(_tmpIsTogether);
                final long _tmpServerTime;
                _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
                _item.setServerTime(_tmpServerTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ChatMsgTable[] queryChatByUniqueKey(final String uniqueKey) {
        final String _sql = "SELECT * FROM chatMsg WHERE uniqueKey in (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKey);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("_from");
            final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("_to");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfIsFire = _cursor.getColumnIndexOrThrow("isFire");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
            final int _cursorIndexOfSystemRemark = _cursor.getColumnIndexOrThrow("systemRemark");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfIsAtPrivate = _cursor.getColumnIndexOrThrow("isAtPrivate");
            final int _cursorIndexOfIsTogether = _cursor.getColumnIndexOrThrow("isTogether");
            final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("serverTime");
            // The array length is fixed from getCount before reading, and _index fills it in
            // cursor order, so every slot is set once the loop ends.
            final ChatMsgTable[] _result = new ChatMsgTable[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final ChatMsgTable _item;
                _item = new ChatMsgTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _item.setChatType(_tmpChatType);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _item.setDeputyId(_tmpDeputyId);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item.setMsgType(_tmpMsgType);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFrom);
                _item.setFrom(__imUserConverter.revert(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfTo);
                _item.setTo(__imUserConverter.revert(_tmp_1));
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final boolean _tmpIsFire;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFire);
                _tmpIsFire = _tmp_2 != 0;
                _item.setFire(_tmpIsFire);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _item.setRead(_tmpRead);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfRemark);
                _item.setRemark(__imRemarkConverter.revert(_tmp_3));
                final int _tmpMsgStatus;
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                _item.setMsgStatus(_tmpMsgStatus);
                final String _tmpSystemRemark;
                _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
                _item.setSystemRemark(_tmpSystemRemark);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.setGroupType(_tmpGroupType);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final boolean _tmpIsAtPrivate;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
                _tmpIsAtPrivate = _tmp_4 != 0;
                _item.setAtPrivate(_tmpIsAtPrivate);
                final boolean _tmpIsTogether;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsTogether);
                _tmpIsTogether = _tmp_5 != 0;
                _item.setTogether(_tmpIsTogether);
                final long _tmpServerTime;
                _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
                _item.setServerTime(_tmpServerTime);
                // _index advances only after a slot is filled, so it always equals the number of
                // entities stored so far.
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ChatMsgTable> queryPageByIdDesc(final long chatId, final int chatType,
                final long deputyId, final int limit, final int offset) {
        final String _sql = "SELECT * FROM chatMsg WHERE chatId=(?) and chatType=(?) and deputyId=(?) order by id desc LIMIT (?) OFFSET (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, chatType);
        _argIndex = 3;
        _statement.bindLong(_argIndex, deputyId);
        _argIndex = 4;
        // LIMIT and OFFSET are applied after ORDER BY, so consecutive offsets give adjacent pages
        // as long as no rows are added or removed between calls; SQLite reads a negative LIMIT as
        // no limit.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 5;
        _statement.bindLong(_argIndex, offset);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("_from");
            final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("_to");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfIsFire = _cursor.getColumnIndexOrThrow("isFire");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
            final int _cursorIndexOfSystemRemark = _cursor.getColumnIndexOrThrow("systemRemark");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfIsAtPrivate = _cursor.getColumnIndexOrThrow("isAtPrivate");
            final int _cursorIndexOfIsTogether = _cursor.getColumnIndexOrThrow("isTogether");
            final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("serverTime");
            // A page past the end of the chat produces an empty list here, not null.
            final List<ChatMsgTable> _result = new ArrayList<ChatMsgTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ChatMsgTable _item;
                _item = new ChatMsgTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _item.setChatType(_tmpChatType);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _item.setDeputyId(_tmpDeputyId);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item.setMsgType(_tmpMsgType);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFrom);
                _item.setFrom(__imUserConverter.revert(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfTo);
                _item.setTo(__imUserConverter.revert(_tmp_1));
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final boolean _tmpIsFire;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFire);
                _tmpIsFire = _tmp_2 != 0;
                _item.setFire(_tmpIsFire);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _item.setRead(_tmpRead);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfRemark);
                _item.setRemark(__imRemarkConverter.revert(_tmp_3));
                final int _tmpMsgStatus;
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                _item.setMsgStatus(_tmpMsgStatus);
                final String _tmpSystemRemark;
                _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
                _item.setSystemRemark(_tmpSystemRemark);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.setGroupType(_tmpGroupType);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final boolean _tmpIsAtPrivate;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
                _tmpIsAtPrivate = _tmp_4 != 0;
                _item.setAtPrivate(_tmpIsAtPrivate);
                final boolean _tmpIsTogether;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsTogether);
                _tmpIsTogether = _tmp_5 != 0;
                _item.setTogether(_tmpIsTogether);
                final long _tmpServerTime;
                _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
                _item.setServerTime(_tmpServerTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ChatMsgTable getChatMsgTableByChatIdAndUniqueKey(final long chatId,
            final String uniqueKey) {
        final String _sql = "SELECT * FROM chatMsg WHERE chatId=(?) and uniqueKey=(?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, chatId);
        _argIndex = 2;
        // A null key binds NULL, which equals nothing, so the result is then null even when chatId
        // has rows.
        if (uniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKey);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("_from");
            final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("_to");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfIsFire = _cursor.getColumnIndexOrThrow("isFire");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
            final int _cursorIndexOfSystemRemark = _cursor.getColumnIndexOrThrow("systemRemark");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfIsAtPrivate = _cursor.getColumnIndexOrThrow("isAtPrivate");
            final int _cursorIndexOfIsTogether = _cursor.getColumnIndexOrThrow("isTogether");
            final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("serverTime");
            final ChatMsgTable _result;
            // The same per-column copy as in the other single-row lookups; changes to the table's
            // columns must be mirrored here as well.
            if(_cursor.moveToFirst()) {
                _result = new ChatMsgTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _result.setChatType(_tmpChatType);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _result.setChatId(_tmpChatId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _result.setDeputyId(_tmpDeputyId);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _result.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _result.setMsgType(_tmpMsgType);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFrom);
                _result.setFrom(__imUserConverter.revert(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfTo);
                _result.setTo(__imUserConverter.revert(_tmp_1));
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _result.setMessage(_tmpMessage);
                final boolean _tmpIsFire;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFire);
                _tmpIsFire = _tmp_2 != 0;
                _result.setFire(_tmpIsFire);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _result.setRead(_tmpRead);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfRemark);
                _result.setRemark(__imRemarkConverter.revert(_tmp_3));
                final int _tmpMsgStatus;
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                _result.setMsgStatus(_tmpMsgStatus);
                final String _tmpSystemRemark;
                _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
                _result.setSystemRemark(_tmpSystemRemark);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _result.setGroupType(_tmpGroupType);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
                final boolean _tmpIsAtPrivate;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
                _tmpIsAtPrivate = _tmp_4 != 0;
                _result.setAtPrivate(_tmpIsAtPrivate);
                final boolean _tmpIsTogether;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsTogether);
                _tmpIsTogether = _tmp_5 != 0;
                _result.setTogether(_tmpIsTogether);
                final long _tmpServerTime;
                _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
                _result.setServerTime(_tmpServerTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ChatMsgTable[] queryChatMsg() {
        final String _sql = "SELECT * FROM chatMsg";
        // No placeholders in the SQL, so no bind slots are requested.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("_from");
            final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("_to");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfIsFire = _cursor.getColumnIndexOrThrow("isFire");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
            final int _cursorIndexOfSystemRemark = _cursor.getColumnIndexOrThrow("systemRemark");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfIsAtPrivate = _cursor.getColumnIndexOrThrow("isAtPrivate");
            final int _cursorIndexOfIsTogether = _cursor.getColumnIndexOrThrow("isTogether");
            final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("serverTime");
            // Sized to the full row count of the table before any row is read.
            final ChatMsgTable[] _result = new ChatMsgTable[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final ChatMsgTable _item;
                _item = new ChatMsgTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _item.setChatType(_tmpChatType);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _item.setDeputyId(_tmpDeputyId);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item.setMsgType(_tmpMsgType);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFrom);
                _item.setFrom(__imUserConverter.revert(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfTo);
                _item.setTo(__imUserConverter.revert(_tmp_1));
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final boolean _tmpIsFire;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFire);
                _tmpIsFire = _tmp_2 != 0;
                _item.setFire(_tmpIsFire);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _item.setRead(_tmpRead);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfRemark);
                _item.setRemark(__imRemarkConverter.revert(_tmp_3));
                final int _tmpMsgStatus;
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                _item.setMsgStatus(_tmpMsgStatus);
                final String _tmpSystemRemark;
                _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
                _item.setSystemRemark(_tmpSystemRemark);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.setGroupType(_tmpGroupType);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final boolean _tmpIsAtPrivate;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
                _tmpIsAtPrivate = _tmp_4 != 0;
                _item.setAtPrivate(_tmpIsAtPrivate);
                final boolean _tmpIsTogether;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsTogether);
                _tmpIsTogether = _tmp_5 != 0;
                _item.setTogether(_tmpIsTogether);
                final long _tmpServerTime;
                _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
                _item.setServerTime(_tmpServerTime);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ChatMsgTable> queryPageByList(final long chatId, final int chatType,
            final int limit, final int offset) {
        final String _sql = "SELECT * FROM chatMsg WHERE chatId=(?) and chatType=(?) order by id asc LIMIT (?) OFFSET (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, chatType);
        _argIndex = 3;
        // limit goes to placeholder 3 and offset to placeholder 4, matching the order of LIMIT and
        // OFFSET in the SQL.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 4;
        _statement.bindLong(_argIndex, offset);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chatId");
            final int _cursorIndexOfDeputyId = _cursor.getColumnIndexOrThrow("deputyId");
            final int _cursorIndexOfUniqueKey = _cursor.getColumnIndexOrThrow("uniqueKey");
            final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
            final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("_from");
            final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("_to");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfIsFire = _cursor.getColumnIndexOrThrow("isFire");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msgStatus");
            final int _cursorIndexOfSystemRemark = _cursor.getColumnIndexOrThrow("systemRemark");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfIsAtPrivate = _cursor.getColumnIndexOrThrow("isAtPrivate");
            final int _cursorIndexOfIsTogether = _cursor.getColumnIndexOrThrow("isTogether");
            final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("serverTime");
            // Sized from the page's row count, at most limit when limit is positive.
            final List<ChatMsgTable> _result = new ArrayList<ChatMsgTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ChatMsgTable _item;
                _item = new ChatMsgTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpChatType;
                _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
                _item.setChatType(_tmpChatType);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final long _tmpDeputyId;
                _tmpDeputyId = _cursor.getLong(_cursorIndexOfDeputyId);
                _item.setDeputyId(_tmpDeputyId);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item.setMsgType(_tmpMsgType);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFrom);
                _item.setFrom(__imUserConverter.revert(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfTo);
                _item.setTo(__imUserConverter.revert(_tmp_1));
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final boolean _tmpIsFire;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFire);
                _tmpIsFire = _tmp_2 != 0;
                _item.setFire(_tmpIsFire);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _item.setRead(_tmpRead);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfRemark);
                _item.setRemark(__imRemarkConverter.revert(_tmp_3));
                final int _tmpMsgStatus;
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                _item.setMsgStatus(_tmpMsgStatus);
                final String _tmpSystemRemark;
                _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
                _item.setSystemRemark(_tmpSystemRemark);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.setGroupType(_tmpGroupType);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final boolean _tmpIsAtPrivate;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
                _tmpIsAtPrivate = _tmp_4 != 0;
                _item.setAtPrivate(_tmpIsAtPrivate);
                final boolean _tmpIsTogether;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsTogether);
                _tmpIsTogether = _tmp_5 != 0;
                _item.setTogether(_tmpIsTogether);
                final long _tmpServerTime;
                _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
                _item.setServerTime(_tmpServerTime);
                _result.add(_item);
            }
            // The returned list belongs to the caller; the cursor and pooled query behind it are
            // closed and released in finally.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

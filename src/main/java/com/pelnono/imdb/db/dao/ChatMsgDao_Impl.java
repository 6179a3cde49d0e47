/*
 * Stores and loads chat messages in the chatMsg SQLite table for the ChatMsgDao interface,
 * converting each row to and from a ChatMsgTable through the Room runtime helpers. Every write
 * binds its arguments first and then runs inside its own transaction on the shared RoomDatabase,
 * so an exception before setTransactionSuccessful rolls the change back. Whole-row reads look up
 * all nineteen column indexes by name and copy each column into a new ChatMsgTable. Along the way
 * they turn 0/1 integers into booleans and pass remark through the single shared
 * ImRemarkConverter, which the insert and update adapters use in the other direction. Fixed-text
 * writes reuse statements held in SharedSQLiteStatement fields, which must be acquired and
 * released in pairs, while queries borrow pooled RoomSQLiteQuery objects and give them back after
 * the cursor closes. queryTheNewestChatMsg is the only method that returns a Flow, and that Flow
 * reruns its query whenever the chatMsg table changes.
 */
package com.pelnono.imdb.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.imdb.db.converter.ImRemarkConverter;
import com.pelnono.imdb.db.table.ChatMsgTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the ChatMsgDao methods with SQL written out in full and parameters bound by position.
 * An instance belongs to the one RoomDatabase passed to the constructor. Apart from the reusable
 * statements and adapters created there, it keeps no state between calls, so one instance serves
 * any number of calls. Each blocking method asserts that it is not running inside a suspending
 * transaction before it touches the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMsgDao_Impl implements ChatMsgDao {
  // The database every statement, transaction and cursor in this class goes through. Transactions
  // begun on it nest with any transaction the caller already holds on the same thread, so a caller
  // can wrap several of these methods in one outer transaction.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement for whole ChatMsgTable rows. The single-row
  // insert, the ArrayList, List and varargs inserts, and saveOrInsertAll all share it.
  private final EntityInsertionAdapter<ChatMsgTable> __insertionAdapterOfChatMsgTable;

  // Deletes rows by id only. Both delete overloads share it, so the other fields of the objects
  // passed in play no part in which rows are removed.
  private final EntityDeletionOrUpdateAdapter<ChatMsgTable> __deletionAdapterOfChatMsgTable;

  // Rewrites every column of the row whose id matches. Because the same id is bound as both the
  // new value and the WHERE value, this adapter cannot move a row to a different id.
  private final EntityDeletionOrUpdateAdapter<ChatMsgTable> __updateAdapterOfChatMsgTable;

  // A single converter instance serves both directions. The insert and update adapters call
  // converter to turn the remark object into a string, and every whole-row read calls revert to
  // turn the string back. The two directions must stay inverse for a remark to read back as it was
  // written.
  private final ImRemarkConverter __imRemarkConverter = new ImRemarkConverter();

  // Each SharedSQLiteStatement field holds one compiled statement that is reused between calls.
  // Only the bound values change from call to call, so a field's SQL text is fixed when the
  // statement is first compiled.
  private final SharedSQLiteStatement __preparedStmtOfDeletByChatId;

  // Deletes rows that match both chatId and chatType. It is used by deleteByChatIdAndType, which
  // returns the number of rows removed.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByChatIdAndType;

  // Holds an UPDATE with no parameters and no WHERE clause, so each use of it touches every row of
  // the table.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUnReadNumber;

  // Holds SQL that matches the chatId-and-chatType delete apart from whitespace. It has its own
  // field, so cleanGroupAllChatLog and deleteByChatIdAndType never wait on each other's statement.
  private final SharedSQLiteStatement __preparedStmtOfCleanGroupAllChatLog;

  // Deletes rows by uniqueKey across all chats. Nothing in the statement limits it to a single
  // conversation.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUniqueKey;

  // Marks a row with a pendingType and a creation time, but only while its pendingType is still 0.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePendingMessage;

  // Resets pendingType to 0 for one chat and one uniqueKey. It is keyed by both values, unlike the
  // chat-wide reset held in the next field.
  private final SharedSQLiteStatement __preparedStmtOfDeletePendingMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeletePendingMessageByChatId;

  // Clears the whole table. It takes no parameters, and deleteAll is its only user.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Clears isUnRead for a single chat. This is the per-chat counterpart of the table-wide
  // statement held in __preparedStmtOfUpdateUnReadNumber.
  private final SharedSQLiteStatement __preparedStmtOfClearUnReadByChatId;

  // Sets the raw remark string on one row, found by id, without going through ImRemarkConverter.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRemarkById;

  // Creates each adapter and shared statement once, bound to the given database. Nothing is
  // compiled here: each statement's SQL is compiled on its first use.
  public ChatMsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMsgTable = new EntityInsertionAdapter<ChatMsgTable>(__db) {
      @Override
      public String createQuery() {
        // The id goes through nullif(?, 0), so an id of 0 is written as NULL and the database can
        // assign the key for a new message, while a non-zero id is written unchanged. OR REPLACE
        // means that a row clashing on a primary or unique key is deleted before the new row goes
        // in. Example: id 0 becomes NULL and gets a new key; id 42 while row 42 exists replaces
        // row 42.
        return "INSERT OR REPLACE INTO `chatMsg` (`id`,`chatType`,`chatId`,`uniqueKey`,`msgType`,`_from`,`_to`,`message`,`isFire`,`read`,`remark`,`msgStatus`,`systemRemark`,`type`,`pendingType`,`pendingCreateTime`,`time`,`isAtPrivate`,`isUnRead`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMsgTable value) {
        // Parameters are bound by position, 1 through 19, in the same order as the column list in
        // the SQL. Adding, removing or reordering a column means changing both the SQL and every
        // index that follows.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getChatType());
        stmt.bindLong(3, value.getChatId());
        // A nullable String field binds an explicit NULL, because the platform's bindString
        // rejects a null value.
        if (value.getUniqueKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKey());
        }
        stmt.bindLong(5, value.getMsgType());
        stmt.bindLong(6, value.getFrom());
        stmt.bindLong(7, value.getTo());
        if (value.getMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessage());
        }
        // Booleans are stored as 1 for true and 0 for false. The read side turns any non-zero
        // value back into true.
        final int _tmp;
        _tmp = value.isFire() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getRead());
        // The remark object is turned into a string by the converter before binding. A null result
        // from the converter is stored as SQL NULL.
        final String _tmp_1 = __imRemarkConverter.converter(value.getRemark());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        stmt.bindLong(12, value.getMsgStatus());
        if (value.getSystemRemark() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSystemRemark());
        }
        stmt.bindLong(14, value.getType());
        // pendingType and pendingCreateTime are written as plain integers here. The methods
        // further down test pendingType against 0 to pick rows and reset it to 0 to clear them.
        stmt.bindLong(15, value.getPendingType());
        stmt.bindLong(16, value.getPendingCreateTime());
        stmt.bindLong(17, value.getTime());
        final int _tmp_2;
        _tmp_2 = value.isAtPrivate() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isUnRead() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
      }
    };
    // Deletion matches on id alone. A ChatMsgTable whose id matches no row deletes nothing and
    // raises no error.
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
    // Writes all nineteen columns of the row whose id equals the object's id. Every field is
    // written back, so a partly filled object overwrites stored values with whatever it holds.
    this.__updateAdapterOfChatMsgTable = new EntityDeletionOrUpdateAdapter<ChatMsgTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with another row's unique constraint, that
        // other row is deleted instead of the update failing.
        return "UPDATE OR REPLACE `chatMsg` SET `id` = ?,`chatType` = ?,`chatId` = ?,`uniqueKey` = ?,`msgType` = ?,`_from` = ?,`_to` = ?,`message` = ?,`isFire` = ?,`read` = ?,`remark` = ?,`msgStatus` = ?,`systemRemark` = ?,`type` = ?,`pendingType` = ?,`pendingCreateTime` = ?,`time` = ?,`isAtPrivate` = ?,`isUnRead` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMsgTable value) {
        // Slot 1 sets id to the same value that slot 20 uses to find the row, so the id never
        // changes through this adapter.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getChatType());
        stmt.bindLong(3, value.getChatId());
        if (value.getUniqueKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKey());
        }
        stmt.bindLong(5, value.getMsgType());
        stmt.bindLong(6, value.getFrom());
        stmt.bindLong(7, value.getTo());
        if (value.getMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessage());
        }
        final int _tmp;
        _tmp = value.isFire() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getRead());
        // The remark is serialized the same way as on insert, so updated rows read back through
        // revert exactly like inserted ones.
        final String _tmp_1 = __imRemarkConverter.converter(value.getRemark());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        stmt.bindLong(12, value.getMsgStatus());
        if (value.getSystemRemark() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSystemRemark());
        }
        stmt.bindLong(14, value.getType());
        stmt.bindLong(15, value.getPendingType());
        stmt.bindLong(16, value.getPendingCreateTime());
        stmt.bindLong(17, value.getTime());
        final int _tmp_2;
        _tmp_2 = value.isAtPrivate() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isUnRead() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        // Slot 20 supplies the WHERE id = ? value and must stay in step with slot 1, since both
        // read getId.
        stmt.bindLong(20, value.getId());
      }
    };
    this.__preparedStmtOfDeletByChatId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A single chatId is bound into the parentheses. chatType is not part of the filter, so
        // rows of that chatId are removed whatever their chatType.
        final String _query = "DELETE FROM chatMsg WHERE chatId=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByChatIdAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chatMsg WHERE chatId=(?) and chatType=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnReadNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this sets isUnRead to 0 on every row of every chat at once.
        final String _query = "UPDATE chatMsg set isUnRead = 0";
        return _query;
      }
    };
    this.__preparedStmtOfCleanGroupAllChatLog = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same filter as the delete statement above, with chatId and then chatType, bound in
        // that order by cleanGroupAllChatLog.
        final String _query = "DELETE  FROM chatMsg WHERE chatId=(?) and chatType=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on uniqueKey only. If the same key is stored on rows in several chats, all of
        // those rows are removed.
        final String _query = "delete from chatMsg where uniqueKey=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePendingMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The pendingType = 0 guard means only rows that are not yet marked change. Example: a row
        // at pendingType 0 is set to (3, 1000) by the first call, and a second call with (5, 2000)
        // matches nothing, so the first values stay.
        final String _query = "update chatMsg set pendingType = (?),pendingCreateTime = (?)  where pendingType = 0 and uniqueKey=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePendingMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No row is deleted here. The statement sets pendingType back to 0, and the <> 0 guard
        // limits it to rows that are currently marked.
        final String _query = "update chatMsg set pendingType = 0  where pendingType <> 0 and chatId=(?) and uniqueKey=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePendingMessageByChatId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets every marked row of one chat to pendingType 0, with no uniqueKey filter.
        final String _query = "update chatMsg set pendingType = 0  where pendingType <> 0 and chatId=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row of chatMsg and leaves the empty table in place.
        final String _query = "delete from chatMsg";
        return _query;
      }
    };
    this.__preparedStmtOfClearUnReadByChatId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears isUnRead only for the given chatId. Other chats keep their flags.
        final String _query = "update chatMsg set isUnRead = 0 where chatId = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRemarkById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The remark parameter goes into the column unchanged. It does not pass through
        // ImRemarkConverter the way entity writes do.
        final String _query = "update chatMsg set remark=(?) where id = (?)";
        return _query;
      }
    };
  }

  // Inserts all the given rows inside one transaction. If any insert throws, endTransaction runs
  // without the success mark and none of the rows are kept.
  @Override
  public void insert(final ChatMsgTable... chatMsgTable) {
    // Throws if called while a suspending transaction is active on this database. Every blocking
    // method in this class starts with this check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMsgTable.insert(chatMsgTable);
      // Marking success before endTransaction is what commits the transaction. Reaching finally
      // without the mark rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The ArrayList overload of the same transactional insert. It behaves like the varargs version,
  // with one transaction for the whole list.
  @Override
  public void insert(final ArrayList<ChatMsgTable> chatMsgTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMsgTable.insert(chatMsgTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The List overload. Java picks it for any argument whose static type is a List other than
  // ArrayList, and an empty list commits an empty transaction.
  @Override
  public void insert(final List<ChatMsgTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMsgTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts one row in a transaction and returns the rowid the database reports for it. When id 0
  // was passed, nullif makes the database choose the key, and that new key is reflected in the
  // returned value.
  @Override
  public long saveOrInsert(final ChatMsgTable chatMsgTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId runs the same INSERT OR REPLACE as the bulk inserts, so an existing row
      // with a clashing key is replaced rather than reported as an error.
      long _result = __insertionAdapterOfChatMsgTable.insertAndReturnId(chatMsgTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Takes a list of any ChatMsgTable subtype. Subclasses are bound through the same nineteen
  // getters, so only ChatMsgTable's columns reach the table.
  @Override
  public void saveOrInsertAll(final List<? extends ChatMsgTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMsgTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each row, found by its id, in one transaction. handleMultiple's count of changed rows
  // is discarded, so the caller cannot tell whether any id was found.
  @Override
  public void update(final ChatMsgTable... chatMsgTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChatMsgTable.handleMultiple(chatMsgTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes rows by id in one transaction. Objects whose id is not in the table are skipped
  // without error.
  @Override
  public void delete(final ChatMsgTable... chatMsgTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChatMsgTable.handleMultiple(chatMsgTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The ArrayList overload of the delete. All rows are removed in one transaction, and a failure
  // part-way keeps every row.
  @Override
  public void delete(final ArrayList<ChatMsgTable> chatMsgTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChatMsgTable.handleMultiple(chatMsgTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all messages of one chat, whatever their chatType, and returns how many rows were
  // removed, which is 0 for an empty or unknown chat.
  @Override
  public int deletByChatId(final long chatId) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement must be released in finally. While it is held, other calls acquiring
    // this shared statement get a freshly compiled one instead of the cached one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletByChatId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE changed, and that number is the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement goes back to its shared slot only
      // once the transaction has been closed.
      __preparedStmtOfDeletByChatId.release(_stmt);
    }
  }

  // Empties the whole table in a single transaction and reports no row count.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes only rows matching both values. Example: chatId 7 with chatType 1 leaves rows of
  // chatId 7 with chatType 2 in place, and the count of removed rows is returned.
  @Override
  public int deleteByChatIdAndType(final long chatId, final int chatType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChatIdAndType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    _argIndex = 2;
    // chatType is bound to slot 2 as a long, because SQLite compares integers of any width the
    // same way.
    _stmt.bindLong(_argIndex, chatType);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByChatIdAndType.release(_stmt);
    }
  }

  // The SQL is built on every call because the length of the IN list depends on chatIds. The
  // compiled statement does not come from a shared slot.
  @Override
  public void deleteByChatIds(final List<Long> chatIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM chatMsg where chatId in (");
    final int _inputSize = chatIds.size();
    // Adds one ? per id, separated by commas. Three ids give 'chatId in (?,?,?)'. An empty list
    // adds nothing and leaves 'in ()'.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound in list order starting at index 1. A null element binds NULL, which matches no
    // row because chatId = NULL is never true.
    for (Long _item : chatIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the unread flag across the whole table in one statement. Use clearUnReadByChatId to
  // limit the change to one chat.
  @Override
  public void updateUnReadNumber() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnReadNumber.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUnReadNumber.release(_stmt);
    }
  }

  // Same effect as deleteByChatIdAndType: groupId goes into the chatId slot and type into the
  // chatType slot, and the number of deleted rows is returned.
  @Override
  public int cleanGroupAllChatLog(final long groupId, final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanGroupAllChatLog.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanGroupAllChatLog.release(_stmt);
    }
  }

  // Resets pendingType to 0 on the row of one chat that carries the given uniqueKey, and leaves
  // the row itself in place.
  @Override
  public void deletePendingMessage(final String uniqueKey, final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePendingMessage.acquire();
    int _argIndex = 1;
    // chatId fills slot 1 even though it is the second parameter, because the SQL names chatId
    // before uniqueKey. Swapping these indexes would compare each value with the wrong column.
    _stmt.bindLong(_argIndex, chatId);
    _argIndex = 2;
    // A null uniqueKey binds NULL. Since uniqueKey = NULL is never true, the update then changes
    // nothing.
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePendingMessage.release(_stmt);
    }
  }

  // This overload takes only chatId. Every marked row of that chat is reset to pendingType 0,
  // whatever its uniqueKey.
  @Override
  public void deletePendingMessage(final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePendingMessageByChatId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePendingMessageByChatId.release(_stmt);
    }
  }

  // Resets pendingType to 0 on rows, in all chats, whose pendingType is one of the given values.
  @Override
  public void deletePendingMessage(final Integer[] types) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update chatMsg set pendingType = 0  where pendingType in (");
    // The number of placeholders follows the array length. Example: {2, 5} builds 'pendingType in
    // (?,?)' and binds 2 and then 5. A null element binds NULL and matches nothing.
    final int _inputSize = types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : types) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row carrying this uniqueKey, in any chat. A null key deletes nothing, because a
  // comparison with NULL never holds.
  @Override
  public void deleteByUniqueKey(final String uniqueKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUniqueKey.acquire();
    int _argIndex = 1;
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUniqueKey.release(_stmt);
    }
  }

  // Marks the row with this uniqueKey with a pendingType and a creation time, but only while its
  // pendingType is still 0, as the guard in the shared statement requires.
  @Override
  public void updatePendingMessage(final String uniqueKey, final int pendingType,
      final long createTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePendingMessage.acquire();
    int _argIndex = 1;
    // Slots follow the order of the SQL, not the parameter order: pendingType goes to slot 1,
    // createTime to slot 2 and uniqueKey to slot 3.
    _stmt.bindLong(_argIndex, pendingType);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, createTime);
    _argIndex = 3;
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePendingMessage.release(_stmt);
    }
  }

  // Sets remark on one row found by id. The string is stored as given, while whole-row reads pass
  // this column through __imRemarkConverter.revert, so the value should be in the form that
  // converter writes.
  @Override
  public void updateRemarkById(final long id, final String remark) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemarkById.acquire();
    int _argIndex = 1;
    // A null remark binds NULL and clears the column. A missing id leaves the table unchanged.
    if (remark == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remark);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRemarkById.release(_stmt);
    }
  }

  // Returns the remark column of one row as the raw stored string, without passing it through the
  // converter. The result is null both when no row has that id and when the row's remark is NULL.
  @Override
  public String queryLastRemarkById(final long lastChatMsgId) {
    final String _sql = "select remark from chatMsg where id = (?)";
    // Borrows a pooled query object with one argument slot. It goes back to the pool in finally,
    // after the cursor has closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lastChatMsgId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor (false) and without a cancellation signal (null).
    // The cursor must be closed before the query object is released.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts messages of one chat and chatType whose id is at or below the third argument, which is
  // compared with the id column. Example: with ids 3, 7 and 9 and endTime 7, the result is 2.
  @Override
  public int queryCountIndex(final long chatId, final int chatType, final long endTime) {
    final String _sql = "select count(*) from chatMsg where chatId=(?) and chatType=(?) and id <=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chatType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query with no GROUP BY yields exactly one row, so the 0 fallback only covers
      // a cursor that comes back empty.
      if (_cursor.moveToFirst()) {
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

  // Counts messages of one chat and chatType whose time is at or after nowTime. Example: times
  // 100, 200 and 300 with nowTime 200 give 2.
  @Override
  public int queryUnReadIndex(final long chatId, final int chatType, final long nowTime) {
    // The result is a single count row, so the ordering clause does not change the number
    // returned.
    final String _sql = "select count(*) from chatMsg where chatId=(?) and chatType=(?) and time >=(?) order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chatType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, nowTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  // Returns the message text of the chat's newest row by time. The result is null when the chat
  // has no rows and also when that row's message is NULL.
  @Override
  public String queryLastContentByChatId(final long chatId) {
    final String _sql = "select message from chatMsg where chatId = (?) order by time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the newest row, by time, of the chat whose chatId equals shortNumb. The result is null
  // when the chat has no rows.
  @Override
  public ChatMsgTable getJoinShortNumbChatMsgTables(final long shortNumb) {
    final String _sql = "select * from chatMsg where chatId=(?) order by time desc LIMIT (1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shortNumb);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the result lacks one of the nineteen names.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
      final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
      final ChatMsgTable _result;
      // moveToFirst returns false on an empty result, so an empty chat gives null rather than a
      // blank object.
      if (_cursor.moveToFirst()) {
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
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.setUniqueKey(_tmpUniqueKey);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _result.setMsgType(_tmpMsgType);
        final long _tmpFrom;
        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
        _result.setFrom(_tmpFrom);
        final long _tmpTo;
        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
        _result.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final boolean _tmpIsFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFire);
        // Any non-zero stored value counts as true, not only 1.
        _tmpIsFire = _tmp != 0;
        _result.setFire(_tmpIsFire);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _result.setRead(_tmpRead);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRemark);
        // The stored string is turned back into the remark object by the same converter instance
        // that serialized it on insert or update.
        _result.setRemark(__imRemarkConverter.revert(_tmp_1));
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _result.setMsgStatus(_tmpMsgStatus);
        final String _tmpSystemRemark;
        _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
        _result.setSystemRemark(_tmpSystemRemark);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpPendingType;
        _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
        _result.setPendingType(_tmpPendingType);
        final long _tmpPendingCreateTime;
        _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
        _result.setPendingCreateTime(_tmpPendingCreateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final boolean _tmpIsAtPrivate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
        _tmpIsAtPrivate = _tmp_2 != 0;
        _result.setAtPrivate(_tmpIsAtPrivate);
        final boolean _tmpIsUnRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnRead);
        _tmpIsUnRead = _tmp_3 != 0;
        _result.setUnRead(_tmpIsUnRead);
      } else {
        // With no row, the method returns null, so callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the newest message of each chat as a Flow. Nothing runs until the Flow is collected, and
  // after that the query reruns each time the chatMsg table is reported changed.
  @Override
  public Flow<List<ChatMsgTable>> queryTheNewestChatMsg() {
    // The subquery keeps max(id) per chatId and the join keeps only those rows, so newest here
    // means the highest id, not the latest time. Example: chat 5 with ids 10 and 12 and chat 8
    // with id 11 yield rows 12 and 11.
    final String _sql = "select `chatMsg`.`id`, `chatMsg`.`chatType`, `chatMsg`.`chatId`, `chatMsg`.`uniqueKey`, `chatMsg`.`msgType`, `chatMsg`.`_from`, `chatMsg`.`_to`, `chatMsg`.`message`, `chatMsg`.`isFire`, `chatMsg`.`read`, `chatMsg`.`remark`, `chatMsg`.`msgStatus`, `chatMsg`.`systemRemark`, `chatMsg`.`type`, `chatMsg`.`pendingType`, `chatMsg`.`pendingCreateTime`, `chatMsg`.`time`, `chatMsg`.`isAtPrivate`, `chatMsg`.`isUnRead` from chatMsg,(select max(id) as id from chatMsg group by chatId)tempChat where tempChat.id = chatMsg.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query does not run in a transaction. The table-name array is
    // what Room watches to decide when to rerun the query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"chatMsg"}, new Callable<List<ChatMsgTable>>() {
      @Override
      public List<ChatMsgTable> call() throws Exception {
        // Each emission opens and closes its own cursor over the same pooled statement, so later
        // runs see the table as it is at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
          final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
          final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
          final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
          // The list is sized to the cursor's row count before reading, and rows are added in the
          // order the cursor yields them.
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
            final String _tmpUniqueKey;
            _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
            _item.setUniqueKey(_tmpUniqueKey);
            final int _tmpMsgType;
            _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
            _item.setMsgType(_tmpMsgType);
            final long _tmpFrom;
            _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
            _item.setFrom(_tmpFrom);
            final long _tmpTo;
            _tmpTo = _cursor.getLong(_cursorIndexOfTo);
            _item.setTo(_tmpTo);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final boolean _tmpIsFire;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFire);
            _tmpIsFire = _tmp != 0;
            _item.setFire(_tmpIsFire);
            final int _tmpRead;
            _tmpRead = _cursor.getInt(_cursorIndexOfRead);
            _item.setRead(_tmpRead);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfRemark);
            _item.setRemark(__imRemarkConverter.revert(_tmp_1));
            final int _tmpMsgStatus;
            _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
            _item.setMsgStatus(_tmpMsgStatus);
            final String _tmpSystemRemark;
            _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
            _item.setSystemRemark(_tmpSystemRemark);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpPendingType;
            _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
            _item.setPendingType(_tmpPendingType);
            final long _tmpPendingCreateTime;
            _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
            _item.setPendingCreateTime(_tmpPendingCreateTime);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final boolean _tmpIsAtPrivate;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
            _tmpIsAtPrivate = _tmp_2 != 0;
            _item.setAtPrivate(_tmpIsAtPrivate);
            final boolean _tmpIsUnRead;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnRead);
            _tmpIsUnRead = _tmp_3 != 0;
            _item.setUnRead(_tmpIsUnRead);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement cannot be released after one run, because every new emission reuses it. It
      // goes back to the pool only when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A text search within one chat and chatType, limited to rows with type at most 2 and msgType 9
  // whose isFire equals the fire flag. Results are sorted by ascending time.
  @Override
  public List<ChatMsgTable> queryListByLikeContent(final long chatId, final int chatType,
      final String msg, final boolean fire) {
    // msg is bound as the whole LIKE pattern, so the caller supplies the % and _ wildcards and
    // escapes literal ones with '/', the declared escape character. Example: to find text
    // containing '50%', pass '%50/%%'.
    final String _sql = "SELECT * FROM chatMsg WHERE type<=2 and msgType= 9  and isFire=(?) and chatId=(?) and chatType=(?) and message like(?) escape '/' order by time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final int _tmp;
    // fire is bound as 1 or 0 to match the way isFire is stored.
    _tmp = fire ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, chatType);
    _argIndex = 4;
    // A null msg binds NULL. LIKE with a NULL pattern is never true, so the list then comes back
    // empty.
    if (msg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msg);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
      final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
      // The list is presized to the number of matches. An unmatched search returns an empty list,
      // never null.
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
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.setMsgType(_tmpMsgType);
        final long _tmpFrom;
        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
        _item.setFrom(_tmpFrom);
        final long _tmpTo;
        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
        _item.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final boolean _tmpIsFire;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFire);
        _tmpIsFire = _tmp_1 != 0;
        _item.setFire(_tmpIsFire);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _item.setRead(_tmpRead);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(__imRemarkConverter.revert(_tmp_2));
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        final String _tmpSystemRemark;
        _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
        _item.setSystemRemark(_tmpSystemRemark);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPendingType;
        _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
        _item.setPendingType(_tmpPendingType);
        final long _tmpPendingCreateTime;
        _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
        _item.setPendingCreateTime(_tmpPendingCreateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final boolean _tmpIsAtPrivate;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
        _tmpIsAtPrivate = _tmp_3 != 0;
        _item.setAtPrivate(_tmpIsAtPrivate);
        final boolean _tmpIsUnRead;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnRead);
        _tmpIsUnRead = _tmp_4 != 0;
        _item.setUnRead(_tmpIsUnRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists rows from every chat that have a non-zero pendingType, oldest pendingCreateTime first. A
  // table with no marked rows gives an empty list.
  @Override
  public List<ChatMsgTable> getGroupPendingMessage() {
    // The aliases give each result column the bare name that the index lookups below search for.
    final String _sql = "select `chatMsg`.`id` AS `id`, `chatMsg`.`chatType` AS `chatType`, `chatMsg`.`chatId` AS `chatId`, `chatMsg`.`uniqueKey` AS `uniqueKey`, `chatMsg`.`msgType` AS `msgType`, `chatMsg`.`_from` AS `_from`, `chatMsg`.`_to` AS `_to`, `chatMsg`.`message` AS `message`, `chatMsg`.`isFire` AS `isFire`, `chatMsg`.`read` AS `read`, `chatMsg`.`remark` AS `remark`, `chatMsg`.`msgStatus` AS `msgStatus`, `chatMsg`.`systemRemark` AS `systemRemark`, `chatMsg`.`type` AS `type`, `chatMsg`.`pendingType` AS `pendingType`, `chatMsg`.`pendingCreateTime` AS `pendingCreateTime`, `chatMsg`.`time` AS `time`, `chatMsg`.`isAtPrivate` AS `isAtPrivate`, `chatMsg`.`isUnRead` AS `isUnRead` from chatMsg where pendingType <> 0  order by pendingCreateTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
      final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
      // Rows are appended in the query's ascending pendingCreateTime order, so index 0 is the
      // earliest marked row.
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
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.setMsgType(_tmpMsgType);
        final long _tmpFrom;
        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
        _item.setFrom(_tmpFrom);
        final long _tmpTo;
        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
        _item.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final boolean _tmpIsFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFire);
        _tmpIsFire = _tmp != 0;
        _item.setFire(_tmpIsFire);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _item.setRead(_tmpRead);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(__imRemarkConverter.revert(_tmp_1));
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        final String _tmpSystemRemark;
        _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
        _item.setSystemRemark(_tmpSystemRemark);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPendingType;
        _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
        _item.setPendingType(_tmpPendingType);
        final long _tmpPendingCreateTime;
        _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
        _item.setPendingCreateTime(_tmpPendingCreateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final boolean _tmpIsAtPrivate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
        _tmpIsAtPrivate = _tmp_2 != 0;
        _item.setAtPrivate(_tmpIsAtPrivate);
        final boolean _tmpIsUnRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnRead);
        _tmpIsUnRead = _tmp_3 != 0;
        _item.setUnRead(_tmpIsUnRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every row with the given pendingType.
  @Override
  public ChatMsgTable[] getPendingMessageByType(final int pendingType) {
    // Rows come back in cursor order with no sorting. A pendingType that matches nothing gives a
    // zero-length array.
    final String _sql = "select * from chatMsg where pendingType = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, pendingType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
      final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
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
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.setMsgType(_tmpMsgType);
        final long _tmpFrom;
        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
        _item.setFrom(_tmpFrom);
        final long _tmpTo;
        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
        _item.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final boolean _tmpIsFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFire);
        _tmpIsFire = _tmp != 0;
        _item.setFire(_tmpIsFire);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _item.setRead(_tmpRead);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(__imRemarkConverter.revert(_tmp_1));
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        final String _tmpSystemRemark;
        _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
        _item.setSystemRemark(_tmpSystemRemark);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPendingType;
        _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
        _item.setPendingType(_tmpPendingType);
        final long _tmpPendingCreateTime;
        _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
        _item.setPendingCreateTime(_tmpPendingCreateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final boolean _tmpIsAtPrivate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
        _tmpIsAtPrivate = _tmp_2 != 0;
        _item.setAtPrivate(_tmpIsAtPrivate);
        final boolean _tmpIsUnRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnRead);
        _tmpIsUnRead = _tmp_3 != 0;
        _item.setUnRead(_tmpIsUnRead);
        _result.add(_item);
      }
      // The list is copied into an array at the end. toArray, given an empty array, allocates one
      // of the right length.
      return _result.toArray(new ChatMsgTable[0]);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The single-chat version of the pending list: rows of chatId with a non-zero pendingType,
  // oldest pendingCreateTime first.
  @Override
  public List<ChatMsgTable> getGroupPendingMessage(final long chatId) {
    final String _sql = "select * from chatMsg where chatId=(?) and pendingType <> 0  order by pendingCreateTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
      final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
      // Presized from the cursor's row count. A chat with no marked rows returns an empty list.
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
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.setMsgType(_tmpMsgType);
        final long _tmpFrom;
        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
        _item.setFrom(_tmpFrom);
        final long _tmpTo;
        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
        _item.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final boolean _tmpIsFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFire);
        _tmpIsFire = _tmp != 0;
        _item.setFire(_tmpIsFire);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _item.setRead(_tmpRead);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(__imRemarkConverter.revert(_tmp_1));
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        final String _tmpSystemRemark;
        _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
        _item.setSystemRemark(_tmpSystemRemark);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPendingType;
        _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
        _item.setPendingType(_tmpPendingType);
        final long _tmpPendingCreateTime;
        _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
        _item.setPendingCreateTime(_tmpPendingCreateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final boolean _tmpIsAtPrivate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
        _tmpIsAtPrivate = _tmp_2 != 0;
        _item.setAtPrivate(_tmpIsAtPrivate);
        final boolean _tmpIsUnRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnRead);
        _tmpIsUnRead = _tmp_3 != 0;
        _item.setUnRead(_tmpIsUnRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports which of the given uniqueKeys are present in the table, returning those keys as an
  // array.
  @Override
  public String[] queryChatByUniqueKey(final List<String> uniqueKey) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKey FROM chatMsg WHERE uniqueKey in (");
    final int _inputSize = uniqueKey.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key. Example: ['a','b','c'] builds 'uniqueKey in (?,?,?)' with three slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKey) {
      // A null key binds NULL, which the IN test never matches.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The array has one slot per matching row, so a key stored on two rows appears twice and a
      // key missing from the table does not appear. The order follows the cursor, not the input
      // list.
      final String[] _result = new String[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result[_index] = _item_1;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks in the same chat and chatType for a row whose id is greater than the given id and that
  // has read 0, msgType 3, type 1 and msgStatus other than 4.
  @Override
  public ChatMsgTable getNextUnReadVoice(final long id, final long chatId, final int chatType) {
    final String _sql = "select * from chatMsg where id>(?) and chatId=(?) and chatType=(?) and read=0 and msgType=3 and type=1 and msgStatus<>4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, chatType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
      final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
      final ChatMsgTable _result;
      // Only the first row the cursor yields is mapped. Any further matching rows are ignored, and
      // no match gives null.
      if (_cursor.moveToFirst()) {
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
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.setUniqueKey(_tmpUniqueKey);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _result.setMsgType(_tmpMsgType);
        final long _tmpFrom;
        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
        _result.setFrom(_tmpFrom);
        final long _tmpTo;
        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
        _result.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final boolean _tmpIsFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFire);
        _tmpIsFire = _tmp != 0;
        _result.setFire(_tmpIsFire);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _result.setRead(_tmpRead);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRemark);
        // The remark goes through revert here as in every whole-row read, so the object matches
        // what the insert and update adapters wrote.
        _result.setRemark(__imRemarkConverter.revert(_tmp_1));
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _result.setMsgStatus(_tmpMsgStatus);
        final String _tmpSystemRemark;
        _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
        _result.setSystemRemark(_tmpSystemRemark);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpPendingType;
        _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
        _result.setPendingType(_tmpPendingType);
        final long _tmpPendingCreateTime;
        _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
        _result.setPendingCreateTime(_tmpPendingCreateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final boolean _tmpIsAtPrivate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
        _tmpIsAtPrivate = _tmp_2 != 0;
        _result.setAtPrivate(_tmpIsAtPrivate);
        final boolean _tmpIsUnRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnRead);
        _tmpIsUnRead = _tmp_3 != 0;
        _result.setUnRead(_tmpIsUnRead);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row of the chat with read 0, msgType 3, type 1 and msgStatus other than 4, or null
  // if none exists. Unlike getNextUnReadVoice, this method does not filter on chatType.
  @Override
  public ChatMsgTable getFirstUnReadVoice(final long chatId) {
    // LIMIT (1) keeps the cursor to a single row before any mapping happens.
    final String _sql = "select * from chatMsg where chatId=? and read=0 and msgType=3 and type=1 and msgStatus<>4 LIMIT (1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
      final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
      final ChatMsgTable _result;
      if (_cursor.moveToFirst()) {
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
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.setUniqueKey(_tmpUniqueKey);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _result.setMsgType(_tmpMsgType);
        final long _tmpFrom;
        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
        _result.setFrom(_tmpFrom);
        final long _tmpTo;
        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
        _result.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final boolean _tmpIsFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFire);
        _tmpIsFire = _tmp != 0;
        _result.setFire(_tmpIsFire);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _result.setRead(_tmpRead);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(__imRemarkConverter.revert(_tmp_1));
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _result.setMsgStatus(_tmpMsgStatus);
        final String _tmpSystemRemark;
        _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
        _result.setSystemRemark(_tmpSystemRemark);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpPendingType;
        _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
        _result.setPendingType(_tmpPendingType);
        final long _tmpPendingCreateTime;
        _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
        _result.setPendingCreateTime(_tmpPendingCreateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final boolean _tmpIsAtPrivate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
        _tmpIsAtPrivate = _tmp_2 != 0;
        _result.setAtPrivate(_tmpIsAtPrivate);
        final boolean _tmpIsUnRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnRead);
        _tmpIsUnRead = _tmp_3 != 0;
        _result.setUnRead(_tmpIsUnRead);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pages through the marked rows of one chat, newest pendingCreateTime first. userId is bound to
  // the chatId column.
  @Override
  public List<ChatMsgTable> queryPendingPageByTimeDesc(final long userId, final int pageSize,
      final int startIndex) {
    // LIMIT takes pageSize and OFFSET takes startIndex, which counts rows, not pages. Example:
    // pageSize 20 with startIndex 40 returns rows 41 to 60 of the descending order.
    final String _sql = "select * from chatMsg where chatId=(?) and pendingType <> 0  order by pendingCreateTime desc  LIMIT (?) OFFSET (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
      final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
      // Presized to the page's row count. The last page may hold fewer than pageSize rows, and a
      // startIndex past the end gives an empty list.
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
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.setMsgType(_tmpMsgType);
        final long _tmpFrom;
        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
        _item.setFrom(_tmpFrom);
        final long _tmpTo;
        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
        _item.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final boolean _tmpIsFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFire);
        _tmpIsFire = _tmp != 0;
        _item.setFire(_tmpIsFire);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _item.setRead(_tmpRead);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(__imRemarkConverter.revert(_tmp_1));
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        final String _tmpSystemRemark;
        _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
        _item.setSystemRemark(_tmpSystemRemark);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPendingType;
        _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
        _item.setPendingType(_tmpPendingType);
        final long _tmpPendingCreateTime;
        _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
        _item.setPendingCreateTime(_tmpPendingCreateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final boolean _tmpIsAtPrivate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
        _tmpIsAtPrivate = _tmp_2 != 0;
        _item.setAtPrivate(_tmpIsAtPrivate);
        final boolean _tmpIsUnRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnRead);
        _tmpIsUnRead = _tmp_3 != 0;
        _item.setUnRead(_tmpIsUnRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The same paging as queryPendingPageByTimeDesc, applied to marked rows across every chat.
  @Override
  public List<ChatMsgTable> queryPendingAllPageByTimeDesc(final int pageSize,
      final int startIndex) {
    // The two bound slots are pageSize and then startIndex. Example: pageSize 10 with startIndex 0
    // returns the ten rows with the largest pendingCreateTime.
    final String _sql = "select * from chatMsg where pendingType <> 0  order by pendingCreateTime desc  LIMIT (?) OFFSET (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
      final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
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
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.setMsgType(_tmpMsgType);
        final long _tmpFrom;
        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
        _item.setFrom(_tmpFrom);
        final long _tmpTo;
        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
        _item.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final boolean _tmpIsFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFire);
        _tmpIsFire = _tmp != 0;
        _item.setFire(_tmpIsFire);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _item.setRead(_tmpRead);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(__imRemarkConverter.revert(_tmp_1));
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        final String _tmpSystemRemark;
        _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
        _item.setSystemRemark(_tmpSystemRemark);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPendingType;
        _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
        _item.setPendingType(_tmpPendingType);
        final long _tmpPendingCreateTime;
        _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
        _item.setPendingCreateTime(_tmpPendingCreateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final boolean _tmpIsAtPrivate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
        _tmpIsAtPrivate = _tmp_2 != 0;
        _item.setAtPrivate(_tmpIsAtPrivate);
        final boolean _tmpIsUnRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnRead);
        _tmpIsUnRead = _tmp_3 != 0;
        _item.setUnRead(_tmpIsUnRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a row by chat and uniqueKey, with conversationId filling the chatId slot. The result
  // is null if nothing matches, including when uniqueKey is null.
  @Override
  public ChatMsgTable getChatMsgTableByChatIdAndUniqueKey(final long conversationId,
      final String uniqueKey) {
    final String _sql = "SELECT * FROM chatMsg WHERE chatId=(?) and uniqueKey=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    _argIndex = 2;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
      final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
      final ChatMsgTable _result;
      // If several rows share this chatId and uniqueKey, only the first row the cursor yields is
      // returned.
      if (_cursor.moveToFirst()) {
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
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.setUniqueKey(_tmpUniqueKey);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _result.setMsgType(_tmpMsgType);
        final long _tmpFrom;
        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
        _result.setFrom(_tmpFrom);
        final long _tmpTo;
        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
        _result.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final boolean _tmpIsFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFire);
        _tmpIsFire = _tmp != 0;
        _result.setFire(_tmpIsFire);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _result.setRead(_tmpRead);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(__imRemarkConverter.revert(_tmp_1));
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _result.setMsgStatus(_tmpMsgStatus);
        final String _tmpSystemRemark;
        _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
        _result.setSystemRemark(_tmpSystemRemark);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpPendingType;
        _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
        _result.setPendingType(_tmpPendingType);
        final long _tmpPendingCreateTime;
        _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
        _result.setPendingCreateTime(_tmpPendingCreateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final boolean _tmpIsAtPrivate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
        _tmpIsAtPrivate = _tmp_2 != 0;
        _result.setAtPrivate(_tmpIsAtPrivate);
        final boolean _tmpIsUnRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnRead);
        _tmpIsUnRead = _tmp_3 != 0;
        _result.setUnRead(_tmpIsUnRead);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one row by id, or returns null if the id is not in the table.
  @Override
  public ChatMsgTable queryChatById(final long id) {
    final String _sql = "SELECT * FROM chatMsg WHERE id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
      final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
      final ChatMsgTable _result;
      // A missing id leaves moveToFirst false, and the method returns null.
      if (_cursor.moveToFirst()) {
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
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.setUniqueKey(_tmpUniqueKey);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _result.setMsgType(_tmpMsgType);
        final long _tmpFrom;
        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
        _result.setFrom(_tmpFrom);
        final long _tmpTo;
        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
        _result.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final boolean _tmpIsFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFire);
        _tmpIsFire = _tmp != 0;
        _result.setFire(_tmpIsFire);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _result.setRead(_tmpRead);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(__imRemarkConverter.revert(_tmp_1));
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _result.setMsgStatus(_tmpMsgStatus);
        final String _tmpSystemRemark;
        _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
        _result.setSystemRemark(_tmpSystemRemark);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpPendingType;
        _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
        _result.setPendingType(_tmpPendingType);
        final long _tmpPendingCreateTime;
        _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
        _result.setPendingCreateTime(_tmpPendingCreateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final boolean _tmpIsAtPrivate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
        _tmpIsAtPrivate = _tmp_2 != 0;
        _result.setAtPrivate(_tmpIsAtPrivate);
        final boolean _tmpIsUnRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnRead);
        _tmpIsUnRead = _tmp_3 != 0;
        _result.setUnRead(_tmpIsUnRead);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows of the chat whose isUnRead is 1. The adapters store booleans only as 0 or 1, so
  // every row that reads back with isUnRead true is counted.
  @Override
  public int queryMsgListUnReadNum(final long conversationId) {
    // count(1) counts rows just as count(*) does, and the result is always one row.
    final String _sql = "select count(1) from chatMsg where isUnRead = 1 and chatId = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  // Loads the first row carrying this uniqueKey across all chats, or null. A null key matches
  // nothing.
  @Override
  public ChatMsgTable queryChatByUniqueKey(final String uniqueKeyIn) {
    final String _sql = "SELECT * FROM chatMsg WHERE uniqueKey = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyIn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyIn);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
      final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
      final ChatMsgTable _result;
      // If the key is stored on rows in several chats, only the first row the cursor yields is
      // returned.
      if (_cursor.moveToFirst()) {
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
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.setUniqueKey(_tmpUniqueKey);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _result.setMsgType(_tmpMsgType);
        final long _tmpFrom;
        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
        _result.setFrom(_tmpFrom);
        final long _tmpTo;
        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
        _result.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final boolean _tmpIsFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFire);
        _tmpIsFire = _tmp != 0;
        _result.setFire(_tmpIsFire);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _result.setRead(_tmpRead);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(__imRemarkConverter.revert(_tmp_1));
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _result.setMsgStatus(_tmpMsgStatus);
        final String _tmpSystemRemark;
        _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
        _result.setSystemRemark(_tmpSystemRemark);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpPendingType;
        _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
        _result.setPendingType(_tmpPendingType);
        final long _tmpPendingCreateTime;
        _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
        _result.setPendingCreateTime(_tmpPendingCreateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final boolean _tmpIsAtPrivate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
        _tmpIsAtPrivate = _tmp_2 != 0;
        _result.setAtPrivate(_tmpIsAtPrivate);
        final boolean _tmpIsUnRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnRead);
        _tmpIsUnRead = _tmp_3 != 0;
        _result.setUnRead(_tmpIsUnRead);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the whole row, not only its time: the newest row by time in the chat and chatType
  // among rows with type 1 and msgStatus 2, or null if there is none.
  @Override
  public ChatMsgTable getLastReceiveTime(final long chatId, final int chatType) {
    // limit 1 offset 0 keeps just the top row of the descending time order.
    final String _sql = "select * from chatMsg where  chatId=(?) and chatType=(?) and type=1 and msgStatus=2 order by time desc limit 1 offset 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chatType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
      final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
      final ChatMsgTable _result;
      if (_cursor.moveToFirst()) {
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
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.setUniqueKey(_tmpUniqueKey);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _result.setMsgType(_tmpMsgType);
        final long _tmpFrom;
        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
        _result.setFrom(_tmpFrom);
        final long _tmpTo;
        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
        _result.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final boolean _tmpIsFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFire);
        _tmpIsFire = _tmp != 0;
        _result.setFire(_tmpIsFire);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _result.setRead(_tmpRead);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(__imRemarkConverter.revert(_tmp_1));
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _result.setMsgStatus(_tmpMsgStatus);
        final String _tmpSystemRemark;
        _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
        _result.setSystemRemark(_tmpSystemRemark);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpPendingType;
        _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
        _result.setPendingType(_tmpPendingType);
        final long _tmpPendingCreateTime;
        _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
        _result.setPendingCreateTime(_tmpPendingCreateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final boolean _tmpIsAtPrivate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
        _tmpIsAtPrivate = _tmp_2 != 0;
        _result.setAtPrivate(_tmpIsAtPrivate);
        final boolean _tmpIsUnRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnRead);
        _tmpIsUnRead = _tmp_3 != 0;
        _result.setUnRead(_tmpIsUnRead);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pages through one chat and chatType, newest first by time, with pageSize rows per call.
  @Override
  public List<ChatMsgTable> queryPageByTimeDesc(final long chatId, final int chatType,
      final int pageSize, final int startIndex) {
    // Example: pageSize 15 with startIndex 30 skips the 30 newest rows and returns the next 15. A
    // short last page returns fewer rows.
    final String _sql = "SELECT * FROM chatMsg WHERE chatId=(?) and chatType=(?)  order by time desc LIMIT (?) OFFSET (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chatType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 4;
    _statement.bindLong(_argIndex, startIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
      final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
      // Presized to the rows in this page, and rows are added newest first, in the query's order.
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
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.setMsgType(_tmpMsgType);
        final long _tmpFrom;
        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
        _item.setFrom(_tmpFrom);
        final long _tmpTo;
        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
        _item.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final boolean _tmpIsFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFire);
        _tmpIsFire = _tmp != 0;
        _item.setFire(_tmpIsFire);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _item.setRead(_tmpRead);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(__imRemarkConverter.revert(_tmp_1));
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        final String _tmpSystemRemark;
        _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
        _item.setSystemRemark(_tmpSystemRemark);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPendingType;
        _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
        _item.setPendingType(_tmpPendingType);
        final long _tmpPendingCreateTime;
        _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
        _item.setPendingCreateTime(_tmpPendingCreateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final boolean _tmpIsAtPrivate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
        _tmpIsAtPrivate = _tmp_2 != 0;
        _item.setAtPrivate(_tmpIsAtPrivate);
        final boolean _tmpIsUnRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnRead);
        _tmpIsUnRead = _tmp_3 != 0;
        _item.setUnRead(_tmpIsUnRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets isUnRead to 0 on all rows of one chat in a transaction. After it commits,
  // queryMsgListUnReadNum for that chat returns 0.
  @Override
  public void clearUnReadByChatId(final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUnReadByChatId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUnReadByChatId.release(_stmt);
    }
  }

  // Lists rows of one chat and chatType with msgType 2 or 4 and msgStatus other than 4. desc and
  // currentmessage are bound to the two isFire placeholders in that order.
  @Override
  public List<ChatMsgTable> getMediaList(final long chatId, final int chatType,
      final boolean desc, final boolean currentmessage) {
    final String _sql = "select * from chatMsg where chatId=(?) and chatType=(?) and msgStatus!=4   and (msgType=4 or msgType=2) and (isFire =(?) or (isFire=(?) and type=2))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chatType);
    _argIndex = 3;
    final int _tmp;
    // Example: with desc false and currentmessage true, the query selects rows with isFire 0 plus
    // rows with isFire 1 whose type is 2. With both true, only rows with isFire 1 pass.
    _tmp = desc ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    final int _tmp_1;
    _tmp_1 = currentmessage ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
      final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
      // Rows are appended in cursor order, because the query has no ORDER BY.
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
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.setMsgType(_tmpMsgType);
        final long _tmpFrom;
        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
        _item.setFrom(_tmpFrom);
        final long _tmpTo;
        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
        _item.setTo(_tmpTo);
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
        final int _tmpPendingType;
        _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
        _item.setPendingType(_tmpPendingType);
        final long _tmpPendingCreateTime;
        _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
        _item.setPendingCreateTime(_tmpPendingCreateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final boolean _tmpIsAtPrivate;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
        _tmpIsAtPrivate = _tmp_4 != 0;
        _item.setAtPrivate(_tmpIsAtPrivate);
        final boolean _tmpIsUnRead;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsUnRead);
        _tmpIsUnRead = _tmp_5 != 0;
        _item.setUnRead(_tmpIsUnRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists rows with msgStatus 1 from every chat, newest time first.
  @Override
  public List<ChatMsgTable> getSendingChats() {
    // The aliases give each column the bare name that the lookups below expect. The query takes no
    // arguments.
    final String _sql = "select `chatMsg`.`id` AS `id`, `chatMsg`.`chatType` AS `chatType`, `chatMsg`.`chatId` AS `chatId`, `chatMsg`.`uniqueKey` AS `uniqueKey`, `chatMsg`.`msgType` AS `msgType`, `chatMsg`.`_from` AS `_from`, `chatMsg`.`_to` AS `_to`, `chatMsg`.`message` AS `message`, `chatMsg`.`isFire` AS `isFire`, `chatMsg`.`read` AS `read`, `chatMsg`.`remark` AS `remark`, `chatMsg`.`msgStatus` AS `msgStatus`, `chatMsg`.`systemRemark` AS `systemRemark`, `chatMsg`.`type` AS `type`, `chatMsg`.`pendingType` AS `pendingType`, `chatMsg`.`pendingCreateTime` AS `pendingCreateTime`, `chatMsg`.`time` AS `time`, `chatMsg`.`isAtPrivate` AS `isAtPrivate`, `chatMsg`.`isUnRead` AS `isUnRead` from chatMsg where msgStatus=1 order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
      final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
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
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.setMsgType(_tmpMsgType);
        final long _tmpFrom;
        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
        _item.setFrom(_tmpFrom);
        final long _tmpTo;
        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
        _item.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final boolean _tmpIsFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFire);
        _tmpIsFire = _tmp != 0;
        _item.setFire(_tmpIsFire);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _item.setRead(_tmpRead);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(__imRemarkConverter.revert(_tmp_1));
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        final String _tmpSystemRemark;
        _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
        _item.setSystemRemark(_tmpSystemRemark);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPendingType;
        _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
        _item.setPendingType(_tmpPendingType);
        final long _tmpPendingCreateTime;
        _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
        _item.setPendingCreateTime(_tmpPendingCreateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final boolean _tmpIsAtPrivate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
        _tmpIsAtPrivate = _tmp_2 != 0;
        _item.setAtPrivate(_tmpIsAtPrivate);
        final boolean _tmpIsUnRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnRead);
        _tmpIsUnRead = _tmp_3 != 0;
        _item.setUnRead(_tmpIsUnRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows of one chat with msgType 12 and exactly the given pendingType, newest time first.
  @Override
  public List<ChatMsgTable> getAllMapShareMessages(final long chatId, final int type,
      final int pendingType) {
    final String _sql = "select * from chatMsg where chatId=(?) and chatType=(?) and msgType = 12 and pendingType = (?) order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    // The type parameter fills the chatType slot. pendingType is compared for equality, so 0
    // selects only the unmarked rows.
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pendingType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "_to");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsFire = CursorUtil.getColumnIndexOrThrow(_cursor, "isFire");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfSystemRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "systemRemark");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPendingType = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingType");
      final int _cursorIndexOfPendingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCreateTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAtPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtPrivate");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnRead");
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
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.setMsgType(_tmpMsgType);
        final long _tmpFrom;
        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
        _item.setFrom(_tmpFrom);
        final long _tmpTo;
        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
        _item.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final boolean _tmpIsFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFire);
        _tmpIsFire = _tmp != 0;
        _item.setFire(_tmpIsFire);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _item.setRead(_tmpRead);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(__imRemarkConverter.revert(_tmp_1));
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        final String _tmpSystemRemark;
        _tmpSystemRemark = _cursor.getString(_cursorIndexOfSystemRemark);
        _item.setSystemRemark(_tmpSystemRemark);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPendingType;
        _tmpPendingType = _cursor.getInt(_cursorIndexOfPendingType);
        _item.setPendingType(_tmpPendingType);
        final long _tmpPendingCreateTime;
        _tmpPendingCreateTime = _cursor.getLong(_cursorIndexOfPendingCreateTime);
        _item.setPendingCreateTime(_tmpPendingCreateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final boolean _tmpIsAtPrivate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAtPrivate);
        _tmpIsAtPrivate = _tmp_2 != 0;
        _item.setAtPrivate(_tmpIsAtPrivate);
        final boolean _tmpIsUnRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnRead);
        _tmpIsUnRead = _tmp_3 != 0;
        _item.setUnRead(_tmpIsUnRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that no type converters need to be supplied from outside, since ImRemarkConverter is
  // created inside this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

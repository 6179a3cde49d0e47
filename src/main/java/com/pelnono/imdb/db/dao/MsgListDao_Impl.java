/*
 * Keeps the msgList table, where each row is one conversation keyed by chatId. A row holds the
 * conversation's last message, unread and notice counters, draft, mute and pin state, and an
 * optional sessionId that folds several chats into one list entry. Writes go through an insertion
 * adapter, a deletion adapter, an update adapter, or one reusable SharedSQLiteStatement per fixed
 * UPDATE or DELETE, and each runs in its own transaction that commits only once
 * setTransactionSuccessful has been reached. Reads bind arguments into a RoomSQLiteQuery and copy
 * cursor columns into MsgListTable, MsgListVo, MsgNewAlertVo or MsgDraftVo, closing the cursor and
 * releasing the query in finally. The four converter fields turn list and remark values into
 * strings on write and back on read, and the paged, Flow and LiveData queries re-run when Room
 * reports a change to a table they name.
 */
package com.pelnono.imdb.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.base.db.converter.LongArrayListConverter;
import com.pelnono.base.model.MsgNewAlertVo;
import com.pelnono.imdb.db.converter.AtListConverter;
import com.pelnono.imdb.db.converter.AtUserEntityConverter;
import com.pelnono.imdb.db.converter.ImRemarkConverter;
import com.pelnono.imdb.db.entity.AtUserEntity;
import com.pelnono.imdb.db.table.MsgListTable;
import com.pelnono.imdb.db.vo.MsgDraftVo;
import com.pelnono.imdb.db.vo.MsgListVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * All fields are final and set in the constructor. The shared statements are the only pooled
 * resources: each write method acquires one, binds it, runs it inside a transaction and releases
 * it after that transaction ends.
 */
@SuppressWarnings("unchecked")
public final class MsgListDao_Impl implements MsgListDao {
  /**
   * The database that every adapter and statement is compiled against and every transaction begins
   * on; its invalidation tracker also drives the LiveData, Flow and paged queries below.
   */
  private final RoomDatabase __db;

  /**
   * Used by every insert and saveOrInsert overload. Its SQL is INSERT OR REPLACE, so a row whose
   * chatId already exists is replaced as a whole, not rejected, and columns the new entity leaves
   * null overwrite the old values.
   */
  private final EntityInsertionAdapter<MsgListTable> __insertionAdapterOfMsgListTable;

  /**
   * Matches rows on chatId only, so any other field of the entity passed in has no effect on which
   * row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<MsgListTable> __deletionAdapterOfMsgListTable;

  /**
   * Rewrites all thirty columns of the row whose chatId equals the entity's chatId. A row with no
   * match is left alone and nothing is inserted.
   */
  private final EntityDeletionOrUpdateAdapter<MsgListTable> __updateAdapterOfMsgListTable;

  /**
   * Each SharedSQLiteStatement below compiles its SQL on the first acquire and hands back that
   * same compiled statement on later acquires, as long as the previous user has released it. A
   * second acquire made before the release gets a separate, newly compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelMsgLogByChatIdAndChatType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMsgTableByLayout;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Backs updateUnReadNumber, whose SQL uses one chatId both as an "all rows" switch and as a
   * filter.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUnReadNumber;

  /**
   * Same effect as the deletion adapter, but it takes a bare chatId, so the caller does not need
   * to build an entity first.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByChatId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgListDisturb;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgListTop;

  /**
   * Resets only num and atNum for one chat. It is narrower than the reset done by
   * updateUnReadNumber.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearUnReadByChatId;

  private final SharedSQLiteStatement __preparedStmtOfClearNoticeNumberByChatId;

  /**
   * Wipes the draft together with its at-user data for one chat. clearDraftStatus and
   * clearDraftStatusByChatId only flip the showDraft flag.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearDraftContentByChatId;

  private final SharedSQLiteStatement __preparedStmtOfClearDraftStatusByChatId;

  private final SharedSQLiteStatement __preparedStmtOfClearDraftStatus;

  /**
   * Bumps num by one inside SQL, so the count is never read into Java and written back.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgListNum;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgListSessionId;

  private final SharedSQLiteStatement __preparedStmtOfClearMsgListSessionId;

  /**
   * Fixed SQL with no bound argument that removes every row whose layoutType is 2;
   * deleteMsgTableByLayout(2) removes the same rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHomeListApplicationVo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgContentByChatId;

  /**
   * Converts atTemp to a string on write (converter) and back on read (revert). The same instance
   * serves the insert path, the update path and every read path, so the two directions must stay
   * compatible.
   */
  private final AtUserEntityConverter __atUserEntityConverter = new AtUserEntityConverter();

  /**
   * Handles the atList column. It is the same kind of converter/revert pair as atTemp, but it
   * lives in a separate class, so the two formats can differ.
   */
  private final AtListConverter __atListConverter = new AtListConverter();

  /**
   * Handles atNum. Unlike the other three converters it uses serialize and deserialize, and it
   * comes from the base package.
   */
  private final LongArrayListConverter __longArrayListConverter = new LongArrayListConverter();

  /**
   * Handles the remark column in both directions. The grouped list queries also read remark, so
   * those queries depend on this converter too.
   */
  private final ImRemarkConverter __imRemarkConverter = new ImRemarkConverter();

  /**
   * Builds every adapter and shared statement up front. No SQL is compiled here: each object
   * compiles its query lazily the first time it is acquired, so building this DAO does not touch
   * the database.
   */
  public MsgListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgListTable = new EntityInsertionAdapter<MsgListTable>(__db) {
      @Override
      public String createQuery() {
        // Thirty placeholders in this column order. bind below fills them by position, so adding
        // or moving a column means changing this list, the index numbers in bind, and the matching
        // update adapter together.
        return "INSERT OR REPLACE INTO `msgList` (`chatId`,`name`,`avatar`,`content`,`time`,`uniqueKey`,`msgType`,`layoutType`,`groupType`,`chatType`,`num`,`state`,`disturb`,`topTime`,`top`,`type`,`fire`,`fromName`,`fromId`,`isAggregation`,`draftContent`,`showDraft`,`dynamicNo`,`noticeNum`,`isShowAddFriendTip`,`atTemp`,`atList`,`atNum`,`remark`,`sessionId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgListTable value) {
        // chatId is a primitive long and is always bound. It is the key that the deletion and
        // update adapters match on.
        stmt.bindLong(1, value.getChatId());
        // A null string binds SQL NULL, not an empty string, so reading the row gives back null
        // instead of "".
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        // time is a primitive long, so an entity with no time set stores whatever default its
        // getter returns. The ordered queries below sort on this value.
        stmt.bindLong(5, value.getTime());
        if (value.getUniqueKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKey());
        }
        stmt.bindLong(7, value.getMsgType());
        stmt.bindLong(8, value.getLayoutType());
        stmt.bindLong(9, value.getGroupType());
        stmt.bindLong(10, value.getChatType());
        stmt.bindLong(11, value.getNum());
        stmt.bindLong(12, value.getState());
        // Booleans are stored as 1 or 0. Every read path turns any nonzero value back into true,
        // so a row stored as 2 would also read as true.
        final int _tmp = value.getDisturb() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        stmt.bindLong(14, value.getTopTime());
        stmt.bindLong(15, value.getTop());
        stmt.bindLong(16, value.getType());
        final int _tmp_1 = value.getFire() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        if (value.getFromName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFromName());
        }
        stmt.bindLong(19, value.getFromId());
        final int _tmp_2 = value.isAggregation() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        if (value.getDraftContent() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDraftContent());
        }
        // showDraft is stored as an int, not a boolean. clearDraftStatus and
        // clearDraftStatusByChatId later overwrite it with any int the caller chooses.
        stmt.bindLong(22, value.getShowDraft());
        if (value.getDynamicNo() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDynamicNo());
        }
        stmt.bindLong(24, value.getNoticeNum());
        final int _tmp_3 = value.isShowAddFriendTip() ? 1 : 0;
        stmt.bindLong(25, _tmp_3);
        // A converter may return null. That null becomes SQL NULL, and on read the null string is
        // passed straight to revert, so revert must handle null input.
        final String _tmp_4 = __atUserEntityConverter.converter(value.getAtTemp());
        if (_tmp_4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_4);
        }
        final String _tmp_5 = __atListConverter.converter(value.getAtList());
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        // atNum goes through serialize here and deserialize on read, a different method pair from
        // the other converters. clearUnReadByChatId and updateUnReadNumber set this column to NULL
        // directly in SQL.
        final String _tmp_6 = __longArrayListConverter.serialize(value.getAtNum());
        if (_tmp_6 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_6);
        }
        final String _tmp_7 = __imRemarkConverter.converter(value.getRemark());
        if (_tmp_7 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_7);
        }
        // sessionId is a boxed Long, so a chat that belongs to no session stores NULL. The grouped
        // queries test for exactly that with "sessionId is null".
        if (value.getSessionId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getSessionId());
        }
      }
    };
    // The deletion adapter takes one parameter. Only chatId is read from the entity.
    this.__deletionAdapterOfMsgListTable = new EntityDeletionOrUpdateAdapter<MsgListTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `msgList` WHERE `chatId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgListTable value) {
        stmt.bindLong(1, value.getChatId());
      }
    };
    // The same thirty values in the same order as the insert adapter, plus one more placeholder
    // for the WHERE clause.
    this.__updateAdapterOfMsgListTable = new EntityDeletionOrUpdateAdapter<MsgListTable>(__db) {
      @Override
      public String createQuery() {
        // Both SET chatId and WHERE chatId get the entity's chatId, so this path can rewrite every
        // other column but can never move a row to a new key. OR REPLACE settles any constraint
        // conflict by removing the conflicting row.
        return "UPDATE OR REPLACE `msgList` SET `chatId` = ?,`name` = ?,`avatar` = ?,`content` = ?,`time` = ?,`uniqueKey` = ?,`msgType` = ?,`layoutType` = ?,`groupType` = ?,`chatType` = ?,`num` = ?,`state` = ?,`disturb` = ?,`topTime` = ?,`top` = ?,`type` = ?,`fire` = ?,`fromName` = ?,`fromId` = ?,`isAggregation` = ?,`draftContent` = ?,`showDraft` = ?,`dynamicNo` = ?,`noticeNum` = ?,`isShowAddFriendTip` = ?,`atTemp` = ?,`atList` = ?,`atNum` = ?,`remark` = ?,`sessionId` = ? WHERE `chatId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgListTable value) {
        stmt.bindLong(1, value.getChatId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        stmt.bindLong(5, value.getTime());
        if (value.getUniqueKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKey());
        }
        stmt.bindLong(7, value.getMsgType());
        stmt.bindLong(8, value.getLayoutType());
        stmt.bindLong(9, value.getGroupType());
        stmt.bindLong(10, value.getChatType());
        stmt.bindLong(11, value.getNum());
        stmt.bindLong(12, value.getState());
        final int _tmp = value.getDisturb() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        stmt.bindLong(14, value.getTopTime());
        stmt.bindLong(15, value.getTop());
        stmt.bindLong(16, value.getType());
        final int _tmp_1 = value.getFire() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        if (value.getFromName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFromName());
        }
        stmt.bindLong(19, value.getFromId());
        final int _tmp_2 = value.isAggregation() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        if (value.getDraftContent() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDraftContent());
        }
        stmt.bindLong(22, value.getShowDraft());
        if (value.getDynamicNo() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDynamicNo());
        }
        stmt.bindLong(24, value.getNoticeNum());
        final int _tmp_3 = value.isShowAddFriendTip() ? 1 : 0;
        stmt.bindLong(25, _tmp_3);
        final String _tmp_4 = __atUserEntityConverter.converter(value.getAtTemp());
        if (_tmp_4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_4);
        }
        final String _tmp_5 = __atListConverter.converter(value.getAtList());
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        final String _tmp_6 = __longArrayListConverter.serialize(value.getAtNum());
        if (_tmp_6 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_6);
        }
        final String _tmp_7 = __imRemarkConverter.converter(value.getRemark());
        if (_tmp_7 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_7);
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getSessionId());
        }
        // The 31st argument is the WHERE key. If no row has this chatId, the update changes
        // nothing and no error is raised.
        stmt.bindLong(31, value.getChatId());
      }
    };
    this.__preparedStmtOfDelMsgLogByChatIdAndChatType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both chatId and chatType must match. A row with the same chatId but another chatType
        // survives this delete.
        final String _query = "DELETE FROM msgList WHERE chatId = ? AND chatType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMsgTableByLayout = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parenthesised placeholder is just one bound value. The method using this statement
        // returns how many rows were removed.
        final String _query = "DELETE FROM msgList WHERE layoutType=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: this statement empties the whole table.
        final String _query = "DELETE FROM msgList";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnReadNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both placeholders get the same chatId. "(?) = 0" turns the filter off, so chatId 0
        // resets every row, while chatId 42 resets only row 42. The reset sets num and noticeNum
        // to 0, clears atNum, atTemp, dynamicNo and draftContent, and turns off the friend tip;
        // showDraft is left as it was.
        final String _query = "UPDATE msgList set atNum=null,atTemp=null,isShowAddFriendTip=0,num=0,noticeNum=0,dynamicNo =null,draftContent=null where 1=1 and ((?) = 0 or chatId=(?))";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByChatId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same rows as the deletion adapter would remove, chosen by a bare id instead of an
        // entity.
        final String _query = "DELETE FROM msgList where chatId=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgListDisturb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // disturb is written as 1 or 0 by the caller method. A chatId with no row updates nothing.
        final String _query = "update msgList set disturb = (?) where chatId = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgListTop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // top is stored exactly as given. The list queries sort by it in descending order, so a
        // larger value places the row higher.
        final String _query = "update msgList set top = (?) where chatId = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfClearUnReadByChatId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears num and atNum only; noticeNum, draft fields and dynamicNo keep their values.
        final String _query = "update msgList set num = 0,atNum = null where chatId = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfClearNoticeNumberByChatId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only noticeNum. num, which is the unread count that the alert and badge queries
        // read, is not changed.
        final String _query = "update msgList set noticeNum = 0 where chatId = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfClearDraftContentByChatId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the draft text, atTemp and the friend tip, and sets showDraft to 0, all in one
        // statement so the draft columns cannot disagree afterwards.
        final String _query = "update msgList set draftContent=null,atTemp=null,isShowAddFriendTip=0,showDraft=0 where chatId = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfClearDraftStatusByChatId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The draftContent test skips chats with no draft, so showDraft changes only where there
        // is draft text to show or hide.
        final String _query = "update msgList set showDraft=(?) where chatId = (?) and draftContent is not null";
        return _query;
      }
    };
    this.__preparedStmtOfClearDraftStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Like the per-chat version but across the whole table. Again, only rows that hold draft
        // text change.
        final String _query = "update msgList set showDraft=(?) where draftContent is not null";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgListNum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds one in SQL, so the result does not depend on a count read earlier in Java. A chatId
        // with no row changes zero rows.
        final String _query = "update msgList set num=num+1 where chatId = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgListSessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets a single chat's sessionId; updateMsgListSessionIdBatch does the same for many chats
        // with a placeholder list built at call time.
        final String _query = "update msgList set sessionId=(?) where chatId = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfClearMsgListSessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes NULL, so the chat goes back to being its own entry in the grouped list queries.
        final String _query = "update msgList set sessionId=null where chatId = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllHomeListApplicationVo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Fixed literal 2 with no argument. It removes the same rows as deleteMsgTableByLayout(2)
        // but returns no count.
        final String _query = "delete from msgList where layoutType = 2 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgContentByChatId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces only the preview content. Time, num and the other columns keep their values.
        final String _query = "update msgList set content = (?) where chatId = (?)";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because all four converters are constructed in this class's fields, so
   * none has to be supplied when the database is built.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveOrInsertAll(final List<? extends MsgListTable> msgList) {
    // Throws when a suspending Room transaction is open and this thread is not inside it, since a
    // blocking call here could wait forever on the connection that transaction holds.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. If any single insert throws,
      // setTransactionSuccessful is skipped and every row of the batch is rolled back.
      __insertionAdapterOfMsgListTable.insert(msgList);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran before it. After an exception
      // it rolls back, and the exception still reaches the caller.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MsgListTable... msgList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity inside the one transaction. Entities whose
      // chatId has no row are skipped without error.
      __deletionAdapterOfMsgListTable.handleMultiple(msgList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final MsgListTable... msgList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs form of the batch insert. It has the same replace-on-conflict behaviour and the
      // same all-or-nothing transaction.
      __insertionAdapterOfMsgListTable.insert(msgList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(final MsgListTable msgList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the row just written. When OR REPLACE removed an older row
      // with the same chatId, this is the rowid of the new row.
      long _result = __insertionAdapterOfMsgListTable.insertAndReturnId(msgList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MsgListTable... msgList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by its own chatId. The batch commits as a whole or rolls back as a
      // whole.
      __updateAdapterOfMsgListTable.handleMultiple(msgList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArrayList<MsgListTable> msgList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // ArrayList form of the varargs delete; it matches rows the same way, on chatId only.
      __deletionAdapterOfMsgListTable.handleMultiple(msgList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ArrayList<MsgListTable> msgList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // ArrayList form of the batch insert, sharing the same adapter and the same transaction
      // rules.
      __insertionAdapterOfMsgListTable.insert(msgList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delMsgLogByChatIdAndChatType(final long chatId, final int chatType) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction begins. Release comes after endTransaction in
    // finally, so the pooled statement goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelMsgLogByChatIdAndChatType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatType);
    __db.beginTransaction();
    try {
      // The number of rows removed is discarded. Callers cannot tell whether a matching row
      // existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelMsgLogByChatIdAndChatType.release(_stmt);
    }
  }

  @Override
  public int deleteMsgTableByLayout(final int layoutType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMsgTableByLayout.acquire();
    int _argIndex = 1;
    // The layout value is bound as a long, so any int can be passed, including ones that match no
    // row.
    _stmt.bindLong(_argIndex, layoutType);
    __db.beginTransaction();
    try {
      // The count of deleted rows is returned, so a caller can tell whether that layout had any
      // rows.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMsgTableByLayout.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Runs with no bound arguments. Once committed, every later read of msgList sees an empty
      // table until new rows are inserted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateUnReadNumber(final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnReadNumber.acquire();
    int _argIndex = 1;
    // The same chatId fills both placeholders. A value of 0 makes the "(?) = 0" branch true and
    // resets the whole table, so callers must not pass 0 when they mean one chat.
    _stmt.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUnReadNumber.release(_stmt);
    }
  }

  @Override
  public void deleteByChatId(final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChatId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      // Removes at most one row, since chatId is the key the adapters match on.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByChatId.release(_stmt);
    }
  }

  @Override
  public void updateMsgListDisturb(final boolean disturb, final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgListDisturb.acquire();
    int _argIndex = 1;
    // The boolean becomes 1 or 0, matching how the entity adapters store disturb.
    final int _tmp = disturb ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMsgListDisturb.release(_stmt);
    }
  }

  @Override
  public void updateMsgListTop(final int top, final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgListTop.acquire();
    int _argIndex = 1;
    // Both values are bound before the transaction opens. Only the chosen chat's top changes; its
    // topTime column keeps its value.
    _stmt.bindLong(_argIndex, top);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMsgListTop.release(_stmt);
    }
  }

  @Override
  public void clearUnReadByChatId(final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUnReadByChatId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      // Resets the chat's unread count and at-mentions. getQueryUnReadMessageByPage and
      // queryUnReadCount then stop counting this chat, because both require num greater than 0.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUnReadByChatId.release(_stmt);
    }
  }

  @Override
  public void clearNoticeNumberByChatId(final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearNoticeNumberByChatId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      // Only noticeNum is reset here. Unread num remains for the badge queries.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearNoticeNumberByChatId.release(_stmt);
    }
  }

  @Override
  public void clearDraftContentByChatId(final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDraftContentByChatId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      // After this, queryDraftContentByMsgList for the chat returns a MsgDraftVo with null text
      // and null atTemp, not null itself, as long as the row exists.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDraftContentByChatId.release(_stmt);
    }
  }

  @Override
  public void clearDraftStatusByChatId(final long chatId, final int showDraft) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDraftStatusByChatId.acquire();
    int _argIndex = 1;
    // showDraft fills the first placeholder and chatId the second, the reverse of the parameter
    // order, because the SET clause comes before the WHERE in the SQL.
    _stmt.bindLong(_argIndex, showDraft);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDraftStatusByChatId.release(_stmt);
    }
  }

  @Override
  public void clearDraftStatus(final int showDraft) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDraftStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, showDraft);
    __db.beginTransaction();
    try {
      // Applies to every chat with draft text at once. Chats with a null draftContent keep their
      // showDraft.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDraftStatus.release(_stmt);
    }
  }

  @Override
  public int updateMsgListNum(final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgListNum.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      // Returns the number of rows changed: 1 when the chat exists, 0 when it does not, so a
      // caller can insert a row first if the increment found nothing.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMsgListNum.release(_stmt);
    }
  }

  @Override
  public void updateMsgListSessionId(final Long chatId, final long sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgListSessionId.acquire();
    int _argIndex = 1;
    // sessionId is bound first because it belongs to the SET clause. A null chatId binds NULL, and
    // "chatId = NULL" is never true in SQL, so nothing is updated.
    _stmt.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, chatId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMsgListSessionId.release(_stmt);
    }
  }

  @Override
  public void clearMsgListSessionId(final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMsgListSessionId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      // Once the sessionId is cleared, the grouped queries treat the chat as standalone. Its name,
      // avatar, top and disturb then come from its own row and joins, not from sessionconfig.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearMsgListSessionId.release(_stmt);
    }
  }

  @Override
  public void deleteAllHomeListApplicationVo() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHomeListApplicationVo.acquire();
    __db.beginTransaction();
    try {
      // Same effect as deleteMsgTableByLayout(2), run through a statement that takes no arguments.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllHomeListApplicationVo.release(_stmt);
    }
  }

  @Override
  public void updateMsgContentByChatId(final String content, final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgContentByChatId.acquire();
    int _argIndex = 1;
    // A null content binds SQL NULL, so the chat's preview reads back as null, not as an empty
    // string.
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMsgContentByChatId.release(_stmt);
    }
  }

  @Override
  public List<MsgListTable> queryAll() {
    // Orders by top, then by time, both descending. With top values 1 and 0, every top-1 row comes
    // first, newest first, followed by the top-0 rows, also newest first.
    final String _sql = "SELECT `msgList`.`chatId` AS `chatId`, `msgList`.`name` AS `name`, `msgList`.`avatar` AS `avatar`, `msgList`.`content` AS `content`, `msgList`.`time` AS `time`, `msgList`.`uniqueKey` AS `uniqueKey`, `msgList`.`msgType` AS `msgType`, `msgList`.`layoutType` AS `layoutType`, `msgList`.`groupType` AS `groupType`, `msgList`.`chatType` AS `chatType`, `msgList`.`num` AS `num`, `msgList`.`state` AS `state`, `msgList`.`disturb` AS `disturb`, `msgList`.`topTime` AS `topTime`, `msgList`.`top` AS `top`, `msgList`.`type` AS `type`, `msgList`.`fire` AS `fire`, `msgList`.`fromName` AS `fromName`, `msgList`.`fromId` AS `fromId`, `msgList`.`isAggregation` AS `isAggregation`, `msgList`.`draftContent` AS `draftContent`, `msgList`.`showDraft` AS `showDraft`, `msgList`.`dynamicNo` AS `dynamicNo`, `msgList`.`noticeNum` AS `noticeNum`, `msgList`.`isShowAddFriendTip` AS `isShowAddFriendTip`, `msgList`.`atTemp` AS `atTemp`, `msgList`.`atList` AS `atList`, `msgList`.`atNum` AS `atNum`, `msgList`.`remark` AS `remark`, `msgList`.`sessionId` AS `sessionId` FROM msgList order by top desc ,time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread, with no cancellation signal and without copying the cursor into
    // memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by alias once, before the loop. If the SQL stops returning
      // one of these columns, getColumnIndexOrThrow throws IllegalArgumentException instead of
      // reading a wrong column.
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutType");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "disturb");
      final int _cursorIndexOfTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "topTime");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFire = CursorUtil.getColumnIndexOrThrow(_cursor, "fire");
      final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromName");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
      final int _cursorIndexOfIsAggregation = CursorUtil.getColumnIndexOrThrow(_cursor, "isAggregation");
      final int _cursorIndexOfDraftContent = CursorUtil.getColumnIndexOrThrow(_cursor, "draftContent");
      final int _cursorIndexOfShowDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "showDraft");
      final int _cursorIndexOfDynamicNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicNo");
      final int _cursorIndexOfNoticeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeNum");
      final int _cursorIndexOfIsShowAddFriendTip = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowAddFriendTip");
      final int _cursorIndexOfAtTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "atTemp");
      final int _cursorIndexOfAtList = CursorUtil.getColumnIndexOrThrow(_cursor, "atList");
      final int _cursorIndexOfAtNum = CursorUtil.getColumnIndexOrThrow(_cursor, "atNum");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      // The list is sized to the row count. An empty table gives an empty list, never null.
      final List<MsgListTable> _result = new ArrayList<MsgListTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsgListTable _item;
        _item = new MsgListTable();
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
        // Any nonzero stored value reads as true, matching the 1/0 written by the adapters.
        _tmpDisturb = _tmp != 0;
        _item.setDisturb(_tmpDisturb);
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
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFire);
        _tmpFire = _tmp_1 != 0;
        _item.setFire(_tmpFire);
        final String _tmpFromName;
        _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
        _item.setFromName(_tmpFromName);
        final long _tmpFromId;
        _tmpFromId = _cursor.getLong(_cursorIndexOfFromId);
        _item.setFromId(_tmpFromId);
        final boolean _tmpIsAggregation;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAggregation);
        _tmpIsAggregation = _tmp_2 != 0;
        _item.setAggregation(_tmpIsAggregation);
        final String _tmpDraftContent;
        _tmpDraftContent = _cursor.getString(_cursorIndexOfDraftContent);
        _item.setDraftContent(_tmpDraftContent);
        final int _tmpShowDraft;
        _tmpShowDraft = _cursor.getInt(_cursorIndexOfShowDraft);
        _item.setShowDraft(_tmpShowDraft);
        final String _tmpDynamicNo;
        _tmpDynamicNo = _cursor.getString(_cursorIndexOfDynamicNo);
        _item.setDynamicNo(_tmpDynamicNo);
        final int _tmpNoticeNum;
        _tmpNoticeNum = _cursor.getInt(_cursorIndexOfNoticeNum);
        _item.setNoticeNum(_tmpNoticeNum);
        final boolean _tmpIsShowAddFriendTip;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowAddFriendTip);
        _tmpIsShowAddFriendTip = _tmp_3 != 0;
        _item.setShowAddFriendTip(_tmpIsShowAddFriendTip);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAtTemp);
        // Null stored strings go straight into revert, the mirror of the null check done on the
        // write side.
        _item.setAtTemp(__atUserEntityConverter.revert(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAtList);
        _item.setAtList(__atListConverter.revert(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAtNum);
        _item.setAtNum(__longArrayListConverter.deserialize(_tmp_6));
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(__imRemarkConverter.revert(_tmp_7));
        final Long _tmpSessionId;
        // isNull is checked first because a primitive getLong cannot stand for NULL. NULL stays
        // null in the entity, so the chat still reads as outside any session.
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        _item.setSessionId(_tmpSessionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a column throws, so
      // neither resource leaks on a failed read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds the conversation list with sessions folded together. The inner select groups rows by
   * sessionId when set and by chatId otherwise, adding maxTime = max(time) and totalNum = sum(num)
   * to each group. It drops chats whose userrelationshiptable roleType is 7 but keeps chats with
   * no relationship row. The outer WHERE keeps a group's row only when its time equals maxTime and
   * its chatId is not 0, then sorts by top and time, both descending.
   */
  @Override
  public List<MsgListVo> getQueryGroupMessageAll() {
    // For a standalone chat, name and avatar come from User when chatType is 2, from the row
    // itself when it is 3 and from groups when it is 5; any other chatType gives null. For a
    // session, name, avatar, top and disturb come from sessionconfig, chatType is reported as 3
    // and num is totalNum. Example: session 9 holding chat 11 (num 2, time 100) and chat 12 (num
    // 3, time 150) gives one entry with num 5 and time 150.
    final String _sql = "SELECT case when ml.sessionId is null then (case ml.chatType when 2 then u.NickName when 3 then ml.name when 5 then g.name end) else sc.name end as name,case when ml.sessionId is null then ( case ml.chatType when 2 then u.Avatar when 3 then ml.avatar when 5 then g.avatar end) else sc.avatar end as avatar,case when ml.sessionId is null then ml.top else sc.top end as top,case when ml.sessionId is null then ml.num else ml.totalNum end as num,case when ml.sessionId is null then u.id else null end as userId,case when ml.sessionId is null then ml.chatType else 3 end as chatType,case when ml.sessionId is null then u.showName else sc.name end as showName,case when ml.sessionId is null or ml.sessionId=chatId then ml.time else ml.maxTime end as time, case when ml.sessionId is null then ml.disturb else sc.disturb end as disturb, ml.chatId,ml.content,ml.msgType,ml.layoutType,ml.draftContent,ml.showDraft,ml.state,ml.fire,ml.type,ml.atNum,ml.fromId,ml.remark,ml.uniqueKey,u.status as status,u.enterpriseName as enterpriseName,u.enterpriseId as enterpriseId,g.id as groupId,ml.sessionId,sc.type as sessionGroupType FROM (select *,max(time) as maxTime,sum(num) as totalNum from msgList left join userrelationshiptable rlst on rlst.id = chatId where (rlst.roleType is null or rlst.roleType <> 7 ) group by (case when sessionId is null then chatId else sessionId end) )ml left join User u on u.Id = ml.chatId left join groups g on g.Id = ml.chatId left join sessionconfig sc on sc.id = ml.sessionId where 1=1 and ml.time = ml.maxTime and ml.chatId <> 0 order by top desc, time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No arguments are bound. The result reflects the table at the moment of the call and is not
    // refreshed afterwards.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These aliases must match the AS names in the SQL above. Renaming an alias there without
      // changing it here throws when the query runs.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "disturb");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutType");
      final int _cursorIndexOfDraftContent = CursorUtil.getColumnIndexOrThrow(_cursor, "draftContent");
      final int _cursorIndexOfShowDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "showDraft");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFire = CursorUtil.getColumnIndexOrThrow(_cursor, "fire");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAtNum = CursorUtil.getColumnIndexOrThrow(_cursor, "atNum");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfEnterpriseName = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseName");
      final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfSessionGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionGroupType");
      // An empty result gives an empty list, never null.
      final List<MsgListVo> _result = new ArrayList<MsgListVo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        final int _tmpChatType;
        _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        final int _tmpLayoutType;
        _tmpLayoutType = _cursor.getInt(_cursorIndexOfLayoutType);
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        // Seven values go through the constructor in its own argument order: name, chatId,
        // uniqueKey, layoutType, msgType, top, chatType. Everything else is set afterwards.
        final MsgListVo _item = new MsgListVo(_tmpName,_tmpChatId,_tmpUniqueKey,_tmpLayoutType,_tmpMsgType,_tmpTop,_tmpChatType);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final long _tmpNum;
        // For session entries num holds totalNum, a sum over the whole group, and it is read with
        // getLong.
        _tmpNum = _cursor.getLong(_cursorIndexOfNum);
        _item.setNum(_tmpNum);
        final Long _tmpUserId;
        // userId is null for session entries and for chats that match no User, so isNull is
        // checked before getLong.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpShowName;
        _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
        _item.setShowName(_tmpShowName);
        final Long _tmpTime;
        // time is boxed in MsgListVo, so a NULL from the query stays null instead of becoming a
        // number.
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final boolean _tmpDisturb;
        final int _tmp;
        // For session entries this flag comes from sessionconfig.disturb, not from the chat row's
        // own disturb.
        _tmp = _cursor.getInt(_cursorIndexOfDisturb);
        _tmpDisturb = _tmp != 0;
        _item.setDisturb(_tmpDisturb);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpDraftContent;
        _tmpDraftContent = _cursor.getString(_cursorIndexOfDraftContent);
        _item.setDraftContent(_tmpDraftContent);
        final int _tmpShowDraft;
        _tmpShowDraft = _cursor.getInt(_cursorIndexOfShowDraft);
        _item.setShowDraft(_tmpShowDraft);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final boolean _tmpFire;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFire);
        _tmpFire = _tmp_1 != 0;
        _item.setFire(_tmpFire);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAtNum);
        // atNum is deserialized with the same converter that serialize used when the row was
        // written.
        _item.setAtNum(__longArrayListConverter.deserialize(_tmp_2));
        final long _tmpFromId;
        _tmpFromId = _cursor.getLong(_cursorIndexOfFromId);
        _item.setFromId(_tmpFromId);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(__imRemarkConverter.revert(_tmp_3));
        final int _tmpStatus;
        // status and the enterprise fields come from the left-joined User row, so they depend on a
        // User row existing for the chat.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpEnterpriseName;
        _tmpEnterpriseName = _cursor.getString(_cursorIndexOfEnterpriseName);
        _item.setEnterpriseName(_tmpEnterpriseName);
        final long _tmpEnterpriseId;
        _tmpEnterpriseId = _cursor.getLong(_cursorIndexOfEnterpriseId);
        _item.setEnterpriseId(_tmpEnterpriseId);
        final Long _tmpGroupId;
        // groupId is null unless groups has a row whose Id equals this chatId.
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final Long _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        _item.setSessionId(_tmpSessionId);
        final Integer _tmpSessionGroupType;
        // sessionGroupType is sessionconfig.type and is null for chats with no session or no
        // matching sessionconfig row.
        if (_cursor.isNull(_cursorIndexOfSessionGroupType)) {
          _tmpSessionGroupType = null;
        } else {
          _tmpSessionGroupType = _cursor.getInt(_cursorIndexOfSessionGroupType);
        }
        _item.setSessionGroupType(_tmpSessionGroupType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed here whether the mapping finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PagingSource<Integer, MsgListVo> getQueryGroupMessageByPage() {
    // Same SQL as getQueryGroupMessageAll, so a change to the list logic has to be made in both
    // places. This one serves the result in pages.
    final String _sql = "SELECT case when ml.sessionId is null then (case ml.chatType when 2 then u.NickName when 3 then ml.name when 5 then g.name end) else sc.name end as name,case when ml.sessionId is null then ( case ml.chatType when 2 then u.Avatar when 3 then ml.avatar when 5 then g.avatar end) else sc.avatar end as avatar,case when ml.sessionId is null then ml.top else sc.top end as top,case when ml.sessionId is null then ml.num else ml.totalNum end as num,case when ml.sessionId is null then u.id else null end as userId,case when ml.sessionId is null then ml.chatType else 3 end as chatType,case when ml.sessionId is null then u.showName else sc.name end as showName,case when ml.sessionId is null or ml.sessionId=chatId then ml.time else ml.maxTime end as time, case when ml.sessionId is null then ml.disturb else sc.disturb end as disturb, ml.chatId,ml.content,ml.msgType,ml.layoutType,ml.draftContent,ml.showDraft,ml.state,ml.fire,ml.type,ml.atNum,ml.fromId,ml.remark,ml.uniqueKey,u.status as status,u.enterpriseName as enterpriseName,u.enterpriseId as enterpriseId,g.id as groupId,ml.sessionId,sc.type as sessionGroupType FROM (select *,max(time) as maxTime,sum(num) as totalNum from msgList left join userrelationshiptable rlst on rlst.id = chatId where (rlst.roleType is null or rlst.roleType <> 7 ) group by (case when sessionId is null then chatId else sessionId end) )ml left join User u on u.Id = ml.chatId left join groups g on g.Id = ml.chatId left join sessionconfig sc on sc.id = ml.sessionId where 1=1 and ml.time = ml.maxTime and ml.chatId <> 0 order by top desc, time desc";
    // This one statement is shared by every data source the factory creates. LimitOffsetDataSource
    // wraps it in an outer select with LIMIT and OFFSET for each page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // asPagingSourceFactory adapts this DataSource.Factory to the PagingSource type, and invoke
    // yields one source. After an invalidation, the pager has to call this method again to get a
    // fresh one.
    return new DataSource.Factory<Integer, MsgListVo>() {
      @Override
      public LimitOffsetDataSource<MsgListVo> create() {
        // The array names every table the SQL reads. A write to any of them invalidates the
        // source, so new messages, renamed users, groups or session settings reload the list.
        return new LimitOffsetDataSource<MsgListVo>(__db, _statement, false, new String[]{"msgList","userrelationshiptable","User","groups","sessionconfig"}) {
          @Override
          protected List<MsgListVo> convertRows(Cursor cursor) {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(cursor, "num");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(cursor, "chatType");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(cursor, "showName");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int _cursorIndexOfDisturb = CursorUtil.getColumnIndexOrThrow(cursor, "disturb");
            final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(cursor, "msgType");
            final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(cursor, "layoutType");
            final int _cursorIndexOfDraftContent = CursorUtil.getColumnIndexOrThrow(cursor, "draftContent");
            final int _cursorIndexOfShowDraft = CursorUtil.getColumnIndexOrThrow(cursor, "showDraft");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            final int _cursorIndexOfFire = CursorUtil.getColumnIndexOrThrow(cursor, "fire");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfAtNum = CursorUtil.getColumnIndexOrThrow(cursor, "atNum");
            final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(cursor, "fromId");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(cursor, "remark");
            final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKey");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfEnterpriseName = CursorUtil.getColumnIndexOrThrow(cursor, "enterpriseName");
            final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(cursor, "enterpriseId");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
            final int _cursorIndexOfSessionGroupType = CursorUtil.getColumnIndexOrThrow(cursor, "sessionGroupType");
            // A page past the end of the data produces an empty list.
            final List<MsgListVo> _result = new ArrayList<MsgListVo>(cursor.getCount());
            while(cursor.moveToNext()) {
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              final int _tmpTop;
              _tmpTop = cursor.getInt(_cursorIndexOfTop);
              final int _tmpChatType;
              _tmpChatType = cursor.getInt(_cursorIndexOfChatType);
              final long _tmpChatId;
              _tmpChatId = cursor.getLong(_cursorIndexOfChatId);
              final int _tmpMsgType;
              _tmpMsgType = cursor.getInt(_cursorIndexOfMsgType);
              final int _tmpLayoutType;
              _tmpLayoutType = cursor.getInt(_cursorIndexOfLayoutType);
              final String _tmpUniqueKey;
              _tmpUniqueKey = cursor.getString(_cursorIndexOfUniqueKey);
              // Same constructor argument order as the non-paged version. Keep the two in step if
              // MsgListVo's constructor changes.
              final MsgListVo _item = new MsgListVo(_tmpName,_tmpChatId,_tmpUniqueKey,_tmpLayoutType,_tmpMsgType,_tmpTop,_tmpChatType);
              final String _tmpAvatar;
              _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
              _item.setAvatar(_tmpAvatar);
              final long _tmpNum;
              _tmpNum = cursor.getLong(_cursorIndexOfNum);
              // Holds the summed unread count when the entry stands for a session.
              _item.setNum(_tmpNum);
              final Long _tmpUserId;
              if (cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
              }
              _item.setUserId(_tmpUserId);
              final String _tmpShowName;
              _tmpShowName = cursor.getString(_cursorIndexOfShowName);
              _item.setShowName(_tmpShowName);
              final Long _tmpTime;
              if (cursor.isNull(_cursorIndexOfTime)) {
                _tmpTime = null;
              } else {
                _tmpTime = cursor.getLong(_cursorIndexOfTime);
              }
              _item.setTime(_tmpTime);
              final boolean _tmpDisturb;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfDisturb);
              _tmpDisturb = _tmp != 0;
              _item.setDisturb(_tmpDisturb);
              final String _tmpContent;
              _tmpContent = cursor.getString(_cursorIndexOfContent);
              _item.setContent(_tmpContent);
              final String _tmpDraftContent;
              _tmpDraftContent = cursor.getString(_cursorIndexOfDraftContent);
              _item.setDraftContent(_tmpDraftContent);
              final int _tmpShowDraft;
              _tmpShowDraft = cursor.getInt(_cursorIndexOfShowDraft);
              _item.setShowDraft(_tmpShowDraft);
              final int _tmpState;
              _tmpState = cursor.getInt(_cursorIndexOfState);
              _item.setState(_tmpState);
              final boolean _tmpFire;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfFire);
              _tmpFire = _tmp_1 != 0;
              _item.setFire(_tmpFire);
              final int _tmpType;
              _tmpType = cursor.getInt(_cursorIndexOfType);
              _item.setType(_tmpType);
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfAtNum);
              // Uses the shared atNum converter; a NULL column passes null into deserialize.
              _item.setAtNum(__longArrayListConverter.deserialize(_tmp_2));
              final long _tmpFromId;
              _tmpFromId = cursor.getLong(_cursorIndexOfFromId);
              _item.setFromId(_tmpFromId);
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfRemark);
              _item.setRemark(__imRemarkConverter.revert(_tmp_3));
              final int _tmpStatus;
              _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              _item.setStatus(_tmpStatus);
              final String _tmpEnterpriseName;
              _tmpEnterpriseName = cursor.getString(_cursorIndexOfEnterpriseName);
              _item.setEnterpriseName(_tmpEnterpriseName);
              final long _tmpEnterpriseId;
              _tmpEnterpriseId = cursor.getLong(_cursorIndexOfEnterpriseId);
              _item.setEnterpriseId(_tmpEnterpriseId);
              final Long _tmpGroupId;
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = cursor.getLong(_cursorIndexOfGroupId);
              }
              _item.setGroupId(_tmpGroupId);
              final Long _tmpSessionId;
              if (cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpSessionId = null;
              } else {
                _tmpSessionId = cursor.getLong(_cursorIndexOfSessionId);
              }
              _item.setSessionId(_tmpSessionId);
              final Integer _tmpSessionGroupType;
              if (cursor.isNull(_cursorIndexOfSessionGroupType)) {
                _tmpSessionGroupType = null;
              } else {
                _tmpSessionGroupType = cursor.getInt(_cursorIndexOfSessionGroupType);
              }
              // Null when the chat is not in a session or no sessionconfig row matches.
              _item.setSessionGroupType(_tmpSessionGroupType);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  @Override
  public MsgListTable queryTable(final long chatId, final int chatType) {
    // Filters on both chatId and chatType. getMsgByChatId is the same lookup without the chatType
    // filter.
    final String _sql = "SELECT * FROM msgList WHERE chatId =? AND chatType =?";
    // The 2 is the number of bound arguments. It must equal the count of placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chatType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutType");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "disturb");
      final int _cursorIndexOfTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "topTime");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFire = CursorUtil.getColumnIndexOrThrow(_cursor, "fire");
      final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromName");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
      final int _cursorIndexOfIsAggregation = CursorUtil.getColumnIndexOrThrow(_cursor, "isAggregation");
      final int _cursorIndexOfDraftContent = CursorUtil.getColumnIndexOrThrow(_cursor, "draftContent");
      final int _cursorIndexOfShowDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "showDraft");
      final int _cursorIndexOfDynamicNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicNo");
      final int _cursorIndexOfNoticeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeNum");
      final int _cursorIndexOfIsShowAddFriendTip = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowAddFriendTip");
      final int _cursorIndexOfAtTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "atTemp");
      final int _cursorIndexOfAtList = CursorUtil.getColumnIndexOrThrow(_cursor, "atList");
      final int _cursorIndexOfAtNum = CursorUtil.getColumnIndexOrThrow(_cursor, "atNum");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final MsgListTable _result;
      // Only the first matching row is read. No match returns null, so callers must check for null
      // before using the entity.
      if(_cursor.moveToFirst()) {
        _result = new MsgListTable();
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisturb);
        _tmpDisturb = _tmp != 0;
        _result.setDisturb(_tmpDisturb);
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
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFire);
        _tmpFire = _tmp_1 != 0;
        _result.setFire(_tmpFire);
        final String _tmpFromName;
        _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
        _result.setFromName(_tmpFromName);
        final long _tmpFromId;
        _tmpFromId = _cursor.getLong(_cursorIndexOfFromId);
        _result.setFromId(_tmpFromId);
        final boolean _tmpIsAggregation;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAggregation);
        _tmpIsAggregation = _tmp_2 != 0;
        _result.setAggregation(_tmpIsAggregation);
        final String _tmpDraftContent;
        _tmpDraftContent = _cursor.getString(_cursorIndexOfDraftContent);
        _result.setDraftContent(_tmpDraftContent);
        final int _tmpShowDraft;
        _tmpShowDraft = _cursor.getInt(_cursorIndexOfShowDraft);
        _result.setShowDraft(_tmpShowDraft);
        final String _tmpDynamicNo;
        _tmpDynamicNo = _cursor.getString(_cursorIndexOfDynamicNo);
        _result.setDynamicNo(_tmpDynamicNo);
        final int _tmpNoticeNum;
        _tmpNoticeNum = _cursor.getInt(_cursorIndexOfNoticeNum);
        _result.setNoticeNum(_tmpNoticeNum);
        final boolean _tmpIsShowAddFriendTip;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowAddFriendTip);
        _tmpIsShowAddFriendTip = _tmp_3 != 0;
        _result.setShowAddFriendTip(_tmpIsShowAddFriendTip);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAtTemp);
        // atTemp, atList, atNum and remark pass through the same converters as the write path, so
        // a row written by the insertion adapter reads back in the same form.
        _result.setAtTemp(__atUserEntityConverter.revert(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAtList);
        _result.setAtList(__atListConverter.revert(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAtNum);
        _result.setAtNum(__longArrayListConverter.deserialize(_tmp_6));
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(__imRemarkConverter.revert(_tmp_7));
        final Long _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        _result.setSessionId(_tmpSessionId);
      } else {
        // null, not an empty entity, tells the caller that no row matched.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MsgNewAlertVo> queryNewMessageAlert(final long chatId) {
    // Lists chats with unread messages that are not muted, excluding chatId when it is nonzero: 0
    // keeps every chat, 42 leaves out chat 42. fromUserName is null when fromId is 0 and otherwise
    // the sender's NickName. The relationship join is on u.Id, so a chat with no User match is not
    // dropped by the roleType filter, and disturb is read from the chat row only.
    final String _sql = "SELECT case ml.chatType when 2 then u.NickName when 3 then ml.name when 5 then g.name end as name, case ml.chatType when 2 then u.Avatar when 3 then ml.avatar when 5 then g.avatar end as avatar, case ml.fromId when 0 then null else (select NickName from user u where u.id = ml.fromId) end as fromUserName, ml.chatId, ml.chatType, ml.content, ml.num, u.Id as userId, u.showName FROM msgList ml left join User u on u.Id = ml.chatId left join groups g on g.Id = ml.chatId left join userrelationshiptable rlst on rlst.id = u.Id  where 1=1 and num <> 0 and disturb = 0 and ((?) = 0 or chatId <> (?)) and (rlst.roleType is null or rlst.roleType <> 7 ) order by top desc, time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same chatId fills both placeholders of "(?) = 0 or chatId <> (?)".
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    // The query is run once and not observed. newMessageAlertLiveData is the observed variant, and
    // it returns only a sum.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserName");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
      final List<MsgNewAlertVo> _result = new ArrayList<MsgNewAlertVo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        final String _tmpFromUserName;
        _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        final int _tmpChatType;
        _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        final Long _tmpUserId;
        // userId is null for chats with no User match, such as chats keyed by a group id.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        final String _tmpShowName;
        _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
        // Arguments follow the MsgNewAlertVo constructor order, not the SQL column order.
        _result.add(new MsgNewAlertVo(_tmpChatId,_tmpChatType,_tmpName,_tmpShowName,_tmpAvatar,_tmpContent,_tmpFromUserName,_tmpUserId,_tmpNum));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateMsgListSessionIdBatch(final List<Long> chatIds, final long sessionId) {
    __db.assertNotSuspendingTransaction();
    // The IN list is built when the method is called. appendPlaceholders adds one "?" per element,
    // so three ids end the SQL with "chatId in (?,?,?)", and the ids bind from position 2, after
    // sessionId at position 1.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update msgList set sessionId=(");
    _stringBuilder.append("?");
    _stringBuilder.append(") where chatId in (");
    final int _inputSize = chatIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A new statement is compiled on every call because the number of placeholders varies. An
    // empty list produces "in ()", which SQLite accepts and which matches no row.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    for (Long _item : chatIds) {
      // A null element binds NULL, which equals no chatId, so that position updates nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // All listed chats get the new sessionId in one statement inside one transaction. Either all
    // matching rows change or none do.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int queryMsgTableByLayout(final int layoutType) {
    // count(*) with no GROUP BY always returns exactly one row, so the else branch below is a
    // fallback.
    final String _sql = "SELECT count(*) FROM msgList WHERE layoutType=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, layoutType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Reached only if the cursor has no first row; 0 matches the count for a layout with no
        // rows.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByChatIds(final List<Long> chatIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Placeholders start at position 1 here, because this statement has no leading SET value.
    _stringBuilder.append("DELETE FROM msgList where chatId in (");
    final int _inputSize = chatIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids bind in list order. Duplicate ids are harmless, since a deleted row simply matches
    // again.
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
      // The affected-row count is not returned, so callers cannot see how many of the ids existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<MsgListTable> msgList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of the batch insert, with the same replace-on-conflict rule and a single
      // transaction.
      __insertionAdapterOfMsgListTable.insert(msgList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMsgListDisturb(final boolean disturb, final List<Long> chatIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Position 1 holds the disturb flag and positions 2 onward hold the ids. For ids [5, 8] the
    // SQL is "update msgList set disturb = (?) where chatId in (?,?)".
    _stringBuilder.append("update msgList set disturb = (");
    _stringBuilder.append("?");
    _stringBuilder.append(") where chatId in (");
    final int _inputSize = chatIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The flag is stored as 1 or 0, like every other disturb write.
    final int _tmp = disturb ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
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

  @Override
  public void updateMsgListTop(final int top, final List<Long> chatIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same layout as the disturb batch. The top value goes in position 1 and the ids follow.
    _stringBuilder.append("update msgList set top = (");
    _stringBuilder.append("?");
    _stringBuilder.append(") where chatId in (");
    final int _inputSize = chatIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, top);
    _argIndex = 2;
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
      // One UPDATE sets top for all listed chats at once, committed together.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int queryMsgListNum(final long chatId) {
    // Reads one chat's num. A missing chat returns 0, the same as a chat with no unread messages,
    // so the two cases cannot be told apart.
    final String _sql = "select num from msgList where chatId = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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
  public int queryUnReadCount() {
    // Counts conversations with num greater than 0, not messages. Two chats with num 3 and 5 give
    // 2. Chats whose relationship roleType is 7 are left out, while chats with no relationship row
    // are counted.
    final String _sql = "select count(*) from msgList m1 left join userrelationshiptable rlst on rlst.id = m1.chatId where num > 0 and (rlst.roleType is null or rlst.roleType <>7)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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
  public Flow<Integer> newMessageAlertLiveData(final long chatId) {
    // Sums num over chats that are not muted. A standalone chat counts when its disturb is 0; a
    // chat in a session counts only when "sc.disturb or ml.disturb" is 0. With no sessionconfig
    // row and ml.disturb 0, that OR gives NULL, and the row is left out. chatId 0 keeps every
    // chat, and any other value leaves that one chat out.
    final String _sql = "select sum(num) from msgList ml left join userrelationshiptable rlst on rlst.id = ml.chatId  left join sessionconfig sc on sc.id = ml.sessionId where 1=1 and (case when ml.sessionId is null then ml.disturb else (sc.disturb or ml.disturb) end) = 0 and (rlst.roleType is null or rlst.roleType <> 7 ) and ((?) = 0 or chatId <> (?)) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chatId);
    // The Flow runs the query when it is collected and again after any change to the three named
    // tables. false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"msgList","userrelationshiptable","sessionconfig"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // SUM over zero rows is NULL, so when nothing qualifies the Flow emits null, not 0,
            // and collectors must handle that.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released in finalize, not in finally, because the same bound statement is
      // run again on every emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Integer getSessionGroupTypeByChatId(final long chatId) {
    // Returns the chat's sessionconfig type. The result is null when the chat has no row, no
    // sessionId, or a sessionId with no matching sessionconfig row.
    final String _sql = "select sc.type from msgList ml left join sessionconfig sc on sc.id = ml.sessionId where 1=1 and chatId = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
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
  public LiveData<Integer> getCountByUnread() {
    // Sums num over the whole table with no disturb or roleType filter, unlike the Flow-based
    // alert count. An empty table gives NULL.
    final String _sql = "SELECT SUM(num) FROM msgList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the query whenever msgList changes, and only while it is observed.
    // false means no transaction wrapper.
    return __db.getInvalidationTracker().createLiveData(new String[]{"msgList"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is finalized, since every re-run of the LiveData reuses
      // this statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MsgDraftVo queryDraftContentByMsgList(final long chatId) {
    // Reads only the three draft columns. Their aliases have to match the index lookups that
    // follow.
    final String _sql = "select draftContent,atTemp,showDraft from msgList where chatId = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDraftContent = CursorUtil.getColumnIndexOrThrow(_cursor, "draftContent");
      final int _cursorIndexOfAtTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "atTemp");
      final int _cursorIndexOfShowDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "showDraft");
      final MsgDraftVo _result;
      if(_cursor.moveToFirst()) {
        final String _tmpDraftContent;
        _tmpDraftContent = _cursor.getString(_cursorIndexOfDraftContent);
        final ArrayList<AtUserEntity> _tmpAtTemp;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAtTemp);
        // atTemp is reverted into a list of AtUserEntity with the same converter that wrote it.
        _tmpAtTemp = __atUserEntityConverter.revert(_tmp);
        final Integer _tmpShowDraft;
        // showDraft is read into an Integer, so a NULL column stays null in the MsgDraftVo.
        if (_cursor.isNull(_cursorIndexOfShowDraft)) {
          _tmpShowDraft = null;
        } else {
          _tmpShowDraft = _cursor.getInt(_cursorIndexOfShowDraft);
        }
        // A row that exists but has no draft still yields a MsgDraftVo; null is returned only when
        // the chat has no row.
        _result = new MsgDraftVo(_tmpDraftContent,_tmpShowDraft,_tmpAtTemp);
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
  public List<Long> queryMsgListBySessionId(final long sessionId) {
    // Returns the chatIds that share a session, the reverse of updateMsgListSessionIdBatch. An
    // unknown sessionId gives an empty list.
    final String _sql = "select chatId from msgList where sessionId = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // The null check mirrors the boxed element type. chatId is read from column 0, the only
        // column selected.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MsgListTable getMsgByChatId(final long chatId) {
    // Looks up by chatId alone. The first matching row is mapped, and null is returned when there
    // is none.
    final String _sql = "SELECT * FROM msgList WHERE chatId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutType");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "disturb");
      final int _cursorIndexOfTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "topTime");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFire = CursorUtil.getColumnIndexOrThrow(_cursor, "fire");
      final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromName");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
      final int _cursorIndexOfIsAggregation = CursorUtil.getColumnIndexOrThrow(_cursor, "isAggregation");
      final int _cursorIndexOfDraftContent = CursorUtil.getColumnIndexOrThrow(_cursor, "draftContent");
      final int _cursorIndexOfShowDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "showDraft");
      final int _cursorIndexOfDynamicNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicNo");
      final int _cursorIndexOfNoticeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeNum");
      final int _cursorIndexOfIsShowAddFriendTip = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowAddFriendTip");
      final int _cursorIndexOfAtTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "atTemp");
      final int _cursorIndexOfAtList = CursorUtil.getColumnIndexOrThrow(_cursor, "atList");
      final int _cursorIndexOfAtNum = CursorUtil.getColumnIndexOrThrow(_cursor, "atNum");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final MsgListTable _result;
      // Reads the same thirty columns and uses the same converters as queryTable, so changes to
      // the entity mapping must be repeated in both methods.
      if(_cursor.moveToFirst()) {
        _result = new MsgListTable();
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisturb);
        _tmpDisturb = _tmp != 0;
        _result.setDisturb(_tmpDisturb);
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
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFire);
        _tmpFire = _tmp_1 != 0;
        _result.setFire(_tmpFire);
        final String _tmpFromName;
        _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
        _result.setFromName(_tmpFromName);
        final long _tmpFromId;
        _tmpFromId = _cursor.getLong(_cursorIndexOfFromId);
        _result.setFromId(_tmpFromId);
        final boolean _tmpIsAggregation;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAggregation);
        _tmpIsAggregation = _tmp_2 != 0;
        _result.setAggregation(_tmpIsAggregation);
        final String _tmpDraftContent;
        _tmpDraftContent = _cursor.getString(_cursorIndexOfDraftContent);
        _result.setDraftContent(_tmpDraftContent);
        final int _tmpShowDraft;
        _tmpShowDraft = _cursor.getInt(_cursorIndexOfShowDraft);
        _result.setShowDraft(_tmpShowDraft);
        final String _tmpDynamicNo;
        _tmpDynamicNo = _cursor.getString(_cursorIndexOfDynamicNo);
        _result.setDynamicNo(_tmpDynamicNo);
        final int _tmpNoticeNum;
        _tmpNoticeNum = _cursor.getInt(_cursorIndexOfNoticeNum);
        _result.setNoticeNum(_tmpNoticeNum);
        final boolean _tmpIsShowAddFriendTip;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowAddFriendTip);
        _tmpIsShowAddFriendTip = _tmp_3 != 0;
        _result.setShowAddFriendTip(_tmpIsShowAddFriendTip);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAtTemp);
        _result.setAtTemp(__atUserEntityConverter.revert(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAtList);
        _result.setAtList(__atListConverter.revert(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAtNum);
        _result.setAtNum(__longArrayListConverter.deserialize(_tmp_6));
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(__imRemarkConverter.revert(_tmp_7));
        final Long _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        _result.setSessionId(_tmpSessionId);
      } else {
        // null means the chat has no row, as opposed to a row with empty fields.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean getMsgDisturbByChatId(final long chatId) {
    // When the chat's own disturb is 1, that value is returned. Otherwise the session's disturb
    // decides, and for a chat with no session it is the NULL from the unmatched join that gets
    // read.
    final String _sql = "select case when ml.disturb == 1  then ml.disturb else sc.disturb end as disturb from msgList ml left join sessionconfig sc on sc.id = ml.sessionId where 1=1 and chatId = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // No matching row returns false.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PagingSource<Integer, MsgListVo> getQueryByPage(final int showNumber, final long sessionId) {
    // The name depends on layoutType: 0 chooses by chatType (2 from User, 3 from the row, 5 from
    // groups), while 2, 3, 6 and 7 use the row's own name, and any other layoutType gives null.
    // The avatar depends on chatType alone. Unlike the grouped query, rows are not folded by
    // session: each chat is its own entry.
    final String _sql = "SELECT case ml.layoutType when 0 then case ml.chatType when 2 then u.NickName when 3 then ml.name when 5 then g.name end  when 3 then ml.name when 6 then ml.name  when 7 then ml.name when 2 then ml.name end as name,case ml.chatType when 2 then u.Avatar when 3 then ml.avatar when 5 then g.avatar end as avatar,ml.chatId,ml.content,ml.num,ml.msgType,ml.layoutType,ml.top,ml.chatType,ml.draftContent,ml.showDraft,ml.disturb,ml.state,ml.fire,ml.type,ml.atNum,ml.fromId,ml.remark,ml.uniqueKey,u.status as status,u.enterpriseName as enterpriseName,u.enterpriseId as enterpriseId,u.showName,u.id as userId,g.id as groupId,ml.time FROM msgList ml left join User u on u.Id = ml.chatId left join groups g on g.Id = ml.chatId left join userrelationshiptable rlst on rlst.id = u.Id  where 1=1 and chatId <> 0 and ((?) =0 or num > 0) and ((?) =0 or sessionId = (?)) and (chatId <> (?)) and (rlst.roleType is null or rlst.roleType <> 7 ) order by top desc, time desc";
    // Four placeholders, one for showNumber and three for sessionId. showNumber 0 drops the num
    // filter, and any other value keeps only chats with unread messages. sessionId 0 drops the
    // session filter; sessionId 7 keeps chats whose sessionId is 7, minus chat 7 itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, showNumber);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 4;
    // The fourth slot also takes sessionId, for the "chatId <> (?)" test. With sessionId 0 it only
    // repeats the chatId <> 0 filter already in the SQL.
    _statement.bindLong(_argIndex, sessionId);
    return new DataSource.Factory<Integer, MsgListVo>() {
      @Override
      public LimitOffsetDataSource<MsgListVo> create() {
        // sessionconfig is not read by this SQL, so it is absent from the invalidation list. The
        // other four tables trigger a reload.
        return new LimitOffsetDataSource<MsgListVo>(__db, _statement, false, new String[]{"msgList","User","groups","userrelationshiptable"}) {
          @Override
          protected List<MsgListVo> convertRows(Cursor cursor) {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(cursor, "num");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(cursor, "msgType");
            final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(cursor, "layoutType");
            final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(cursor, "chatType");
            final int _cursorIndexOfDraftContent = CursorUtil.getColumnIndexOrThrow(cursor, "draftContent");
            final int _cursorIndexOfShowDraft = CursorUtil.getColumnIndexOrThrow(cursor, "showDraft");
            final int _cursorIndexOfDisturb = CursorUtil.getColumnIndexOrThrow(cursor, "disturb");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            final int _cursorIndexOfFire = CursorUtil.getColumnIndexOrThrow(cursor, "fire");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfAtNum = CursorUtil.getColumnIndexOrThrow(cursor, "atNum");
            final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(cursor, "fromId");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(cursor, "remark");
            final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKey");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfEnterpriseName = CursorUtil.getColumnIndexOrThrow(cursor, "enterpriseName");
            final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(cursor, "enterpriseId");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(cursor, "showName");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final List<MsgListVo> _result = new ArrayList<MsgListVo>(cursor.getCount());
            while(cursor.moveToNext()) {
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              final long _tmpChatId;
              _tmpChatId = cursor.getLong(_cursorIndexOfChatId);
              final int _tmpMsgType;
              _tmpMsgType = cursor.getInt(_cursorIndexOfMsgType);
              final int _tmpLayoutType;
              _tmpLayoutType = cursor.getInt(_cursorIndexOfLayoutType);
              final int _tmpTop;
              _tmpTop = cursor.getInt(_cursorIndexOfTop);
              final int _tmpChatType;
              _tmpChatType = cursor.getInt(_cursorIndexOfChatType);
              final String _tmpUniqueKey;
              _tmpUniqueKey = cursor.getString(_cursorIndexOfUniqueKey);
              // Same constructor order as in the grouped queries. num here is the chat's own
              // count, never a session total.
              final MsgListVo _item = new MsgListVo(_tmpName,_tmpChatId,_tmpUniqueKey,_tmpLayoutType,_tmpMsgType,_tmpTop,_tmpChatType);
              final String _tmpAvatar;
              _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
              _item.setAvatar(_tmpAvatar);
              final String _tmpContent;
              _tmpContent = cursor.getString(_cursorIndexOfContent);
              _item.setContent(_tmpContent);
              final long _tmpNum;
              _tmpNum = cursor.getLong(_cursorIndexOfNum);
              _item.setNum(_tmpNum);
              final String _tmpDraftContent;
              _tmpDraftContent = cursor.getString(_cursorIndexOfDraftContent);
              _item.setDraftContent(_tmpDraftContent);
              final int _tmpShowDraft;
              _tmpShowDraft = cursor.getInt(_cursorIndexOfShowDraft);
              _item.setShowDraft(_tmpShowDraft);
              final boolean _tmpDisturb;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfDisturb);
              _tmpDisturb = _tmp != 0;
              _item.setDisturb(_tmpDisturb);
              final int _tmpState;
              _tmpState = cursor.getInt(_cursorIndexOfState);
              _item.setState(_tmpState);
              final boolean _tmpFire;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfFire);
              _tmpFire = _tmp_1 != 0;
              _item.setFire(_tmpFire);
              final int _tmpType;
              _tmpType = cursor.getInt(_cursorIndexOfType);
              _item.setType(_tmpType);
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfAtNum);
              _item.setAtNum(__longArrayListConverter.deserialize(_tmp_2));
              final long _tmpFromId;
              _tmpFromId = cursor.getLong(_cursorIndexOfFromId);
              _item.setFromId(_tmpFromId);
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfRemark);
              _item.setRemark(__imRemarkConverter.revert(_tmp_3));
              final int _tmpStatus;
              _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              _item.setStatus(_tmpStatus);
              final String _tmpEnterpriseName;
              _tmpEnterpriseName = cursor.getString(_cursorIndexOfEnterpriseName);
              _item.setEnterpriseName(_tmpEnterpriseName);
              final long _tmpEnterpriseId;
              _tmpEnterpriseId = cursor.getLong(_cursorIndexOfEnterpriseId);
              _item.setEnterpriseId(_tmpEnterpriseId);
              final String _tmpShowName;
              _tmpShowName = cursor.getString(_cursorIndexOfShowName);
              _item.setShowName(_tmpShowName);
              final Long _tmpUserId;
              if (cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
              }
              _item.setUserId(_tmpUserId);
              final Long _tmpGroupId;
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = cursor.getLong(_cursorIndexOfGroupId);
              }
              _item.setGroupId(_tmpGroupId);
              final Long _tmpTime;
              if (cursor.isNull(_cursorIndexOfTime)) {
                _tmpTime = null;
              } else {
                _tmpTime = cursor.getLong(_cursorIndexOfTime);
              }
              // time is boxed and taken straight from the chat row, not from a group maximum.
              _item.setTime(_tmpTime);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  @Override
  public PagingSource<Integer, MsgListTable> getQueryUnReadMessageByPage() {
    // Keeps only chats with num greater than 0, across all chat and layout types, ordered by top
    // and time, both descending. Unlike the other counts here there is no roleType filter.
    final String _sql = "SELECT `msgList`.`chatId` AS `chatId`, `msgList`.`name` AS `name`, `msgList`.`avatar` AS `avatar`, `msgList`.`content` AS `content`, `msgList`.`time` AS `time`, `msgList`.`uniqueKey` AS `uniqueKey`, `msgList`.`msgType` AS `msgType`, `msgList`.`layoutType` AS `layoutType`, `msgList`.`groupType` AS `groupType`, `msgList`.`chatType` AS `chatType`, `msgList`.`num` AS `num`, `msgList`.`state` AS `state`, `msgList`.`disturb` AS `disturb`, `msgList`.`topTime` AS `topTime`, `msgList`.`top` AS `top`, `msgList`.`type` AS `type`, `msgList`.`fire` AS `fire`, `msgList`.`fromName` AS `fromName`, `msgList`.`fromId` AS `fromId`, `msgList`.`isAggregation` AS `isAggregation`, `msgList`.`draftContent` AS `draftContent`, `msgList`.`showDraft` AS `showDraft`, `msgList`.`dynamicNo` AS `dynamicNo`, `msgList`.`noticeNum` AS `noticeNum`, `msgList`.`isShowAddFriendTip` AS `isShowAddFriendTip`, `msgList`.`atTemp` AS `atTemp`, `msgList`.`atList` AS `atList`, `msgList`.`atNum` AS `atNum`, `msgList`.`remark` AS `remark`, `msgList`.`sessionId` AS `sessionId` FROM msgList where num > 0 order by top desc, time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, MsgListTable>() {
      @Override
      public LimitOffsetDataSource<MsgListTable> create() {
        // Only msgList is observed, matching the single table in the SQL. Clearing a chat's num
        // drops it from the next page load.
        return new LimitOffsetDataSource<MsgListTable>(__db, _statement, false, new String[]{"msgList"}) {
          @Override
          protected List<MsgListTable> convertRows(Cursor cursor) {
            final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKey");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(cursor, "msgType");
            final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(cursor, "layoutType");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(cursor, "groupType");
            final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(cursor, "chatType");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(cursor, "num");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            final int _cursorIndexOfDisturb = CursorUtil.getColumnIndexOrThrow(cursor, "disturb");
            final int _cursorIndexOfTopTime = CursorUtil.getColumnIndexOrThrow(cursor, "topTime");
            final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfFire = CursorUtil.getColumnIndexOrThrow(cursor, "fire");
            final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(cursor, "fromName");
            final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(cursor, "fromId");
            final int _cursorIndexOfIsAggregation = CursorUtil.getColumnIndexOrThrow(cursor, "isAggregation");
            final int _cursorIndexOfDraftContent = CursorUtil.getColumnIndexOrThrow(cursor, "draftContent");
            final int _cursorIndexOfShowDraft = CursorUtil.getColumnIndexOrThrow(cursor, "showDraft");
            final int _cursorIndexOfDynamicNo = CursorUtil.getColumnIndexOrThrow(cursor, "dynamicNo");
            final int _cursorIndexOfNoticeNum = CursorUtil.getColumnIndexOrThrow(cursor, "noticeNum");
            final int _cursorIndexOfIsShowAddFriendTip = CursorUtil.getColumnIndexOrThrow(cursor, "isShowAddFriendTip");
            final int _cursorIndexOfAtTemp = CursorUtil.getColumnIndexOrThrow(cursor, "atTemp");
            final int _cursorIndexOfAtList = CursorUtil.getColumnIndexOrThrow(cursor, "atList");
            final int _cursorIndexOfAtNum = CursorUtil.getColumnIndexOrThrow(cursor, "atNum");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(cursor, "remark");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
            final List<MsgListTable> _result = new ArrayList<MsgListTable>(cursor.getCount());
            while(cursor.moveToNext()) {
              final MsgListTable _item;
              _item = new MsgListTable();
              final long _tmpChatId;
              _tmpChatId = cursor.getLong(_cursorIndexOfChatId);
              _item.setChatId(_tmpChatId);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final String _tmpAvatar;
              _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
              _item.setAvatar(_tmpAvatar);
              final String _tmpContent;
              _tmpContent = cursor.getString(_cursorIndexOfContent);
              _item.setContent(_tmpContent);
              final long _tmpTime;
              _tmpTime = cursor.getLong(_cursorIndexOfTime);
              _item.setTime(_tmpTime);
              final String _tmpUniqueKey;
              _tmpUniqueKey = cursor.getString(_cursorIndexOfUniqueKey);
              _item.setUniqueKey(_tmpUniqueKey);
              final int _tmpMsgType;
              _tmpMsgType = cursor.getInt(_cursorIndexOfMsgType);
              _item.setMsgType(_tmpMsgType);
              final int _tmpLayoutType;
              _tmpLayoutType = cursor.getInt(_cursorIndexOfLayoutType);
              _item.setLayoutType(_tmpLayoutType);
              final int _tmpGroupType;
              _tmpGroupType = cursor.getInt(_cursorIndexOfGroupType);
              _item.setGroupType(_tmpGroupType);
              final int _tmpChatType;
              _tmpChatType = cursor.getInt(_cursorIndexOfChatType);
              _item.setChatType(_tmpChatType);
              final int _tmpNum;
              _tmpNum = cursor.getInt(_cursorIndexOfNum);
              _item.setNum(_tmpNum);
              final int _tmpState;
              _tmpState = cursor.getInt(_cursorIndexOfState);
              _item.setState(_tmpState);
              final boolean _tmpDisturb;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfDisturb);
              _tmpDisturb = _tmp != 0;
              _item.setDisturb(_tmpDisturb);
              final long _tmpTopTime;
              _tmpTopTime = cursor.getLong(_cursorIndexOfTopTime);
              _item.setTopTime(_tmpTopTime);
              final int _tmpTop;
              _tmpTop = cursor.getInt(_cursorIndexOfTop);
              _item.setTop(_tmpTop);
              final int _tmpType;
              _tmpType = cursor.getInt(_cursorIndexOfType);
              _item.setType(_tmpType);
              final boolean _tmpFire;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfFire);
              _tmpFire = _tmp_1 != 0;
              _item.setFire(_tmpFire);
              final String _tmpFromName;
              _tmpFromName = cursor.getString(_cursorIndexOfFromName);
              _item.setFromName(_tmpFromName);
              final long _tmpFromId;
              _tmpFromId = cursor.getLong(_cursorIndexOfFromId);
              _item.setFromId(_tmpFromId);
              final boolean _tmpIsAggregation;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsAggregation);
              _tmpIsAggregation = _tmp_2 != 0;
              _item.setAggregation(_tmpIsAggregation);
              final String _tmpDraftContent;
              _tmpDraftContent = cursor.getString(_cursorIndexOfDraftContent);
              _item.setDraftContent(_tmpDraftContent);
              final int _tmpShowDraft;
              _tmpShowDraft = cursor.getInt(_cursorIndexOfShowDraft);
              _item.setShowDraft(_tmpShowDraft);
              final String _tmpDynamicNo;
              _tmpDynamicNo = cursor.getString(_cursorIndexOfDynamicNo);
              _item.setDynamicNo(_tmpDynamicNo);
              final int _tmpNoticeNum;
              _tmpNoticeNum = cursor.getInt(_cursorIndexOfNoticeNum);
              _item.setNoticeNum(_tmpNoticeNum);
              final boolean _tmpIsShowAddFriendTip;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsShowAddFriendTip);
              _tmpIsShowAddFriendTip = _tmp_3 != 0;
              _item.setShowAddFriendTip(_tmpIsShowAddFriendTip);
              final String _tmp_4;
              _tmp_4 = cursor.getString(_cursorIndexOfAtTemp);
              _item.setAtTemp(__atUserEntityConverter.revert(_tmp_4));
              final String _tmp_5;
              _tmp_5 = cursor.getString(_cursorIndexOfAtList);
              _item.setAtList(__atListConverter.revert(_tmp_5));
              final String _tmp_6;
              _tmp_6 = cursor.getString(_cursorIndexOfAtNum);
              _item.setAtNum(__longArrayListConverter.deserialize(_tmp_6));
              final String _tmp_7;
              _tmp_7 = cursor.getString(_cursorIndexOfRemark);
              _item.setRemark(__imRemarkConverter.revert(_tmp_7));
              final Long _tmpSessionId;
              if (cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpSessionId = null;
              } else {
                _tmpSessionId = cursor.getLong(_cursorIndexOfSessionId);
              }
              // The mapping matches queryAll and getMsgByChatId; if the entity's columns change,
              // all three have to be updated together.
              _item.setSessionId(_tmpSessionId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }
}

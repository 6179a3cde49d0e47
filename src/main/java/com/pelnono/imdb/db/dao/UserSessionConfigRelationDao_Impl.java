package com.pelnono.imdb.db.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pelnono.imdb.db.table.SessionChatIdRelation;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSessionConfigRelationDao_Impl implements UserSessionConfigRelationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SessionChatIdRelation> __insertionAdapterOfSessionChatIdRelation;

  private final EntityDeletionOrUpdateAdapter<SessionChatIdRelation> __deletionAdapterOfSessionChatIdRelation;

  private final EntityDeletionOrUpdateAdapter<SessionChatIdRelation> __updateAdapterOfSessionChatIdRelation;

  public UserSessionConfigRelationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionChatIdRelation = new EntityInsertionAdapter<SessionChatIdRelation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SessionChatIdRelation` (`id`,`sessionId`,`chatId`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionChatIdRelation value) {
        bindRelation(stmt, value);
      }
    };
    this.__deletionAdapterOfSessionChatIdRelation = new EntityDeletionOrUpdateAdapter<SessionChatIdRelation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SessionChatIdRelation` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionChatIdRelation value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSessionChatIdRelation = new EntityDeletionOrUpdateAdapter<SessionChatIdRelation>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `SessionChatIdRelation` SET `id` = ?,`sessionId` = ?,`chatId` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionChatIdRelation value) {
        bindRelation(stmt, value);
        stmt.bindLong(5, value.getId());
      }
    };
  }

  private static void bindRelation(SupportSQLiteStatement stmt, SessionChatIdRelation value) {
    stmt.bindLong(1, value.getId());
    if (value.getSessionId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, value.getSessionId());
    }
    if (value.getChatId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, value.getChatId());
    }
    stmt.bindLong(4, value.getType());
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /** Runs one UPDATE or DELETE with long, boolean or text arguments in its own transaction. */
  private void execute(final String sql, final Object... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    for (int i = 0; i < args.length; i++) {
      final Object arg = args[i];
      if (arg == null) {
        _stmt.bindNull(i + 1);
      } else if (arg instanceof String) {
        _stmt.bindString(i + 1, (String) arg);
      } else if (arg instanceof Boolean) {
        _stmt.bindLong(i + 1, ((Boolean) arg) ? 1 : 0);
      } else {
        _stmt.bindLong(i + 1, ((Number) arg).longValue());
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  /** The first column of the first row as a Long, or null when there is no row or it is NULL. */
  private Long queryLong(final String sql, final long... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      _statement.bindLong(i + 1, args[i]);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long judgeIsInSessionGroup(final long chatId, final int type) {
    return queryLong("select sessionId from SessionChatIdRelation where chatId = (?) and type = (?) limit 1", chatId, type);
  }

  @Override
  public int queryCountBySessionId(final long sessionId, final long chatId) {
    final Long _count = queryLong("select count(*) from SessionChatIdRelation where sessionId = (?) and chatId=(?)", sessionId, chatId);
    return _count == null ? 0 : _count.intValue();
  }

  @Override
  public int selectCount() {
    final Long _count = queryLong("select count(*) from SessionChatIdRelation");
    return _count == null ? 0 : _count.intValue();
  }

  @Override
  public void deleteBySessionId(final long sessionId) {
    execute("delete from SessionChatIdRelation where sessionId=(?)", sessionId);
  }

  @Override
  public void deleteSessionByChatId(final long chatId) {
    execute("delete from SessionChatIdRelation where chatId=(?)", chatId);
  }

  @Override
  public void deleteAll() {
    execute("delete from SessionChatIdRelation");
  }

  @Override
  public void insert(final SessionChatIdRelation... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionChatIdRelation.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<SessionChatIdRelation> list) {
    saveOrInsertAll(list);
  }

  @Override
  public void insert(final ArrayList<SessionChatIdRelation> list) {
    saveOrInsertAll(list);
  }

  @Override
  public void saveOrInsertAll(final List<? extends SessionChatIdRelation> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionChatIdRelation.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(final SessionChatIdRelation obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSessionChatIdRelation.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SessionChatIdRelation... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSessionChatIdRelation.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArrayList<SessionChatIdRelation> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSessionChatIdRelation.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SessionChatIdRelation... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSessionChatIdRelation.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

package com.pelnono.imdb.db.dao;

import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pelnono.base.db.converter.LongArrayListConverter;
import com.pelnono.imdb.db.table.SessionConfig;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSessionConfigDao_Impl implements UserSessionConfigDao {
  private final RoomDatabase __db;

  private final LongArrayListConverter __longArrayListConverter = new LongArrayListConverter();

  private final EntityInsertionAdapter<SessionConfig> __insertionAdapterOfSessionConfig;

  private final EntityDeletionOrUpdateAdapter<SessionConfig> __deletionAdapterOfSessionConfig;

  private final EntityDeletionOrUpdateAdapter<SessionConfig> __updateAdapterOfSessionConfig;

  public UserSessionConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionConfig = new EntityInsertionAdapter<SessionConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SessionConfig` (`id`,`name`,`avatar`,`type`,`itemChecked`,`top`,`disturb`,`notInSessionIds`,`sessionIds`,`letterSort`,`letterType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionConfig value) {
        bindSessionConfig(stmt, value);
      }
    };
    this.__deletionAdapterOfSessionConfig = new EntityDeletionOrUpdateAdapter<SessionConfig>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SessionConfig` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionConfig value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSessionConfig = new EntityDeletionOrUpdateAdapter<SessionConfig>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `SessionConfig` SET `id` = ?,`name` = ?,`avatar` = ?,`type` = ?,`itemChecked` = ?,`top` = ?,`disturb` = ?,`notInSessionIds` = ?,`sessionIds` = ?,`letterSort` = ?,`letterType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionConfig value) {
        bindSessionConfig(stmt, value);
        stmt.bindLong(12, value.getId());
      }
    };
  }

  private void bindSessionConfig(SupportSQLiteStatement stmt, SessionConfig value) {
    stmt.bindLong(1, value.getId());
    bindText(stmt, 2, value.getName());
    bindText(stmt, 3, value.getAvatar());
    stmt.bindLong(4, value.getType());
    stmt.bindLong(5, value.getItemChecked() ? 1 : 0);
    stmt.bindLong(6, value.getTop());
    stmt.bindLong(7, value.getDisturb() ? 1 : 0);
    bindText(stmt, 8, __longArrayListConverter.serialize(value.getNotInSessionIds()));
    bindText(stmt, 9, __longArrayListConverter.serialize(value.getSessionIds()));
    bindText(stmt, 10, value.getLetterSort());
    stmt.bindLong(11, value.getLetterType());
  }

  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private SessionConfig __entityCursorConverter_SessionConfig(Cursor cursor) {
    final SessionConfig _entity = new SessionConfig();
    _entity.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    _entity.setName(text(cursor, "name"));
    _entity.setAvatar(text(cursor, "avatar"));
    _entity.setType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "type")));
    _entity.setItemChecked(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "itemChecked")) != 0);
    _entity.setTop(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "top")));
    _entity.setDisturb(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "disturb")) != 0);
    final ArrayList<Long> _tmpNotInSessionIds = __longArrayListConverter.deserialize(text(cursor, "notInSessionIds"));
    _entity.setNotInSessionIds(_tmpNotInSessionIds == null ? new ArrayList<Long>() : _tmpNotInSessionIds);
    final ArrayList<Long> _tmpSessionIds = __longArrayListConverter.deserialize(text(cursor, "sessionIds"));
    _entity.setSessionIds(_tmpSessionIds == null ? new ArrayList<Long>() : _tmpSessionIds);
    _entity.setLetterSort(text(cursor, "letterSort"));
    _entity.setLetterType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "letterType")));
    return _entity;
  }

  private static String text(Cursor cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getString(_index);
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

  private SessionConfig querySession(final String sql, final long... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      _statement.bindLong(i + 1, args[i]);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_SessionConfig(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveAndAddAMessageToHome(final SessionConfig sessionConfig) {
    __db.beginTransaction();
    try {
      UserSessionConfigDao.DefaultImpls.saveAndAddAMessageToHome(this, sessionConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PagingSource<Integer, SessionConfig> getDataByPage(final int type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from sessionconfig where 1=1 and ((?) =-1 or type = (?)) order by top desc,letterType,letterSort asc", 2);
    _statement.bindLong(1, type);
    _statement.bindLong(2, type);
    final DataSource.Factory<Integer, SessionConfig> _factory = new DataSource.Factory<Integer, SessionConfig>() {
      @Override
      public LimitOffsetDataSource<SessionConfig> create() {
        return new LimitOffsetDataSource<SessionConfig>(__db, _statement, false, "sessionconfig") {
          @Override
          protected List<SessionConfig> convertRows(Cursor cursor) {
            final List<SessionConfig> _res = new ArrayList<SessionConfig>(cursor.getCount());
            while (cursor.moveToNext()) {
              _res.add(__entityCursorConverter_SessionConfig(cursor));
            }
            return _res;
          }
        };
      }
    };
    return _factory.asPagingSourceFactory().invoke();
  }

  @Override
  public int selectCount() {
    final Long _count = queryLong("select count(*) from sessionconfig");
    return _count == null ? 0 : _count.intValue();
  }

  @Override
  public String selectGroupNameBySessionId(final long sessionId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select name from sessionconfig where id = (?)", 1);
    _statement.bindLong(1, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long querySessionByType(final int type) {
    return queryLong("select id from sessionconfig where type = (?) limit 1", type);
  }

  @Override
  public int getUserSessionTopState(final long sessionId) {
    final Long _top = queryLong("select top from sessionconfig where id = (?) limit 1", sessionId);
    return _top == null ? 0 : _top.intValue();
  }

  @Override
  public void updateUserSessionDisturb(final boolean disturb, final long sessionId) {
    execute("update sessionconfig set disturb = (?) where id=(?)", disturb, sessionId);
  }

  @Override
  public void updateAllUserSessionUnDisturb() {
    execute("update sessionconfig set disturb = 0");
  }

  @Override
  public void updateUserSessionDisturbSync(final List<Long> allShouldDisturbGroupSessionId) {
    UserSessionConfigDao.DefaultImpls.updateUserSessionDisturbSync(this, allShouldDisturbGroupSessionId);
  }

  @Override
  public void updateUserSessionTop(final boolean top, final long sessionId) {
    execute("update sessionconfig set top = (?) where id=(?)", top, sessionId);
  }

  @Override
  public void updateAllUserSessionUnTop() {
    execute("update sessionconfig set top = 0");
  }

  @Override
  public void updateUserSessionTopSync(final List<Long> allShouldTopGroupSessionId) {
    __db.beginTransaction();
    try {
      UserSessionConfigDao.DefaultImpls.updateUserSessionTopSync(this, allShouldTopGroupSessionId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserSessionNameById(final String name, final String letter, final long id) {
    __db.beginTransaction();
    try {
      UserSessionConfigDao.DefaultImpls.updateUserSessionNameById(this, name, letter, id);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllUserSessionUnChecked() {
    execute("update sessionconfig set itemChecked = 0");
  }

  @Override
  public void updateIdentifyItemCheck(final long sessionConfig) {
    execute("update sessionconfig set itemChecked = 1 where id=(?)", sessionConfig);
  }

  @Override
  public void updateItemCheck(final long sessionConfigId) {
    __db.beginTransaction();
    try {
      UserSessionConfigDao.DefaultImpls.updateItemCheck(this, sessionConfigId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int querySessionTypeById(final long sessionId) {
    final Long _type = queryLong("select type from sessionconfig where id = (?)", sessionId);
    return _type == null ? 0 : _type.intValue();
  }

  @Override
  public Long selectSuitAbleSessionIdByChatIds(final long chatIds) {
    return queryLong("select sc.id as sessionId from sessionconfig sc left join ( select  chatId, case when g.type = 103 then 1 when 2 then 2 end as type  from chatMsg ml  left join groups g on ml.chatId = g.id where (g.type = 103 or g.type =2))tempChat on sc.type = tempChat.type where 1=1 and tempChat.chatId = ? ", chatIds);
  }

  @Override
  public Integer selectSuitAbleSessionGroupTypeByChatId(final long chatIds) {
    final Long _type = queryLong("select case when g.type = 103 then 1 when 2 then 2 end as type from chatMsg cm left join groups g on cm.chatId = g.id where 1=1 and (g.type = 103 or g.type =2) and cm.chatId = (?)", chatIds);
    return _type == null ? null : _type.intValue();
  }

  @Override
  public SessionConfig selectCheckedUserSession() {
    return querySession("select * from sessionconfig where itemChecked = 1 limit 1");
  }

  @Override
  public SessionConfig selectSessionById(final long sessionId) {
    return querySession("select * from sessionconfig where id = (?)", sessionId);
  }

  @Override
  public void deleteBySessionId(final long sessionId) {
    execute("delete from sessionconfig where id = (?)", sessionId);
  }

  @Override
  public void deleteAll() {
    execute("delete from sessionconfig");
  }

  @Override
  public void insert(final SessionConfig... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionConfig.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<SessionConfig> list) {
    saveOrInsertAll(list);
  }

  @Override
  public void insert(final ArrayList<SessionConfig> list) {
    saveOrInsertAll(list);
  }

  @Override
  public void saveOrInsertAll(final List<? extends SessionConfig> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionConfig.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(final SessionConfig obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSessionConfig.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SessionConfig... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSessionConfig.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArrayList<SessionConfig> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSessionConfig.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SessionConfig... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSessionConfig.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

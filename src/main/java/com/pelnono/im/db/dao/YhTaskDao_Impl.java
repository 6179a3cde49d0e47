package com.pelnono.im.db.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import com.pelnono.im.db.convert.PacketConverter;
import com.pelnono.im.db.entity.YhTask;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class YhTaskDao_Impl implements YhTaskDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<YhTask> __insertionAdapterOfYhTask;

  private final EntityInsertionAdapter<YhTask> __insertionAdapterOfYhTaskAbort;

  private final EntityDeletionOrUpdateAdapter<YhTask> __deletionAdapterOfYhTask;

  private final EntityDeletionOrUpdateAdapter<YhTask> __updateAdapterOfYhTask;

  public YhTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfYhTask = new EntityInsertionAdapter<YhTask>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `yhTask` (`_id`,`_order`,`data`,`status`,`retryCount`,`isLastOffLineMessage`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YhTask value) {
        bindYhTask(stmt, value);
      }
    };
    this.__insertionAdapterOfYhTaskAbort = new EntityInsertionAdapter<YhTask>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `yhTask` (`_id`,`_order`,`data`,`status`,`retryCount`,`isLastOffLineMessage`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YhTask value) {
        bindYhTask(stmt, value);
      }
    };
    this.__deletionAdapterOfYhTask = new EntityDeletionOrUpdateAdapter<YhTask>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `yhTask` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YhTask value) {
        bindId(stmt, 1, value.getId());
      }
    };
    this.__updateAdapterOfYhTask = new EntityDeletionOrUpdateAdapter<YhTask>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `yhTask` SET `_id` = ?,`_order` = ?,`data` = ?,`status` = ?,`retryCount` = ?,`isLastOffLineMessage` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YhTask value) {
        bindYhTask(stmt, value);
        bindId(stmt, 7, value.getId());
      }
    };
  }

  private static final PacketConverter __packetConverter = new PacketConverter();

  private static void bindId(SupportSQLiteStatement stmt, int index, Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  private static void bindYhTask(SupportSQLiteStatement stmt, YhTask value) {
    bindId(stmt, 1, value.getId());
    stmt.bindLong(2, value.getOrder());
    stmt.bindString(3, __packetConverter.converter(value.getData()));
    if (value.getStatus() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, value.getStatus());
    }
    stmt.bindLong(5, value.getRetryCount());
    stmt.bindLong(6, value.isLastOffLineMessage() ? 1 : 0);
  }

  private static YhTask __entityCursorConverter_YhTask(Cursor cursor) {
    final YhTask _entity = new YhTask();
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
    _entity.setId(cursor.isNull(_cursorIndexOfId) ? null : cursor.getLong(_cursorIndexOfId));
    _entity.setOrder(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "_order")));
    _entity.setData(__packetConverter.revert(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "data"))));
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    _entity.setStatus(cursor.isNull(_cursorIndexOfStatus) ? null : cursor.getInt(_cursorIndexOfStatus));
    _entity.setRetryCount(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "retryCount")));
    _entity.setLastOffLineMessage(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isLastOffLineMessage")) != 0);
    return _entity;
  }

  private List<YhTask> queryTasks(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<YhTask> _result = new ArrayList<YhTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_YhTask(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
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

  @Override
  public long insertObj(final YhTask messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfYhTaskAbort.insertAndReturnId(messages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<YhTask> queryAllNoFinishTask(final List<Integer> status) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from yhTask where status in (");
    StringUtil.appendPlaceholders(_stringBuilder, status.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), status.size());
    int _argIndex = 1;
    for (Integer _item : status) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return queryTasks(_statement);
  }

  @Override
  public void updateYhTaskById(final int status, final long id) {
    execute("UPDATE yhTask set status = (?) where _id = (?)", status, id);
  }

  @Override
  public YhTask selectLastMessage() {
    final List<YhTask> _tasks = queryTasks(RoomSQLiteQuery.acquire("select * from yhTask order by _id desc limit 1", 0));
    return _tasks.isEmpty() ? null : _tasks.get(0);
  }

  @Override
  public void insert(final YhTask... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfYhTask.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<YhTask> list) {
    saveOrInsertAll(list);
  }

  @Override
  public void insert(final ArrayList<YhTask> list) {
    saveOrInsertAll(list);
  }

  @Override
  public void saveOrInsertAll(final List<? extends YhTask> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfYhTask.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(final YhTask obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfYhTask.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final YhTask... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfYhTask.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArrayList<YhTask> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfYhTask.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final YhTask... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfYhTask.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

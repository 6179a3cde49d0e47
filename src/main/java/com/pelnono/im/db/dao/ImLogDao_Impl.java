/*
 * Maps Packet objects to and from rows of the imLogs table of an Android Room database. The
 * constructor builds four reusable write statements (insert-or-replace, delete by id, update by
 * id, delete all), and each write method runs its statement inside a database transaction, so a
 * batch is committed whole or rolled back whole. Reads either fill a list for one LIMIT/OFFSET
 * page or return a PagingSource over a filtered query, which Room invalidates when imLogs changes.
 * List and map fields pass through the two converter fields in both directions, so their text
 * forms must round-trip.
 */
package com.pelnono.im.db.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.base.db.converter.LongArrayListConverter;
import com.pelnono.base.db.converter.StringAnyMapConverter;
import com.pelnono.im.protocol.Packet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Implements ImLogDao against one RoomDatabase; every statement and converter it holds is created
 * in the constructor and reused for the object's lifetime.
 */
@SuppressWarnings("unchecked")
public final class ImLogDao_Impl implements ImLogDao {
  /**
   * Database that owns the connection, the transactions and the invalidation tracking used by the
   * paging sources below.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Packets with INSERT OR REPLACE; it is shared by every insert and save method, so
   * they all overwrite an existing row that has the same key.
   */
  private final EntityInsertionAdapter<Packet> __insertionAdapterOfPacket;

  /**
   * Turns the toIds and filterIds lists into text for the columns and back; the same instance
   * serves binding and cursor reading.
   */
  private final LongArrayListConverter __longArrayListConverter = new LongArrayListConverter();

  /**
   * Turns the map field into text for the map column and back; the LIKE filters in the paging
   * queries search this text.
   */
  private final StringAnyMapConverter __stringAnyMapConverter = new StringAnyMapConverter();

  /**
   * Deletes one row per Packet, matched only by id; no other field is compared.
   */
  private final EntityDeletionOrUpdateAdapter<Packet> __deletionAdapterOfPacket;

  /**
   * Rewrites every column of the row whose id equals the Packet's id.
   */
  private final EntityDeletionOrUpdateAdapter<Packet> __updateAdapterOfPacket;

  /**
   * Statement with no arguments that empties imLogs; it is acquired and released around each
   * deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only prepares SQL text and bind logic here; nothing touches the database until a DAO method
   * runs.
   */
  public ImLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPacket = new EntityInsertionAdapter<Packet>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes 1 to 15 below. nullif(?, 0) stores an id of 0
        // as NULL, so id 0 becomes NULL while id 42 stays 42, which lets SQLite choose the key
        // when id is an integer primary key.
        return "INSERT OR REPLACE INTO `imLogs` (`cmd`,`len`,`status`,`fromId`,`toIds`,`encryKey`,`filterIds`,`toId`,`uk`,`map`,`foot`,`type`,`offline`,`id`,`body`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Packet value) {
        // Primitive fields are bound directly and can never be NULL; only the converted and
        // reference fields need the null checks that follow.
        stmt.bindLong(1, value.getCmd());
        stmt.bindLong(2, value.getLen());
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getFromId());
        // A null result from the converter is bound as SQL NULL rather than as text, and the read
        // path later hands that NULL back to the converter.
        final String _tmp = __longArrayListConverter.serialize(value.getToIds());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getEncryKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEncryKey());
        }
        final String _tmp_1 = __longArrayListConverter.serialize(value.getFilterIds());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.getToId());
        stmt.bindLong(9, value.getUk());
        final String _tmp_2 = __stringAnyMapConverter.serialize(value.getMap());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        stmt.bindLong(11, value.getFoot());
        stmt.bindLong(12, value.getType());
        // SQLite has no boolean type, so offline is stored as 1 for true and 0 for false.
        final int _tmp_3 = value.getOffline() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        // Binds the raw id; the nullif in the SQL, not this code, turns 0 into NULL.
        stmt.bindLong(14, value.getId());
        if (value.getBody() == null) {
          stmt.bindNull(15);
        } else {
          // The body bytes are stored as a BLOB, so they come back as bytes rather than text.
          stmt.bindBlob(15, value.getBody());
        }
      }
    };
    this.__deletionAdapterOfPacket = new EntityDeletionOrUpdateAdapter<Packet>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so a Packet whose id has no row deletes nothing and raises no
        // error.
        return "DELETE FROM `imLogs` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Packet value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPacket = new EntityDeletionOrUpdateAdapter<Packet>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: 1 to 15 set the columns in the same order as the insert, and 16 is
        // the id in the WHERE clause. OR REPLACE means a uniqueness conflict from the new values
        // removes the conflicting row instead of failing.
        return "UPDATE OR REPLACE `imLogs` SET `cmd` = ?,`len` = ?,`status` = ?,`fromId` = ?,`toIds` = ?,`encryKey` = ?,`filterIds` = ?,`toId` = ?,`uk` = ?,`map` = ?,`foot` = ?,`type` = ?,`offline` = ?,`id` = ?,`body` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Packet value) {
        stmt.bindLong(1, value.getCmd());
        stmt.bindLong(2, value.getLen());
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getFromId());
        final String _tmp = __longArrayListConverter.serialize(value.getToIds());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getEncryKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEncryKey());
        }
        final String _tmp_1 = __longArrayListConverter.serialize(value.getFilterIds());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.getToId());
        stmt.bindLong(9, value.getUk());
        final String _tmp_2 = __stringAnyMapConverter.serialize(value.getMap());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        stmt.bindLong(11, value.getFoot());
        stmt.bindLong(12, value.getType());
        final int _tmp_3 = value.getOffline() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        // Unlike the insert, id 0 is bound as 0 here, so updating a Packet with id 0 only touches
        // a row whose stored id is really 0.
        stmt.bindLong(14, value.getId());
        if (value.getBody() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindBlob(15, value.getBody());
        }
        // Selects the row to change; because it is the same id as parameter 14, the key itself
        // never changes in this statement.
        stmt.bindLong(16, value.getId());
      }
    };
    // A shared statement compiles once and is handed out by acquire; it serves one caller at a
    // time until released.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM imLogs ";
        return _query;
      }
    };
  }

  /**
   * Returns no converter classes because both converters are created directly as fields instead of
   * being supplied by the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ArrayList<Packet> packets) {
    // Room rejects this blocking call when it is made inside a suspending (coroutine) transaction
    // on this thread; the same check opens every method below.
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list: if any row fails, endTransaction runs without the
    // success mark and every row of the batch is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPacket.insert(packets);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only when setTransactionSuccessful was reached; an exception from insert skips
      // that mark and this call rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after it ends, so it is
    // never reused while this delete is still running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, for example 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Must follow endTransaction and always run, even after an exception, or the shared
      // statement stays taken.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void delete(final ArrayList<Packet> packets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the id-matched DELETE once per Packet inside this single transaction;
      // handleMultiple's count of deleted rows is not returned.
      __deletionAdapterOfPacket.handleMultiple(packets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Packet> queryByPage(final int limit, final int offset) {
    // Newest rows come first by descending id; with limit 20 and offset 40 the call returns the
    // 41st to 60th rows in that order, or an empty list when offset passes the end.
    final String _sql = "SELECT * FROM imLogs  order by id desc LIMIT (?) OFFSET (?)";
    // The query object is taken from Room's pool and given back in the finally block, so it must
    // not be used after release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    // Passing false runs the query without cancellation support; the cursor is closed in the
    // finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column index once by name before the loop; a missing column throws here
      // instead of failing on some later row.
      final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
      final int _cursorIndexOfLen = CursorUtil.getColumnIndexOrThrow(_cursor, "len");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
      final int _cursorIndexOfToIds = CursorUtil.getColumnIndexOrThrow(_cursor, "toIds");
      final int _cursorIndexOfEncryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encryKey");
      final int _cursorIndexOfFilterIds = CursorUtil.getColumnIndexOrThrow(_cursor, "filterIds");
      final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "toId");
      final int _cursorIndexOfUk = CursorUtil.getColumnIndexOrThrow(_cursor, "uk");
      final int _cursorIndexOfMap = CursorUtil.getColumnIndexOrThrow(_cursor, "map");
      final int _cursorIndexOfFoot = CursorUtil.getColumnIndexOrThrow(_cursor, "foot");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "offline");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      // The cursor's row count sizes the list up front; each loop pass builds one new Packet from
      // one row.
      final List<Packet> _result = new ArrayList<Packet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Packet _item;
        _item = new Packet();
        final int _tmpCmd;
        _tmpCmd = _cursor.getInt(_cursorIndexOfCmd);
        _item.setCmd(_tmpCmd);
        final int _tmpLen;
        _tmpLen = _cursor.getInt(_cursorIndexOfLen);
        _item.setLen(_tmpLen);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpFromId;
        _tmpFromId = _cursor.getLong(_cursorIndexOfFromId);
        _item.setFromId(_tmpFromId);
        final ArrayList<Long> _tmpToIds;
        final String _tmp;
        // A NULL column comes back as null and goes to the converter unchanged, so how an absent
        // list is restored depends on the converter.
        _tmp = _cursor.getString(_cursorIndexOfToIds);
        _tmpToIds = __longArrayListConverter.deserialize(_tmp);
        _item.setToIds(_tmpToIds);
        final String _tmpEncryKey;
        _tmpEncryKey = _cursor.getString(_cursorIndexOfEncryKey);
        _item.setEncryKey(_tmpEncryKey);
        final ArrayList<Long> _tmpFilterIds;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFilterIds);
        _tmpFilterIds = __longArrayListConverter.deserialize(_tmp_1);
        _item.setFilterIds(_tmpFilterIds);
        final long _tmpToId;
        _tmpToId = _cursor.getLong(_cursorIndexOfToId);
        _item.setToId(_tmpToId);
        final long _tmpUk;
        _tmpUk = _cursor.getLong(_cursorIndexOfUk);
        _item.setUk(_tmpUk);
        final Map<String, Object> _tmpMap;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfMap);
        _tmpMap = __stringAnyMapConverter.deserialize(_tmp_2);
        _item.setMap(_tmpMap);
        final int _tmpFoot;
        _tmpFoot = _cursor.getInt(_cursorIndexOfFoot);
        _item.setFoot(_tmpFoot);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final boolean _tmpOffline;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfOffline);
        // Any non-zero stored value counts as true, not only the 1 written by the bind code.
        _tmpOffline = _tmp_3 != 0;
        _item.setOffline(_tmpOffline);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final byte[] _tmpBody;
        _tmpBody = _cursor.getBlob(_cursorIndexOfBody);
        _item.setBody(_tmpBody);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before the pooled query is released, on both the normal path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PagingSource<Integer, Packet> queryByPageByCmd(final int cmd, final String uk) {
    // Keeps rows with the given cmd whose serialized map text contains uk anywhere; percent or
    // underscore characters inside uk also act as LIKE wildcards. A null uk makes the
    // concatenation NULL, so no row matches.
    final String _sql = "SELECT * FROM imLogs where cmd = (?) and map like '%' || (?) || '%' order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cmd);
    _argIndex = 2;
    // SQL NULL is bound explicitly because bindString does not accept a null value.
    if (uk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uk);
    }
    // The bound statement is captured once and shared by every data source this factory creates,
    // so each page reuses the same cmd and uk arguments.
    final DataSource.Factory<Integer, Packet> _factory = new DataSource.Factory<Integer, Packet>() {
      @Override
      public LimitOffsetDataSource<Packet> create() {
        // LimitOffsetDataSource adds LIMIT and OFFSET to the query for each page and watches the
        // imLogs table named here, so any write to it invalidates the source and forces a reload.
        return new LimitOffsetDataSource<Packet>(__db, _statement, false, "imLogs") {
          @Override
          protected List<Packet> convertRows(Cursor cursor) {
            // Same column-to-field mapping as queryByPage, applied to each page's cursor, which
            // the data source owns and closes.
            final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(cursor, "cmd");
            final int _cursorIndexOfLen = CursorUtil.getColumnIndexOrThrow(cursor, "len");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(cursor, "fromId");
            final int _cursorIndexOfToIds = CursorUtil.getColumnIndexOrThrow(cursor, "toIds");
            final int _cursorIndexOfEncryKey = CursorUtil.getColumnIndexOrThrow(cursor, "encryKey");
            final int _cursorIndexOfFilterIds = CursorUtil.getColumnIndexOrThrow(cursor, "filterIds");
            final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(cursor, "toId");
            final int _cursorIndexOfUk = CursorUtil.getColumnIndexOrThrow(cursor, "uk");
            final int _cursorIndexOfMap = CursorUtil.getColumnIndexOrThrow(cursor, "map");
            final int _cursorIndexOfFoot = CursorUtil.getColumnIndexOrThrow(cursor, "foot");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(cursor, "offline");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            final List<Packet> _result = new ArrayList<Packet>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Packet _item;
              _item = new Packet();
              final int _tmpCmd;
              _tmpCmd = cursor.getInt(_cursorIndexOfCmd);
              _item.setCmd(_tmpCmd);
              final int _tmpLen;
              _tmpLen = cursor.getInt(_cursorIndexOfLen);
              _item.setLen(_tmpLen);
              final int _tmpStatus;
              _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              _item.setStatus(_tmpStatus);
              final long _tmpFromId;
              _tmpFromId = cursor.getLong(_cursorIndexOfFromId);
              _item.setFromId(_tmpFromId);
              final ArrayList<Long> _tmpToIds;
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfToIds);
              _tmpToIds = __longArrayListConverter.deserialize(_tmp);
              _item.setToIds(_tmpToIds);
              final String _tmpEncryKey;
              _tmpEncryKey = cursor.getString(_cursorIndexOfEncryKey);
              _item.setEncryKey(_tmpEncryKey);
              final ArrayList<Long> _tmpFilterIds;
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfFilterIds);
              _tmpFilterIds = __longArrayListConverter.deserialize(_tmp_1);
              _item.setFilterIds(_tmpFilterIds);
              final long _tmpToId;
              _tmpToId = cursor.getLong(_cursorIndexOfToId);
              _item.setToId(_tmpToId);
              final long _tmpUk;
              _tmpUk = cursor.getLong(_cursorIndexOfUk);
              _item.setUk(_tmpUk);
              final Map<String, Object> _tmpMap;
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfMap);
              _tmpMap = __stringAnyMapConverter.deserialize(_tmp_2);
              _item.setMap(_tmpMap);
              final int _tmpFoot;
              _tmpFoot = cursor.getInt(_cursorIndexOfFoot);
              _item.setFoot(_tmpFoot);
              final int _tmpType;
              _tmpType = cursor.getInt(_cursorIndexOfType);
              _item.setType(_tmpType);
              final boolean _tmpOffline;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfOffline);
              _tmpOffline = _tmp_3 != 0;
              _item.setOffline(_tmpOffline);
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              _item.setId(_tmpId);
              final byte[] _tmpBody;
              _tmpBody = cursor.getBlob(_cursorIndexOfBody);
              _item.setBody(_tmpBody);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
    // Converts the old DataSource factory into a factory of the newer PagingSource type and calls
    // it once, so each call of this method yields one fresh PagingSource.
    return _factory.asPagingSourceFactory().invoke();
  }

  @Override
  public void delete(final Packet... packet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id inside one transaction, exactly like the list overload above, but taking
      // varargs.
      __deletionAdapterOfPacket.handleMultiple(packet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Packet... packet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs form of the batch insert; an empty argument still opens and commits an empty
      // transaction.
      __insertionAdapterOfPacket.insert(packet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(final Packet packet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigns, so for a Packet with id 0 this is the key chosen for
      // the new row; with OR REPLACE an existing id is overwritten and its row id is returned.
      long _result = __insertionAdapterOfPacket.insertAndReturnId(packet);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrInsertAll(final List<? extends Packet> packet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Accepts any Packet subtype list and uses the same insert-or-replace adapter, so it behaves
      // like the insert overloads.
      __insertionAdapterOfPacket.insert(packet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Packet... packet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one UPDATE per Packet inside one transaction; a Packet whose id has no row changes
      // nothing.
      __updateAdapterOfPacket.handleMultiple(packet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PagingSource<Integer, Packet> queryByPageByUk(final String uk) {
    // uk is read back as a long, but LIKE compares its text form, so an argument of 12 matches
    // stored values 12, 512 and 1203 alike; a null argument matches no row.
    final String _sql = "SELECT * FROM imLogs where uk like '%' || (?) || '%' order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the single LIKE argument, choosing NULL when uk is absent.
    if (uk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uk);
    }
    final DataSource.Factory<Integer, Packet> _factory = new DataSource.Factory<Integer, Packet>() {
      @Override
      public LimitOffsetDataSource<Packet> create() {
        // Watches the imLogs table as the other paging source does, so inserts, updates and
        // deletes make the current PagingSource invalid.
        return new LimitOffsetDataSource<Packet>(__db, _statement, false, "imLogs") {
          @Override
          protected List<Packet> convertRows(Cursor cursor) {
            final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(cursor, "cmd");
            final int _cursorIndexOfLen = CursorUtil.getColumnIndexOrThrow(cursor, "len");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(cursor, "fromId");
            final int _cursorIndexOfToIds = CursorUtil.getColumnIndexOrThrow(cursor, "toIds");
            final int _cursorIndexOfEncryKey = CursorUtil.getColumnIndexOrThrow(cursor, "encryKey");
            final int _cursorIndexOfFilterIds = CursorUtil.getColumnIndexOrThrow(cursor, "filterIds");
            final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(cursor, "toId");
            final int _cursorIndexOfUk = CursorUtil.getColumnIndexOrThrow(cursor, "uk");
            final int _cursorIndexOfMap = CursorUtil.getColumnIndexOrThrow(cursor, "map");
            final int _cursorIndexOfFoot = CursorUtil.getColumnIndexOrThrow(cursor, "foot");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(cursor, "offline");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            final List<Packet> _result = new ArrayList<Packet>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Packet _item;
              _item = new Packet();
              final int _tmpCmd;
              _tmpCmd = cursor.getInt(_cursorIndexOfCmd);
              _item.setCmd(_tmpCmd);
              final int _tmpLen;
              _tmpLen = cursor.getInt(_cursorIndexOfLen);
              _item.setLen(_tmpLen);
              final int _tmpStatus;
              _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              _item.setStatus(_tmpStatus);
              final long _tmpFromId;
              _tmpFromId = cursor.getLong(_cursorIndexOfFromId);
              _item.setFromId(_tmpFromId);
              final ArrayList<Long> _tmpToIds;
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfToIds);
              _tmpToIds = __longArrayListConverter.deserialize(_tmp);
              _item.setToIds(_tmpToIds);
              final String _tmpEncryKey;
              _tmpEncryKey = cursor.getString(_cursorIndexOfEncryKey);
              _item.setEncryKey(_tmpEncryKey);
              final ArrayList<Long> _tmpFilterIds;
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfFilterIds);
              _tmpFilterIds = __longArrayListConverter.deserialize(_tmp_1);
              _item.setFilterIds(_tmpFilterIds);
              final long _tmpToId;
              _tmpToId = cursor.getLong(_cursorIndexOfToId);
              _item.setToId(_tmpToId);
              final long _tmpUk;
              // This column is the one the LIKE filter above tested as text; here it is read as a
              // number.
              _tmpUk = cursor.getLong(_cursorIndexOfUk);
              _item.setUk(_tmpUk);
              final Map<String, Object> _tmpMap;
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfMap);
              _tmpMap = __stringAnyMapConverter.deserialize(_tmp_2);
              _item.setMap(_tmpMap);
              final int _tmpFoot;
              _tmpFoot = cursor.getInt(_cursorIndexOfFoot);
              _item.setFoot(_tmpFoot);
              final int _tmpType;
              _tmpType = cursor.getInt(_cursorIndexOfType);
              _item.setType(_tmpType);
              final boolean _tmpOffline;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfOffline);
              _tmpOffline = _tmp_3 != 0;
              _item.setOffline(_tmpOffline);
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              _item.setId(_tmpId);
              final byte[] _tmpBody;
              _tmpBody = cursor.getBlob(_cursorIndexOfBody);
              _item.setBody(_tmpBody);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
    return _factory.asPagingSourceFactory().invoke();
  }

  @Override
  public void insert(final List<Packet> packet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A third insert overload, for a List, with the same single-transaction, all-or-nothing
      // behaviour.
      __insertionAdapterOfPacket.insert(packet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PagingSource<Integer, Packet> queryByPageByPaging(final String msg) {
    // Excludes rows whose cmd is 4 or 7, then keeps those whose map text contains msg anywhere,
    // newest id first; a null msg matches nothing.
    final String _sql = "SELECT * FROM imLogs where cmd !=4 and cmd !=7 and map like '%' || (?)  || '%' order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds msg, or NULL when it is absent, which then filters out every row.
    if (msg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msg);
    }
    final DataSource.Factory<Integer, Packet> _factory = new DataSource.Factory<Integer, Packet>() {
      @Override
      public LimitOffsetDataSource<Packet> create() {
        // Built like the other two paging sources: same shared statement for every page and
        // invalidation when imLogs changes.
        return new LimitOffsetDataSource<Packet>(__db, _statement, false, "imLogs") {
          @Override
          protected List<Packet> convertRows(Cursor cursor) {
            final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(cursor, "cmd");
            final int _cursorIndexOfLen = CursorUtil.getColumnIndexOrThrow(cursor, "len");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(cursor, "fromId");
            final int _cursorIndexOfToIds = CursorUtil.getColumnIndexOrThrow(cursor, "toIds");
            final int _cursorIndexOfEncryKey = CursorUtil.getColumnIndexOrThrow(cursor, "encryKey");
            final int _cursorIndexOfFilterIds = CursorUtil.getColumnIndexOrThrow(cursor, "filterIds");
            final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(cursor, "toId");
            final int _cursorIndexOfUk = CursorUtil.getColumnIndexOrThrow(cursor, "uk");
            final int _cursorIndexOfMap = CursorUtil.getColumnIndexOrThrow(cursor, "map");
            final int _cursorIndexOfFoot = CursorUtil.getColumnIndexOrThrow(cursor, "foot");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(cursor, "offline");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            final List<Packet> _result = new ArrayList<Packet>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Packet _item;
              _item = new Packet();
              final int _tmpCmd;
              _tmpCmd = cursor.getInt(_cursorIndexOfCmd);
              _item.setCmd(_tmpCmd);
              final int _tmpLen;
              _tmpLen = cursor.getInt(_cursorIndexOfLen);
              _item.setLen(_tmpLen);
              final int _tmpStatus;
              _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              _item.setStatus(_tmpStatus);
              final long _tmpFromId;
              _tmpFromId = cursor.getLong(_cursorIndexOfFromId);
              _item.setFromId(_tmpFromId);
              final ArrayList<Long> _tmpToIds;
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfToIds);
              _tmpToIds = __longArrayListConverter.deserialize(_tmp);
              _item.setToIds(_tmpToIds);
              final String _tmpEncryKey;
              _tmpEncryKey = cursor.getString(_cursorIndexOfEncryKey);
              _item.setEncryKey(_tmpEncryKey);
              final ArrayList<Long> _tmpFilterIds;
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfFilterIds);
              _tmpFilterIds = __longArrayListConverter.deserialize(_tmp_1);
              _item.setFilterIds(_tmpFilterIds);
              final long _tmpToId;
              _tmpToId = cursor.getLong(_cursorIndexOfToId);
              _item.setToId(_tmpToId);
              final long _tmpUk;
              _tmpUk = cursor.getLong(_cursorIndexOfUk);
              _item.setUk(_tmpUk);
              final Map<String, Object> _tmpMap;
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfMap);
              _tmpMap = __stringAnyMapConverter.deserialize(_tmp_2);
              _item.setMap(_tmpMap);
              final int _tmpFoot;
              _tmpFoot = cursor.getInt(_cursorIndexOfFoot);
              _item.setFoot(_tmpFoot);
              final int _tmpType;
              _tmpType = cursor.getInt(_cursorIndexOfType);
              _item.setType(_tmpType);
              final boolean _tmpOffline;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfOffline);
              _tmpOffline = _tmp_3 != 0;
              _item.setOffline(_tmpOffline);
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              _item.setId(_tmpId);
              final byte[] _tmpBody;
              _tmpBody = cursor.getBlob(_cursorIndexOfBody);
              _item.setBody(_tmpBody);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
    // Each call returns a new PagingSource; a PagingSource that has been invalidated is not
    // reused, so callers obtain a fresh one through this method.
    return _factory.asPagingSourceFactory().invoke();
  }
}

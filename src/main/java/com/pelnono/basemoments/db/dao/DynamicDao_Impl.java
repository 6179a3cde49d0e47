/*
 * Saves, deletes and loads ContentModel objects in one SQLite table through Room, mapping each
 * object to eighteen columns. The constructor builds the write paths once: an INSERT OR REPLACE
 * adapter, a DELETE adapter and an UPDATE OR REPLACE adapter, both keyed on dynamicNo, plus two
 * shared DELETE statements. The public methods reuse these and read rows back into new objects
 * through a Cursor. Six converter fields turn list and bean fields into strings when writing and
 * back when reading, so column order and conversions must agree across the insert, update and
 * query code. Every write runs inside a transaction on the shared database and is committed only
 * when no exception escapes.
 */
package com.pelnono.basemoments.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.basemoments.db.converter.AuthListBeanConverter;
import com.pelnono.basemoments.db.converter.ContenBeanConverter;
import com.pelnono.basemoments.db.converter.NoSeeConverter;
import com.pelnono.basemoments.db.converter.RemarkBeanConverter;
import com.pelnono.basemoments.db.converter.SessionModelConverter;
import com.pelnono.basemoments.db.converter.StringConverter;
import com.pelnono.basemoments.db.table.ContentModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no mutable state beyond the final fields set here, so one instance can serve all callers
 * of the same database.
 */
@SuppressWarnings("unchecked")
public final class DynamicDao_Impl implements DynamicDao {
  /**
   * Database handle shared by every adapter, statement, transaction and query in this class.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert and save method, whether they take
   * one object, varargs or a list.
   */
  private final EntityInsertionAdapter<ContentModel> __insertionAdapterOfContentModel;

  /**
   * This and the five converters below are each used in both directions: converter() gives the
   * string bound on insert and update, and revert() rebuilds the field when a row is read. A null
   * string from converter() is stored as SQL NULL.
   */
  private final ContenBeanConverter __contenBeanConverter = new ContenBeanConverter();

  private final StringConverter __stringConverter = new StringConverter();

  private final RemarkBeanConverter __remarkBeanConverter = new RemarkBeanConverter();

  private final AuthListBeanConverter __authListBeanConverter = new AuthListBeanConverter();

  private final NoSeeConverter __noSeeConverter = new NoSeeConverter();

  private final SessionModelConverter __sessionModelConverter = new SessionModelConverter();

  /**
   * Matches rows only on dynamicNo, so every other field of the object passed in is ignored when
   * deleting.
   */
  private final EntityDeletionOrUpdateAdapter<ContentModel> __deletionAdapterOfContentModel;

  /**
   * Rewrites all eighteen columns of the row whose dynamicNo equals the object's own.
   */
  private final EntityDeletionOrUpdateAdapter<ContentModel> __updateAdapterOfContentModel;

  /**
   * Compiled statement shared across calls; it must be acquired before use and released
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Same acquire-and-release rule as the statement above, with one placeholder for the dynamicNo.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNo;

  public DynamicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions in bind() must follow the column order in createQuery() exactly; adding
    // a column means editing both in step.
    this.__insertionAdapterOfContentModel = new EntityInsertionAdapter<ContentModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing one on a unique or primary key
        // replace it instead of failing, which lets insert double as save.
        return "INSERT OR REPLACE INTO `ContentModel` (`effectiveTime`,`title`,`contents`,`labels`,`remark`,`dynamicNo`,`userId`,`authList`,`noSee`,`calendarPlanSessions`,`setNotice`,`groupId`,`type`,`status`,`createTime`,`aType`,`totalSize`,`currentSize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentModel value) {
        // Primitive getters are bound as they are; reference fields are tested for null first
        // because a null cannot be bound as a string or number.
        stmt.bindLong(1, value.getEffectiveTime());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // Each converted field is bound as NULL when the converter returns null, otherwise as
        // text.
        final String _tmp = __contenBeanConverter.converter(value.getContents());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __stringConverter.converter(value.getLabels());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __remarkBeanConverter.converter(value.getRemark());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getDynamicNo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDynamicNo());
        }
        stmt.bindLong(7, value.getUserId());
        final String _tmp_3 = __authListBeanConverter.converter(value.getAuthList());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4 = __noSeeConverter.converter(value.getNoSee());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5 = __sessionModelConverter.converter(value.getCalendarPlanSessions());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        // Keeps three states for setNotice: null is stored as NULL, true as 1 and false as 0.
        final Integer _tmp_6;
        if (value.getSetNotice() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getSetNotice() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_6);
        }
        stmt.bindLong(12, value.getGroupId());
        stmt.bindLong(13, value.getType());
        // status is a nullable Integer, so null is stored as NULL rather than unboxed, which would
        // throw.
        if (value.getStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getStatus());
        }
        stmt.bindLong(15, value.getCreateTime());
        stmt.bindLong(16, value.getAType());
        stmt.bindLong(17, value.getTotalSize());
        stmt.bindLong(18, value.getCurrentSize());
      }
    };
    this.__deletionAdapterOfContentModel = new EntityDeletionOrUpdateAdapter<ContentModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ContentModel` WHERE `dynamicNo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentModel value) {
        // A null dynamicNo binds NULL, and because `= NULL` is never true in SQL, such an object
        // deletes no row.
        if (value.getDynamicNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDynamicNo());
        }
      }
    };
    this.__updateAdapterOfContentModel = new EntityDeletionOrUpdateAdapter<ContentModel>(__db) {
      @Override
      public String createQuery() {
        // The SET list binds the same eighteen values as the insert, and the WHERE placeholder is
        // position 19.
        return "UPDATE OR REPLACE `ContentModel` SET `effectiveTime` = ?,`title` = ?,`contents` = ?,`labels` = ?,`remark` = ?,`dynamicNo` = ?,`userId` = ?,`authList` = ?,`noSee` = ?,`calendarPlanSessions` = ?,`setNotice` = ?,`groupId` = ?,`type` = ?,`status` = ?,`createTime` = ?,`aType` = ?,`totalSize` = ?,`currentSize` = ? WHERE `dynamicNo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentModel value) {
        // Positions 1 to 18 repeat the insertion binding exactly, so any change to one bind() must
        // be copied to the other.
        stmt.bindLong(1, value.getEffectiveTime());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final String _tmp = __contenBeanConverter.converter(value.getContents());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __stringConverter.converter(value.getLabels());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __remarkBeanConverter.converter(value.getRemark());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getDynamicNo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDynamicNo());
        }
        stmt.bindLong(7, value.getUserId());
        final String _tmp_3 = __authListBeanConverter.converter(value.getAuthList());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4 = __noSeeConverter.converter(value.getNoSee());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5 = __sessionModelConverter.converter(value.getCalendarPlanSessions());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getSetNotice() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getSetNotice() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_6);
        }
        stmt.bindLong(12, value.getGroupId());
        stmt.bindLong(13, value.getType());
        if (value.getStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getStatus());
        }
        stmt.bindLong(15, value.getCreateTime());
        stmt.bindLong(16, value.getAType());
        stmt.bindLong(17, value.getTotalSize());
        stmt.bindLong(18, value.getCurrentSize());
        // Binds the same dynamicNo again as the WHERE key, so a row is found by its current
        // dynamicNo and that column is written back unchanged.
        if (value.getDynamicNo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDynamicNo());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE  FROM ContentModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a single placeholder, in(?) behaves like an equality test on dynamicNo.
        final String _query = "DELETE  FROM ContentModel WHERE dynamicNo in(?)";
        return _query;
      }
    };
  }

  @Override
  public void saveOrInsertAll(List<ContentModel> models) {
    // Room's check that the caller is not inside a suspending transaction, made before a blocking
    // one is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the insert once per element inside this one transaction; if any element throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
      __insertionAdapterOfContentModel.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ContentModel... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per object and returns the number of rows affected,
      // which is discarded here.
      __deletionAdapterOfContentModel.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ContentModel... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentModel.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(ContentModel models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfContentModel.insertAndReturnId(models);
      __db.setTransactionSuccessful();
      // The return happens inside try, so finally calls endTransaction after
      // setTransactionSuccessful and the write is committed before the caller gets the ID.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ContentModel... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each object updates only the row that matches its dynamicNo; an object with no matching
      // row changes nothing and raises no error.
      __updateAdapterOfContentModel.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens, so the finally block must release it
    // even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement can be handed to the next call
      // whatever the outcome.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteNo(String newDynamicNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNo.acquire();
    int _argIndex = 1;
    // A null argument binds NULL, which matches no row, so the method then returns 0.
    if (newDynamicNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newDynamicNo);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNo.release(_stmt);
    }
  }

  @Override
  public void delete(ArrayList<ContentModel> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfContentModel.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<ContentModel> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentModel.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<ContentModel> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentModel.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ContentModel queryByNo(String dynamicNo) {
    final String _sql = "SELECT * FROM ContentModel WHERE dynamicNo in (?)";
    // A pooled query sized for one argument; it is returned to the pool in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dynamicNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dynamicNo);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly, without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before reading; a missing column throws
      // instead of returning -1.
      final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfDynamicNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicNo");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAuthList = CursorUtil.getColumnIndexOrThrow(_cursor, "authList");
      final int _cursorIndexOfNoSee = CursorUtil.getColumnIndexOrThrow(_cursor, "noSee");
      final int _cursorIndexOfCalendarPlanSessions = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPlanSessions");
      final int _cursorIndexOfSetNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "setNotice");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAType = CursorUtil.getColumnIndexOrThrow(_cursor, "aType");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
      final ContentModel _result;
      // Only the first row is read; any further rows with the same dynamicNo are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ContentModel();
        _result.setEffectiveTime(_cursor.getLong(_cursorIndexOfEffectiveTime));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfContents);
        _result.setContents(__contenBeanConverter.revert(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLabels);
        _result.setLabels(__stringConverter.revert(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(__remarkBeanConverter.revert(_tmp_2));
        _result.setDynamicNo(_cursor.getString(_cursorIndexOfDynamicNo));
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAuthList);
        _result.setAuthList(__authListBeanConverter.revert(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfNoSee);
        _result.setNoSee(__noSeeConverter.revert(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCalendarPlanSessions);
        _result.setCalendarPlanSessions(__sessionModelConverter.revert(_tmp_5));
        final Integer _tmp_6;
        // Checked with isNull first so that a stored NULL stays null instead of being read as a
        // number.
        if (_cursor.isNull(_cursorIndexOfSetNotice)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfSetNotice);
        }
        // Any nonzero value reads as true, so 1 gives true, 0 gives false and NULL gives null.
        _result.setSetNotice(_tmp_6 == null ? null : _tmp_6 != 0);
        _result.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        final Integer _tmp_7;
        // Read the same way as setNotice, so a NULL status stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmp_7);
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setAType(_cursor.getInt(_cursorIndexOfAType));
        _result.setTotalSize(_cursor.getLong(_cursorIndexOfTotalSize));
        _result.setCurrentSize(_cursor.getLong(_cursorIndexOfCurrentSize));
      } else {
        // No matching row yields null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContentModel> queryAllPublish() {
    // Each column is aliased to its own name so the lookups below find every field by that name.
    final String _sql = "SELECT `ContentModel`.`effectiveTime` AS `effectiveTime`, `ContentModel`.`title` AS `title`, `ContentModel`.`contents` AS `contents`, `ContentModel`.`labels` AS `labels`, `ContentModel`.`remark` AS `remark`, `ContentModel`.`dynamicNo` AS `dynamicNo`, `ContentModel`.`userId` AS `userId`, `ContentModel`.`authList` AS `authList`, `ContentModel`.`noSee` AS `noSee`, `ContentModel`.`calendarPlanSessions` AS `calendarPlanSessions`, `ContentModel`.`setNotice` AS `setNotice`, `ContentModel`.`groupId` AS `groupId`, `ContentModel`.`type` AS `type`, `ContentModel`.`status` AS `status`, `ContentModel`.`createTime` AS `createTime`, `ContentModel`.`aType` AS `aType`, `ContentModel`.`totalSize` AS `totalSize`, `ContentModel`.`currentSize` AS `currentSize` FROM ContentModel WHERE aType in (4)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfDynamicNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicNo");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAuthList = CursorUtil.getColumnIndexOrThrow(_cursor, "authList");
      final int _cursorIndexOfNoSee = CursorUtil.getColumnIndexOrThrow(_cursor, "noSee");
      final int _cursorIndexOfCalendarPlanSessions = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPlanSessions");
      final int _cursorIndexOfSetNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "setNotice");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAType = CursorUtil.getColumnIndexOrThrow(_cursor, "aType");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
      // Sized from the row count; with no matching rows the method returns an empty list, never
      // null.
      final List<ContentModel> _result = new ArrayList<ContentModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and stops after
      // the last.
      while(_cursor.moveToNext()) {
        final ContentModel _item;
        _item = new ContentModel();
        _item.setEffectiveTime(_cursor.getLong(_cursorIndexOfEffectiveTime));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfContents);
        _item.setContents(__contenBeanConverter.revert(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLabels);
        _item.setLabels(__stringConverter.revert(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(__remarkBeanConverter.revert(_tmp_2));
        _item.setDynamicNo(_cursor.getString(_cursorIndexOfDynamicNo));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAuthList);
        _item.setAuthList(__authListBeanConverter.revert(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfNoSee);
        _item.setNoSee(__noSeeConverter.revert(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCalendarPlanSessions);
        _item.setCalendarPlanSessions(__sessionModelConverter.revert(_tmp_5));
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSetNotice)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfSetNotice);
        }
        // Decodes setNotice the same way as queryByNo, keeping null, true and false distinct.
        _item.setSetNotice(_tmp_6 == null ? null : _tmp_6 != 0);
        _item.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmp_7);
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setAType(_cursor.getInt(_cursorIndexOfAType));
        _item.setTotalSize(_cursor.getLong(_cursorIndexOfTotalSize));
        _item.setCurrentSize(_cursor.getLong(_cursorIndexOfCurrentSize));
        // Each row becomes a new object, so later changes to one item do not affect any other.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists no converter classes to be supplied from outside; the six converters used here are
   * created directly in the fields above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores DeputyTable objects in the deputy table of a Room database and reads them back. The
 * constructor builds three statement adapters once: insert-or-replace, delete by Id, and update by
 * Id. Each adapter turns an object into bound SQL parameters. Every write method wraps one adapter
 * call in its own transaction, so a batch is applied entirely or not at all. The two queries walk
 * a cursor over the same 27 columns and rebuild objects through setters, mirroring the order the
 * adapters bind in. The config column is the only one that passes through a converter, and the
 * write and read paths share it, so its string form must round-trip.
 */
package com.pelnono.imbase.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.imbase.db.converter.ModifyAccountConfigConverter;
import com.pelnono.imbase.db.table.DeputyTable;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final and set in the constructor, so one instance stays tied to the single
 * database it was given for its whole life.
 */
public final class DeputyTableDao_Impl implements DeputyTableDao {
  /**
   * Database that owns every transaction and query here; the adapters below are built against this
   * same instance, so their statements run inside the transactions the write methods open on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so inserting an object whose Id already exists replaces that
   * row instead of failing; shared by insert, saveOrInsert and saveOrInsertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDeputyTable;

  /**
   * Deletes by Id only; shared by both delete overloads.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDeputyTable;

  /**
   * Rewrites every column of the row matched by Id; used by update.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDeputyTable;

  /**
   * One converter instance is shared by the insert and update binders and both queries:
   * converter() turns the config object into the stored string and revert() turns it back.
   */
  private final ModifyAccountConfigConverter __modifyAccountConfigConverter = new ModifyAccountConfigConverter();

  /**
   * Only builds the adapters; no SQL runs until a write method hands them objects.
   */
  public DeputyTableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeputyTable = new EntityInsertionAdapter<DeputyTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an Id of 0 as NULL instead of 0, so an object whose Id is still 0 is
        // not stored under the literal key 0; e.g. Id 0 binds NULL, Id 42 binds 42. The order of
        // these 27 column names fixes the parameter positions used in bind below.
        return "INSERT OR REPLACE INTO `deputy`(`Id`,`isSelect`,`isShow`,`type`,`isOnline`,`isDefault`,`isAdd`,`token`,`isAggregation`,`enable`,`config`,`ParentId`,`HgNumber`,`NickName`,`Avatar`,`EnableBlur`,`Account`,`UserCertified`,`LinkMessage`,`EnterpriseId`,`isEnterprise`,`Status`,`accountType`,`name`,`abbr`,`logo`,`code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds fields in exactly the column order of the INSERT, one index per column; adding or
      // moving a column means changing the query and every index below together, or values land in
      // the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, DeputyTable value) {
        // Bound as a plain long; the nullif in the query, not this line, is what turns 0 into
        // NULL.
        stmt.bindLong(1, value.getId());
        // Booleans are stored as 1 or 0, e.g. isSelect true binds 1; the queries read them back
        // with != 0.
        final int _tmp;
        _tmp = value.isSelect() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShow() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getType());
        final int _tmp_2;
        _tmp_2 = value.isOnline() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDefault() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isAdd() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        // A null string is bound as SQL NULL through bindNull rather than passed to bindString;
        // the same check guards every string column below.
        if (value.getToken() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToken());
        }
        final int _tmp_5;
        _tmp_5 = value.isAggregation() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getEnable() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        // The converter's result, not the raw config, decides whether the column is NULL: if
        // converter() returns null, column 11 is bound as NULL.
        final String _tmp_7 = __modifyAccountConfigConverter.converter(value.getConfig());
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_7);
        }
        // ParentId, like UserCertified, EnterpriseId, Status and accountType further down, binds
        // as a number with no null branch.
        stmt.bindLong(12, value.getParentId());
        if (value.getHgNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHgNumber());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNickName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAvatar());
        }
        final int _tmp_8;
        _tmp_8 = value.getEnableBlur() ? 1 : 0;
        stmt.bindLong(16, _tmp_8);
        if (value.getAccount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAccount());
        }
        stmt.bindLong(18, value.getUserCertified());
        final int _tmp_9;
        _tmp_9 = value.getLinkMessage() ? 1 : 0;
        stmt.bindLong(19, _tmp_9);
        stmt.bindLong(20, value.getEnterpriseId());
        final int _tmp_10;
        _tmp_10 = value.isEnterprise() ? 1 : 0;
        stmt.bindLong(21, _tmp_10);
        stmt.bindLong(22, value.getStatus());
        stmt.bindLong(23, value.getAccountType());
        if (value.getName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getName());
        }
        if (value.getAbbr() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAbbr());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLogo());
        }
        // code is the 27th and last column; the insert has no parameter beyond it.
        if (value.getCode() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCode());
        }
      }
    };
    // Only each object's Id matters for deletion and every other field is ignored, so an object
    // holding stale data still removes its row. An Id with no matching row deletes nothing and
    // raises no error.
    this.__deletionAdapterOfDeputyTable = new EntityDeletionOrUpdateAdapter<DeputyTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `deputy` WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeputyTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // UPDATE OR REPLACE: if the new values clash with a uniqueness constraint held by another row,
    // that other row is removed so the update still goes through.
    this.__updateAdapterOfDeputyTable = new EntityDeletionOrUpdateAdapter<DeputyTable>(__db) {
      @Override
      public String createQuery() {
        // 28 parameters: 27 for the SET list plus the Id again for the WHERE.
        return "UPDATE OR REPLACE `deputy` SET `Id` = ?,`isSelect` = ?,`isShow` = ?,`type` = ?,`isOnline` = ?,`isDefault` = ?,`isAdd` = ?,`token` = ?,`isAggregation` = ?,`enable` = ?,`config` = ?,`ParentId` = ?,`HgNumber` = ?,`NickName` = ?,`Avatar` = ?,`EnableBlur` = ?,`Account` = ?,`UserCertified` = ?,`LinkMessage` = ?,`EnterpriseId` = ?,`isEnterprise` = ?,`Status` = ?,`accountType` = ?,`name` = ?,`abbr` = ?,`logo` = ?,`code` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeputyTable value) {
        // Same positions as the insert binder, but with no nullif, so an Id of 0 is written as 0
        // and the WHERE only matches a row whose key is 0.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isSelect() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShow() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getType());
        final int _tmp_2;
        _tmp_2 = value.isOnline() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDefault() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isAdd() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        if (value.getToken() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToken());
        }
        final int _tmp_5;
        _tmp_5 = value.isAggregation() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getEnable() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        final String _tmp_7 = __modifyAccountConfigConverter.converter(value.getConfig());
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_7);
        }
        stmt.bindLong(12, value.getParentId());
        if (value.getHgNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHgNumber());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNickName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAvatar());
        }
        final int _tmp_8;
        _tmp_8 = value.getEnableBlur() ? 1 : 0;
        stmt.bindLong(16, _tmp_8);
        if (value.getAccount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAccount());
        }
        stmt.bindLong(18, value.getUserCertified());
        final int _tmp_9;
        _tmp_9 = value.getLinkMessage() ? 1 : 0;
        stmt.bindLong(19, _tmp_9);
        stmt.bindLong(20, value.getEnterpriseId());
        final int _tmp_10;
        _tmp_10 = value.isEnterprise() ? 1 : 0;
        stmt.bindLong(21, _tmp_10);
        stmt.bindLong(22, value.getStatus());
        stmt.bindLong(23, value.getAccountType());
        if (value.getName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getName());
        }
        if (value.getAbbr() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAbbr());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLogo());
        }
        if (value.getCode() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCode());
        }
        // The WHERE reuses the same getId() as the SET. For example, an object with Id 42 rewrites
        // row 42 and keeps its key at 42, so update never moves a row to a different Id.
        stmt.bindLong(28, value.getId());
      }
    };
  }

  /**
   * Deletes each object by Id inside one transaction. setTransactionSuccessful is reached only if
   * every delete ran; otherwise endTransaction in the finally rolls the whole batch back.
   */
  @Override
  public void delete(final DeputyTable... tables) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeputyTable.handleMultiple(tables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces each object in one transaction. Because of INSERT OR REPLACE, an existing
   * row with the same Id is overwritten in full, not merged. The assigned row ids are not
   * returned.
   */
  @Override
  public void insert(final DeputyTable... tables) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeputyTable.insert(tables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rowid SQLite reports for the written row. The object's own Id field is not set
   * from it here, so callers that need the new key must use this return value. The return runs
   * before the finally, where endTransaction commits the write.
   */
  @Override
  public long saveOrInsert(final DeputyTable deputyTable) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDeputyTable.insertAndReturnId(deputyTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each object's row by Id in one transaction. Objects with no matching row are skipped
   * without error, and the count of changed rows that handleMultiple yields is dropped.
   */
  public void update(final DeputyTable... tables) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDeputyTable.handleMultiple(tables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the varargs insert, but it accepts a list of DeputyTable or any subtype. An empty list
   * opens and commits a transaction that writes nothing.
   */
  @Override
  public void saveOrInsertAll(final List<? extends DeputyTable> deputyTables) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeputyTable.insert(deputyTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of delete; the whole list is one transaction, so a failure on any element keeps all
   * rows.
   */
  @Override
  public void delete(final ArrayList<DeputyTable> entitys) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeputyTable.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * ArrayList form of insert with the same replace behaviour; an ArrayList argument picks this
   * overload over the List one because it is the more specific type.
   */
  @Override
  public void insert(final ArrayList<DeputyTable> entitys) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeputyTable.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of insert; it runs the same insert as the ArrayList overload, so which overload Java
   * picks does not change the result.
   */
  @Override
  public void insert(final List<DeputyTable> entitys) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeputyTable.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every row with no ORDER BY, so the list follows whatever order SQLite returns; an empty
   * table gives an empty list, never null.
   */
  @Override
  public List<DeputyTable> queryAll() {
    final String _sql = "SELECT * FROM deputy";
    // acquire takes the SQL and its number of bind arguments, here 0; the statement comes from a
    // shared pool and is handed back by release() in the finally, so it must not be used after
    // that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread and returns a cursor that must be closed; the finally closes it
    // even if a column lookup throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column, so each name here must match the
      // table exactly.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfIsSelect = _cursor.getColumnIndexOrThrow("isSelect");
      final int _cursorIndexOfIsShow = _cursor.getColumnIndexOrThrow("isShow");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
      final int _cursorIndexOfIsAdd = _cursor.getColumnIndexOrThrow("isAdd");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfIsAggregation = _cursor.getColumnIndexOrThrow("isAggregation");
      final int _cursorIndexOfEnable = _cursor.getColumnIndexOrThrow("enable");
      final int _cursorIndexOfConfig = _cursor.getColumnIndexOrThrow("config");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("ParentId");
      final int _cursorIndexOfHgNumber = _cursor.getColumnIndexOrThrow("HgNumber");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("NickName");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("Avatar");
      final int _cursorIndexOfEnableBlur = _cursor.getColumnIndexOrThrow("EnableBlur");
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("Account");
      final int _cursorIndexOfUserCertified = _cursor.getColumnIndexOrThrow("UserCertified");
      final int _cursorIndexOfLinkMessage = _cursor.getColumnIndexOrThrow("LinkMessage");
      final int _cursorIndexOfEnterpriseId = _cursor.getColumnIndexOrThrow("EnterpriseId");
      final int _cursorIndexOfIsEnterprise = _cursor.getColumnIndexOrThrow("isEnterprise");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfAccountType = _cursor.getColumnIndexOrThrow("accountType");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAbbr = _cursor.getColumnIndexOrThrow("abbr");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      // Presized to the row count so the list does not grow while it is filled.
      final List<DeputyTable> _result = new ArrayList<DeputyTable>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row.
      while (_cursor.moveToNext()) {
        final DeputyTable _item;
        // Each column is copied in through a setter after the no-argument constructor, so
        // DeputyTable needs both for every column read here.
        _item = new DeputyTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpSelect;
        // Any nonzero stored integer reads as true, e.g. 1 or 2 both give true and only 0 gives
        // false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        _tmpSelect = _tmp != 0;
        _item.setSelect(_tmpSelect);
        final boolean _tmpShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
        _tmpShow = _tmp_1 != 0;
        _item.setShow(_tmpShow);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final boolean _tmpOnline;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpOnline = _tmp_2 != 0;
        _item.setOnline(_tmpOnline);
        final boolean _tmpDefault;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpDefault = _tmp_3 != 0;
        _item.setDefault(_tmpDefault);
        final boolean _tmpAdd;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdd);
        _tmpAdd = _tmp_4 != 0;
        _item.setAdd(_tmpAdd);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        final boolean _tmpAggregation;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAggregation);
        _tmpAggregation = _tmp_5 != 0;
        _item.setAggregation(_tmpAggregation);
        final boolean _tmpEnable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEnable);
        _tmpEnable = _tmp_6 != 0;
        _item.setEnable(_tmpEnable);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfConfig);
        // The stored string goes straight to revert() and its result becomes the config; a change
        // to converter() needs a matching change to revert() or saved configs will not read back.
        _item.setConfig(__modifyAccountConfigConverter.revert(_tmp_7));
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmpHgNumber;
        _tmpHgNumber = _cursor.getString(_cursorIndexOfHgNumber);
        _item.setHgNumber(_tmpHgNumber);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final boolean _tmpEnableBlur;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfEnableBlur);
        _tmpEnableBlur = _tmp_8 != 0;
        _item.setEnableBlur(_tmpEnableBlur);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.setAccount(_tmpAccount);
        final int _tmpUserCertified;
        _tmpUserCertified = _cursor.getInt(_cursorIndexOfUserCertified);
        _item.setUserCertified(_tmpUserCertified);
        final boolean _tmpLinkMessage;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfLinkMessage);
        _tmpLinkMessage = _tmp_9 != 0;
        _item.setLinkMessage(_tmpLinkMessage);
        final long _tmpEnterpriseId;
        _tmpEnterpriseId = _cursor.getLong(_cursorIndexOfEnterpriseId);
        _item.setEnterpriseId(_tmpEnterpriseId);
        final boolean _tmpIsEnterprise;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsEnterprise);
        _tmpIsEnterprise = _tmp_10 != 0;
        _item.setEnterprise(_tmpIsEnterprise);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAbbr;
        _tmpAbbr = _cursor.getString(_cursorIndexOfAbbr);
        _item.setAbbr(_tmpAbbr);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        _item.setLogo(_tmpLogo);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        // Each row becomes a new object, so later changes to one list entry do not affect another.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is returned to the pool, and both happen on
      // success and on any exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with this Id, or null when none exists, so callers must check for null before
   * use.
   */
  @Override
  public DeputyTable getQueryById(long id) {
    final String _sql = "SELECT * FROM deputy WHERE Id = ?";
    // One bind argument: the Id goes to index 1, since SQL parameters count from 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Same by-name lookups as queryAll, done even when no row matches; a missing column throws
      // here before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfIsSelect = _cursor.getColumnIndexOrThrow("isSelect");
      final int _cursorIndexOfIsShow = _cursor.getColumnIndexOrThrow("isShow");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
      final int _cursorIndexOfIsAdd = _cursor.getColumnIndexOrThrow("isAdd");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfIsAggregation = _cursor.getColumnIndexOrThrow("isAggregation");
      final int _cursorIndexOfEnable = _cursor.getColumnIndexOrThrow("enable");
      final int _cursorIndexOfConfig = _cursor.getColumnIndexOrThrow("config");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("ParentId");
      final int _cursorIndexOfHgNumber = _cursor.getColumnIndexOrThrow("HgNumber");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("NickName");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("Avatar");
      final int _cursorIndexOfEnableBlur = _cursor.getColumnIndexOrThrow("EnableBlur");
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("Account");
      final int _cursorIndexOfUserCertified = _cursor.getColumnIndexOrThrow("UserCertified");
      final int _cursorIndexOfLinkMessage = _cursor.getColumnIndexOrThrow("LinkMessage");
      final int _cursorIndexOfEnterpriseId = _cursor.getColumnIndexOrThrow("EnterpriseId");
      final int _cursorIndexOfIsEnterprise = _cursor.getColumnIndexOrThrow("isEnterprise");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfAccountType = _cursor.getColumnIndexOrThrow("accountType");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAbbr = _cursor.getColumnIndexOrThrow("abbr");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final DeputyTable _result;
      // Only the first row is read. moveToFirst returns false on an empty result, which sends
      // control to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new DeputyTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpSelect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        _tmpSelect = _tmp != 0;
        _result.setSelect(_tmpSelect);
        final boolean _tmpShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
        _tmpShow = _tmp_1 != 0;
        _result.setShow(_tmpShow);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final boolean _tmpOnline;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpOnline = _tmp_2 != 0;
        _result.setOnline(_tmpOnline);
        final boolean _tmpDefault;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpDefault = _tmp_3 != 0;
        _result.setDefault(_tmpDefault);
        final boolean _tmpAdd;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdd);
        _tmpAdd = _tmp_4 != 0;
        _result.setAdd(_tmpAdd);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _result.setToken(_tmpToken);
        final boolean _tmpAggregation;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAggregation);
        _tmpAggregation = _tmp_5 != 0;
        _result.setAggregation(_tmpAggregation);
        final boolean _tmpEnable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEnable);
        _tmpEnable = _tmp_6 != 0;
        _result.setEnable(_tmpEnable);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfConfig);
        // Same converter path as queryAll, so a config saved through either write adapter reads
        // back the same way here.
        _result.setConfig(__modifyAccountConfigConverter.revert(_tmp_7));
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        _result.setParentId(_tmpParentId);
        final String _tmpHgNumber;
        _tmpHgNumber = _cursor.getString(_cursorIndexOfHgNumber);
        _result.setHgNumber(_tmpHgNumber);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final boolean _tmpEnableBlur;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfEnableBlur);
        _tmpEnableBlur = _tmp_8 != 0;
        _result.setEnableBlur(_tmpEnableBlur);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _result.setAccount(_tmpAccount);
        final int _tmpUserCertified;
        _tmpUserCertified = _cursor.getInt(_cursorIndexOfUserCertified);
        _result.setUserCertified(_tmpUserCertified);
        final boolean _tmpLinkMessage;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfLinkMessage);
        _tmpLinkMessage = _tmp_9 != 0;
        _result.setLinkMessage(_tmpLinkMessage);
        final long _tmpEnterpriseId;
        _tmpEnterpriseId = _cursor.getLong(_cursorIndexOfEnterpriseId);
        _result.setEnterpriseId(_tmpEnterpriseId);
        final boolean _tmpIsEnterprise;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsEnterprise);
        _tmpIsEnterprise = _tmp_10 != 0;
        _result.setEnterprise(_tmpIsEnterprise);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpAbbr;
        _tmpAbbr = _cursor.getString(_cursorIndexOfAbbr);
        _result.setAbbr(_tmpAbbr);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        _result.setLogo(_tmpLogo);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
      } else {
        // No row has this Id, so null is returned rather than an empty DeputyTable with default
        // fields.
        _result = null;
      }
      return _result;
    } finally {
      // Close and release run whether or not a row was found, and also if a read throws part-way
      // through.
      _cursor.close();
      _statement.release();
    }
  }
}

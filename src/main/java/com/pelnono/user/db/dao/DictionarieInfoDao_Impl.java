/*
 * Maps DictionarieInfo objects to rows of the DictionarieInfo table and back through Room. Three
 * statement adapters are built once in the constructor: insert-or-replace, delete by id and update
 * by id. Each write method runs one of them over its arguments inside a transaction on the shared
 * RoomDatabase. The one read, queryAllInfoByType, turns cursor rows back into objects using the
 * same column names the adapters write. The column lists, bind positions and cursor lookups must
 * therefore change together whenever a field is added or renamed.
 */
package com.pelnono.user.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.user.model.entity.DictionarieInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DictionarieInfoDao_Impl implements DictionarieInfoDao {
  // Database that all three adapters and the query run against; the adapters compile their
  // statements against it, so this object is tied to this one database.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE: a row that conflicts on a key is removed and the new one
  // written in its place, so inserts also serve as saves.
  private final EntityInsertionAdapter __insertionAdapterOfDictionarieInfo;

  // Matches rows by id alone; no other field of the passed object is read.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDictionarieInfo;

  // Rewrites every column of the row whose id equals the object's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDictionarieInfo;

  public DictionarieInfoDao_Impl(RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfDictionarieInfo = new EntityInsertionAdapter<DictionarieInfo>(__db) {
      @Override
      public String createQuery() {
        // The twelve column names here fix bind positions 1 to 12 in bind below; adding or
        // reordering a column means changing both in the same order.
        return "INSERT OR REPLACE INTO `DictionarieInfo`(`id`,`parentId`,`orderId`,`name`,`value`,`remark`,`path`,`isDelete`,`codeType`,`selectSubNum`,`isExpand`,`isCheck`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DictionarieInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParentId());
        stmt.bindLong(3, value.getOrderId());
        // Null strings become SQL NULL, which queryAllInfoByType later reads back as null through
        // getString.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemark());
        }
        if (value.getPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPath());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the query reads any
        // non-zero value back as true.
        _tmp = value.isDelete() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getCodeType());
        stmt.bindLong(10, value.getSelectSubNum());
        final int _tmp_1;
        _tmp_1 = value.isExpand() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isCheck() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
      }
    };
    this.__deletionAdapterOfDictionarieInfo = new EntityDeletionOrUpdateAdapter<DictionarieInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DictionarieInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DictionarieInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDictionarieInfo = new EntityDeletionOrUpdateAdapter<DictionarieInfo>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE: if the new values clash with a unique constraint held by another row,
        // that other row is deleted instead of the update failing.
        return "UPDATE OR REPLACE `DictionarieInfo` SET `id` = ?,`parentId` = ?,`orderId` = ?,`name` = ?,`value` = ?,`remark` = ?,`path` = ?,`isDelete` = ?,`codeType` = ?,`selectSubNum` = ?,`isExpand` = ?,`isCheck` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DictionarieInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParentId());
        stmt.bindLong(3, value.getOrderId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemark());
        }
        if (value.getPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPath());
        }
        final int _tmp;
        _tmp = value.isDelete() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getCodeType());
        stmt.bindLong(10, value.getSelectSubNum());
        final int _tmp_1;
        _tmp_1 = value.isExpand() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isCheck() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        // Position 13 is the WHERE id and takes the same id as position 1, so the statement
        // rewrites only the object's own row and leaves its id unchanged; with no row for that id
        // nothing is written.
        stmt.bindLong(13, value.getId());
      }
    };
  }

  @Override
  public List<DictionarieInfo> queryAllInfoByType(int type) {
    final String _sql = "SELECT * FROM DictionarieInfo WHERE codeType = ?";
    // acquire hands out a pooled query object sized for one argument; the finally block must
    // release it so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("isDelete");
      final int _cursorIndexOfCodeType = _cursor.getColumnIndexOrThrow("codeType");
      final int _cursorIndexOfSelectSubNum = _cursor.getColumnIndexOrThrow("selectSubNum");
      final int _cursorIndexOfIsExpand = _cursor.getColumnIndexOrThrow("isExpand");
      final int _cursorIndexOfIsCheck = _cursor.getColumnIndexOrThrow("isCheck");
      // Pre-sized from the row count; when no row has this codeType the method returns an empty
      // list, not null.
      final List<DictionarieInfo> _result = new ArrayList<DictionarieInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DictionarieInfo _item;
        _item = new DictionarieInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
        _item.setOrderId(_cursor.getInt(_cursorIndexOfOrderId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setValue(_cursor.getString(_cursorIndexOfValue));
        _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
        _item.setPath(_cursor.getString(_cursorIndexOfPath));
        final boolean _tmpIsDelete;
        // For example, a row with isDelete 1, isExpand 0 and isCheck 5 gives setDelete(true),
        // setExpand(false) and setCheck(true).
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete) != 0;
        _item.setDelete(_tmpIsDelete);
        _item.setCodeType(_cursor.getInt(_cursorIndexOfCodeType));
        _item.setSelectSubNum(_cursor.getInt(_cursorIndexOfSelectSubNum));
        final boolean _tmpIsExpand;
        _tmpIsExpand = _cursor.getInt(_cursorIndexOfIsExpand) != 0;
        _item.setExpand(_tmpIsExpand);
        final boolean _tmpIsCheck;
        _tmpIsCheck = _cursor.getInt(_cursorIndexOfIsCheck) != 0;
        _item.setCheck(_tmpIsCheck);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a column lookup or a read throws, so neither the cursor nor the pooled
      // statement is left open on a schema mismatch.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveOrInsertAll(List<? extends DictionarieInfo> lists) {
    // The adapter writes one row per element inside this transaction; if any write throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDictionarieInfo.insert(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DictionarieInfo... infos) {
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows removed, which is discarded; objects whose id
      // has no row are skipped without error.
      __deletionAdapterOfDictionarieInfo.handleMultiple(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(DictionarieInfo... infos) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDictionarieInfo.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(DictionarieInfo info) {
    __db.beginTransaction();
    try {
      // The returned row id is taken after the transaction is marked successful, but the commit
      // happens only in endTransaction in the finally block.
      long _result = __insertionAdapterOfDictionarieInfo.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public void update(DictionarieInfo... infos) {
    __db.beginTransaction();
    try {
      // Each object is updated by its own id; the affected-row count is not passed back to the
      // caller.
      __updateAdapterOfDictionarieInfo.handleMultiple(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<DictionarieInfo> lists) {
    __db.beginTransaction();
    try {
      // Same delete-by-id path as the varargs overload, taking its objects from the list in one
      // transaction.
      __deletionAdapterOfDictionarieInfo.handleMultiple(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<DictionarieInfo> lists) {
    __db.beginTransaction();
    try {
      // Like the varargs insert: one transaction for the whole list, with key conflicts resolved
      // by replacement.
      __insertionAdapterOfDictionarieInfo.insert(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<DictionarieInfo> lists) {
    __db.beginTransaction();
    try {
      // Same single-transaction insert-or-replace as the ArrayList overload, accepting any List.
      __insertionAdapterOfDictionarieInfo.insert(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

package com.pelnono.componet_doorban.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.componet_doorban.db.FaceFeatureTable;
import com.pelnono.componet_doorban.db.converter.FaceCodeConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FaceDao_Impl implements FaceDao {
  private final RoomDatabase __db;

  private final FaceCodeConverter __faceCodeConverter = new FaceCodeConverter();

  private final EntityInsertionAdapter<FaceFeatureTable> __insertionAdapterOfFaceFeatureTable;

  private final EntityDeletionOrUpdateAdapter<FaceFeatureTable> __deletionAdapterOfFaceFeatureTable;

  private final EntityDeletionOrUpdateAdapter<FaceFeatureTable> __updateAdapterOfFaceFeatureTable;

  public FaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFaceFeatureTable = new EntityInsertionAdapter<FaceFeatureTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_face_feature` (`id`,`userId`,`houseNumId`,`faceFeature`,`featureHttp`,`avatar`,`createTime`,`updateTime`,`faceCode`,`name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FaceFeatureTable value) {
        bindRow(stmt, value);
      }
    };
    this.__deletionAdapterOfFaceFeatureTable = new EntityDeletionOrUpdateAdapter<FaceFeatureTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_face_feature` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FaceFeatureTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFaceFeatureTable = new EntityDeletionOrUpdateAdapter<FaceFeatureTable>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `tb_face_feature` SET `id` = ?,`userId` = ?,`houseNumId` = ?,`faceFeature` = ?,`featureHttp` = ?,`avatar` = ?,`createTime` = ?,`updateTime` = ?,`faceCode` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FaceFeatureTable value) {
        bindRow(stmt, value);
        stmt.bindLong(11, value.getId());
      }
    };
  }

  private void bindRow(SupportSQLiteStatement stmt, FaceFeatureTable value) {
    stmt.bindLong(1, value.getId());
    bindText(stmt, 2, value.getUserId());
    bindText(stmt, 3, value.getHouseNumId());
    bindText(stmt, 4, value.getFaceFeature());
    bindText(stmt, 5, value.getFeatureHttp());
    bindText(stmt, 6, value.getAvatar());
    stmt.bindLong(7, value.getCreateTime());
    stmt.bindLong(8, value.getUpdateTime());
    bindText(stmt, 9, __faceCodeConverter.converter(value.getFaceCode()));
    bindText(stmt, 10, value.getName());
  }

  private static void bindText(SupportSQLiteStatement stmt, int index, String text) {
    if (text == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, text);
    }
  }

  @SuppressWarnings("unchecked")
  private static List<FaceFeatureTable> rows(Iterable<?> objects) {
    List<FaceFeatureTable> out = new ArrayList<>();
    for (Object o : objects) out.add((FaceFeatureTable) o);
    return out;
  }

  private void insertRows(List<FaceFeatureTable> rows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFaceFeatureTable.insert(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private void deleteRows(List<FaceFeatureTable> rows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFaceFeatureTable.handleMultiple(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<Object> list) {
    deleteRows(rows(list));
  }

  @Override
  public void delete(Object... list) {
    deleteRows(rows(Arrays.asList(list)));
  }

  @Override
  public void insert(ArrayList<Object> list) {
    insertRows(rows(list));
  }

  @Override
  public void insert(Object... list) {
    insertRows(rows(Arrays.asList(list)));
  }

  @Override
  public void insert(List<?> list) {
    insertRows(rows(list));
  }

  @Override
  public long saveOrInsert(Object data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFaceFeatureTable.insertAndReturnId((FaceFeatureTable) data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrInsertAll(List<?> list) {
    insertRows(rows(list));
  }

  @Override
  public void update(Object... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFaceFeatureTable.handleMultiple(rows(Arrays.asList(list)));
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FaceFeatureTable> getFaceFeatureByUpdateTime(String mHouseNumId) {
    return query("select * from tb_face_feature where houseNumId=(?) order by updateTime", mHouseNumId);
  }

  @Override
  public FaceFeatureTable findLastFaceFeature(String mHouseNumId) {
    List<FaceFeatureTable> found = query("select * from tb_face_feature where houseNumId=(?) order by createTime desc Limit 1", mHouseNumId);
    return found.isEmpty() ? null : found.get(0);
  }

  private List<FaceFeatureTable> query(String sql, String houseNumId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    if (houseNumId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, houseNumId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FaceFeatureTable> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FaceFeatureTable _item = new FaceFeatureTable();
        _item.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _item.setUserId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")));
        _item.setHouseNumId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "houseNumId")));
        _item.setFaceFeature(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "faceFeature")));
        _item.setFeatureHttp(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "featureHttp")));
        _item.setAvatar(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "avatar")));
        _item.setCreateTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "createTime")));
        _item.setUpdateTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime")));
        _item.setFaceCode(__faceCodeConverter.revert(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "faceCode"))));
        _item.setName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

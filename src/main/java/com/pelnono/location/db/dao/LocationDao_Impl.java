/*
 * Stores and reads `LocationTable` rows in one SQLite table through a shared `RoomDatabase`. The
 * constructor builds three statement adapters: insert-or-replace, delete by id, and
 * update-or-replace by id. Their `bind` methods copy the entity's fourteen fields into numbered
 * SQL parameters. Each write method checks that it is not inside a suspending transaction, opens
 * its own transaction, runs one adapter and commits. Two read methods run the same full-table
 * SELECT: one turns every row into a list at once, and the other returns a paging factory that
 * converts one page of rows at a time.
 */
package com.pelnono.location.db.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.location.db.table.LocationTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDao_Impl implements LocationDao {
  // Database that every adapter and query here runs against. Each write method begins and ends its
  // transaction on it.
  private final RoomDatabase __db;

  // Insert adapter whose statement uses OR REPLACE. Inserting an entity whose key already exists
  // overwrites that row instead of failing.
  private final EntityInsertionAdapter<LocationTable> __insertionAdapterOfLocationTable;

  // Delete adapter keyed only on `locationId`. All other fields of the entity passed in are
  // ignored.
  private final EntityDeletionOrUpdateAdapter<LocationTable> __deletionAdapterOfLocationTable;

  // Update adapter binding fifteen parameters: the fourteen columns, then `locationId` again for
  // the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<LocationTable> __updateAdapterOfLocationTable;

  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationTable = new EntityInsertionAdapter<LocationTable>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list must match parameter indexes 1 to 14 in `bind` below.
        // Reordering one without the other would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `LocationTable` (`locationId`,`name`,`latitude`,`longitude`,`point`,`imgFileName`,`mobile`,`country`,`province`,`city`,`district`,`street`,`address`,`detail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationTable value) {
        // The id is a boxed `Long`, so a null id is bound as SQL NULL instead of being unboxed.
        if (value.getLocationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocationId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Latitude and longitude are bound directly as doubles with no null branch, unlike the
        // text and id columns.
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        if (value.getPoint() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPoint());
        }
        if (value.getImgFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImgFileName());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMobile());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountry());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProvince());
        }
        if (value.getCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCity());
        }
        if (value.getDistrict() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDistrict());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStreet());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddress());
        }
        if (value.getDetail() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDetail());
        }
      }
    };
    this.__deletionAdapterOfLocationTable = new EntityDeletionOrUpdateAdapter<LocationTable>(__db) {
      @Override
      public String createQuery() {
        // If the entity's id is null, parameter 1 is bound as NULL. `locationId = NULL` is never
        // true in SQL, so no row is deleted.
        return "DELETE FROM `LocationTable` WHERE `locationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationTable value) {
        // Only parameter 1 exists in this statement, so only the key is bound.
        if (value.getLocationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocationId());
        }
      }
    };
    this.__updateAdapterOfLocationTable = new EntityDeletionOrUpdateAdapter<LocationTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with a uniqueness constraint on another
        // row, that other row is removed so this update can go ahead.
        return "UPDATE OR REPLACE `LocationTable` SET `locationId` = ?,`name` = ?,`latitude` = ?,`longitude` = ?,`point` = ?,`imgFileName` = ?,`mobile` = ?,`country` = ?,`province` = ?,`city` = ?,`district` = ?,`street` = ?,`address` = ?,`detail` = ? WHERE `locationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationTable value) {
        if (value.getLocationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocationId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // As in the insert adapter, the coordinates are bound as plain doubles.
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        if (value.getPoint() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPoint());
        }
        if (value.getImgFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImgFileName());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMobile());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountry());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProvince());
        }
        if (value.getCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCity());
        }
        if (value.getDistrict() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDistrict());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStreet());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddress());
        }
        if (value.getDetail() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDetail());
        }
        // Parameter 15 repeats the id for the WHERE clause, so the entity's current id selects the
        // row to change. For example, an entity with id 7 updates row 7 and writes 7 back into
        // `locationId`.
        if (value.getLocationId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getLocationId());
        }
      }
    };
  }

  // None of the mapped types needs a converter: every column is read and bound as a long, double
  // or string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public DataSource.Factory<Integer, LocationTable> queryAllLocations() {
    // Each column is aliased to its own name so that the `getColumnIndexOrThrow` lookups below
    // find them by exactly these names.
    final String _sql = "SELECT `LocationTable`.`locationId` AS `locationId`, `LocationTable`.`name` AS `name`, `LocationTable`.`latitude` AS `latitude`, `LocationTable`.`longitude` AS `longitude`, `LocationTable`.`point` AS `point`, `LocationTable`.`imgFileName` AS `imgFileName`, `LocationTable`.`mobile` AS `mobile`, `LocationTable`.`country` AS `country`, `LocationTable`.`province` AS `province`, `LocationTable`.`city` AS `city`, `LocationTable`.`district` AS `district`, `LocationTable`.`street` AS `street`, `LocationTable`.`address` AS `address`, `LocationTable`.`detail` AS `detail` FROM LocationTable";
    // The query has no `?` placeholders, hence zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Every `create()` call returns a new data source built on the same `_statement`.
    return new DataSource.Factory<Integer, LocationTable>() {
      @Override
      public LimitOffsetDataSource<LocationTable> create() {
        // `LimitOffsetDataSource` reads the query one page at a time using LIMIT and OFFSET.
        // `false` means it does not wrap its reads in a transaction. The table name passed here
        // makes a change to `LocationTable` invalidate the source, so the pager creates a new one
        // and reloads.
        return new LimitOffsetDataSource<LocationTable>(__db, _statement, false, "LocationTable") {
          @Override
          protected List<LocationTable> convertRows(Cursor cursor) {
            // The lookup throws if a column is missing instead of returning -1. A renamed column
            // therefore fails here rather than reading the wrong data.
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(cursor, "point");
            final int _cursorIndexOfImgFileName = CursorUtil.getColumnIndexOrThrow(cursor, "imgFileName");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(cursor, "province");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
            final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(cursor, "district");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(cursor, "street");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(cursor, "detail");
            // The list is sized to the rows in this page's cursor, not to the whole table.
            final List<LocationTable> _result = new ArrayList<LocationTable>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LocationTable _item;
              _item = new LocationTable();
              final Long _tmpLocationId;
              // `getLong` returns a primitive, so a NULL key is checked with `isNull` first to
              // keep it null in the entity instead of turning it into a number.
              if (cursor.isNull(_cursorIndexOfLocationId)) {
                _tmpLocationId = null;
              } else {
                _tmpLocationId = cursor.getLong(_cursorIndexOfLocationId);
              }
              _item.setLocationId(_tmpLocationId);
              final String _tmpName;
              // Text columns are read without an `isNull` check and their values are passed
              // straight to the setters.
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final double _tmpLatitude;
              // The coordinates are read as primitive doubles, so no null can reach `setLatitude`
              // or `setLongitude`.
              _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
              _item.setLatitude(_tmpLatitude);
              final double _tmpLongitude;
              _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
              _item.setLongitude(_tmpLongitude);
              final String _tmpPoint;
              _tmpPoint = cursor.getString(_cursorIndexOfPoint);
              _item.setPoint(_tmpPoint);
              final String _tmpImgFileName;
              _tmpImgFileName = cursor.getString(_cursorIndexOfImgFileName);
              _item.setImgFileName(_tmpImgFileName);
              final String _tmpMobile;
              _tmpMobile = cursor.getString(_cursorIndexOfMobile);
              _item.setMobile(_tmpMobile);
              final String _tmpCountry;
              _tmpCountry = cursor.getString(_cursorIndexOfCountry);
              _item.setCountry(_tmpCountry);
              final String _tmpProvince;
              _tmpProvince = cursor.getString(_cursorIndexOfProvince);
              _item.setProvince(_tmpProvince);
              final String _tmpCity;
              _tmpCity = cursor.getString(_cursorIndexOfCity);
              _item.setCity(_tmpCity);
              final String _tmpDistrict;
              _tmpDistrict = cursor.getString(_cursorIndexOfDistrict);
              _item.setDistrict(_tmpDistrict);
              final String _tmpStreet;
              _tmpStreet = cursor.getString(_cursorIndexOfStreet);
              _item.setStreet(_tmpStreet);
              final String _tmpAddress;
              _tmpAddress = cursor.getString(_cursorIndexOfAddress);
              _item.setAddress(_tmpAddress);
              final String _tmpDetail;
              _tmpDetail = cursor.getString(_cursorIndexOfDetail);
              _item.setDetail(_tmpDetail);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<LocationTable> queryAllLocation() {
    // Same SELECT as the paged query, but every row is read at once on the calling thread.
    final String _sql = "SELECT `LocationTable`.`locationId` AS `locationId`, `LocationTable`.`name` AS `name`, `LocationTable`.`latitude` AS `latitude`, `LocationTable`.`longitude` AS `longitude`, `LocationTable`.`point` AS `point`, `LocationTable`.`imgFileName` AS `imgFileName`, `LocationTable`.`mobile` AS `mobile`, `LocationTable`.`country` AS `country`, `LocationTable`.`province` AS `province`, `LocationTable`.`city` AS `city`, `LocationTable`.`district` AS `district`, `LocationTable`.`street` AS `street`, `LocationTable`.`address` AS `address`, `LocationTable`.`detail` AS `detail` FROM LocationTable";
    // A new pooled statement is acquired on each call. The `finally` block below returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocks this synchronous query from running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // `false` asks for the cursor without copying it into memory, and `null` means the query has
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // The `finally` block closes the cursor and releases the statement even if a column lookup or
    // conversion throws.
    try {
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
      final int _cursorIndexOfImgFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "imgFileName");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      // An empty table gives an empty list, never null.
      final List<LocationTable> _result = new ArrayList<LocationTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationTable _item;
        _item = new LocationTable();
        final Long _tmpLocationId;
        // The same null guard for the key as in the paged conversion.
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        }
        _item.setLocationId(_tmpLocationId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpPoint;
        _tmpPoint = _cursor.getString(_cursorIndexOfPoint);
        _item.setPoint(_tmpPoint);
        final String _tmpImgFileName;
        _tmpImgFileName = _cursor.getString(_cursorIndexOfImgFileName);
        _item.setImgFileName(_tmpImgFileName);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _item.setMobile(_tmpMobile);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setCountry(_tmpCountry);
        final String _tmpProvince;
        _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
        _item.setProvince(_tmpProvince);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final String _tmpDistrict;
        _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
        _item.setDistrict(_tmpDistrict);
        final String _tmpStreet;
        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        _item.setStreet(_tmpStreet);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpDetail;
        _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
        _item.setDetail(_tmpDetail);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and the returned list remains
      // usable after both.
      _cursor.close();
      // After `release` the statement goes back to the pool and must not be used again.
      _statement.release();
    }
  }

  @Override
  public void saveOrInsertAll(List<? extends LocationTable> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationTable.insert(data);
      // The transaction commits only after every insert has succeeded.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(LocationTable... user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationTable.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<LocationTable> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationTable.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<LocationTable> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationTable.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(LocationTable user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLocationTable.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      // The id is returned from inside `try`, after the commit is marked. `endTransaction` in
      // `finally` still runs before the caller receives it.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LocationTable... user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLocationTable.handleMultiple(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<LocationTable> user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLocationTable.handleMultiple(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(LocationTable... user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocationTable.handleMultiple(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

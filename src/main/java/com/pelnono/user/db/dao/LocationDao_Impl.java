/*
 * Stores and reads LocationTable objects in the SQLite table `LocationTable` through the Room
 * library, implementing LocationDao. The constructor builds three statement adapters on one shared
 * RoomDatabase: insert-or-replace, delete by locationId, and update-or-replace by locationId. Each
 * write method wraps exactly one adapter call in its own transaction, so a batch is kept whole or
 * not at all. Reads map all fourteen columns onto a new LocationTable per row, either at once into
 * a list or page by page through a paging DataSource factory. The column order in each SQL string
 * must match the bind indexes and the cursor reads.
 */
package com.pelnono.user.db.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.location.db.table.LocationTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are raw types, so calling insert or handleMultiple with typed arguments
 * raises unchecked warnings that this silences.
 */
@SuppressWarnings("unchecked")
public final class LocationDao_Impl implements LocationDao {
  /**
   * Shared by all three adapters and both queries; its beginTransaction and endTransaction calls
   * bracket every write below.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE: when a row conflicts on a unique or primary-key constraint, the old row is
   * removed and the new one written, instead of the insert failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLocationTable;

  /**
   * Binds only the key, so the other fields of the object passed in do not affect which row is
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLocationTable;

  /**
   * Rewrites every column of the row whose locationId matches the object's locationId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLocationTable;

  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationTable = new EntityInsertionAdapter<LocationTable>(__db) {
      @Override
      public String createQuery() {
        // The fourteen placeholders line up with bind indexes 1 to 14 in the order listed, so a
        // new column must be added to this list and to bind at the same position.
        return "INSERT OR REPLACE INTO `LocationTable`(`locationId`,`name`,`latitude`,`longitude`,`point`,`imgFileName`,`mobile`,`country`,`province`,`city`,`district`,`street`,`address`,`detail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationTable value) {
        // locationId is a boxed value; binding NULL for null avoids the NullPointerException that
        // unboxing it into bindLong would raise.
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
        // Latitude and longitude have no null branch and are always written as doubles.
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
        // A null locationId binds NULL, and `locationId = NULL` is never true in SQL, so such an
        // object deletes nothing.
        return "DELETE FROM `LocationTable` WHERE `locationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationTable value) {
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
        // Fifteen placeholders: fourteen for SET in the insert's column order, plus the WHERE key.
        // OR REPLACE means a new value that breaks a uniqueness constraint deletes the conflicting
        // row rather than aborting.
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
        // Parameter 15 is the WHERE key and takes the same id as parameter 1, so the row is
        // matched and rewritten under its own key; a null id matches no row.
        if (value.getLocationId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getLocationId());
        }
      }
    };
  }

  @Override
  public long saveOrInsert(LocationTable location) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLocationTable.insertAndReturnId(location);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrInsertAll(List<? extends LocationTable> location) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationTable.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LocationTable... locations) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfLocationTable.handleMultiple(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each given object's row by its locationId in one transaction; objects with no matching
   * row change nothing, and the row count is dropped.
   */
  public void update(LocationTable... locations) {
    __db.beginTransaction();
    try {
      __updateAdapterOfLocationTable.handleMultiple(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<LocationTable> locations) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfLocationTable.handleMultiple(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<LocationTable> locations) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationTable.insert(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<LocationTable> locations) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationTable.insert(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(LocationTable... locations) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationTable.insert(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocationTable> queryAllLocation() {
    // The query takes no arguments, so the statement is acquired with zero bind slots.
    final String _sql = "SELECT * FROM LocationTable";
    // RoomSQLiteQuery.acquire takes the statement from Room's shared pool; release in finally
    // hands it back, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks any of these columns.
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfPoint = _cursor.getColumnIndexOrThrow("point");
      final int _cursorIndexOfImgFileName = _cursor.getColumnIndexOrThrow("imgFileName");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfDistrict = _cursor.getColumnIndexOrThrow("district");
      final int _cursorIndexOfStreet = _cursor.getColumnIndexOrThrow("street");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
      // Pre-sized to the row count; an empty table yields an empty list, never null.
      final List<LocationTable> _result = new ArrayList<LocationTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocationTable _item;
        _item = new LocationTable();
        final Long _tmpLocationId;
        // The cursor's getLong returns 0 for a NULL column, so the isNull check is what keeps a
        // missing id as null instead of 0.
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        }
        _item.setLocationId(_tmpLocationId);
        final String _tmpName;
        // getString returns null for a NULL column, so the string fields need no isNull check.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final double _tmpLatitude;
        // getDouble returns 0.0 for NULL, so a NULL latitude or longitude reads back as 0.0.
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
      // Closing the cursor and releasing the pooled statement happen in finally, so both are freed
      // even if a column lookup or setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, LocationTable> queryAllLocations() {
    final String _sql = "SELECT * FROM LocationTable";
    // Acquired once, outside the factory, so every data source the factory creates shares this one
    // statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, LocationTable>() {
      @Override
      public LimitOffsetDataSource<LocationTable> create() {
        // LimitOffsetDataSource adds LIMIT and OFFSET to the query for each page. false means page
        // loads are not wrapped in a transaction. "LocationTable" is the table watched for
        // invalidation, so any write through this class invalidates the current source and the
        // factory is asked for a new one.
        return new LimitOffsetDataSource<LocationTable>(__db, _statement, false, "LocationTable") {
          @Override
          protected List<LocationTable> convertRows(Cursor cursor) {
            // convertRows runs once per loaded page with that page's cursor, so column indexes are
            // looked up again for each page.
            final int _cursorIndexOfLocationId = cursor.getColumnIndexOrThrow("locationId");
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfLatitude = cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfPoint = cursor.getColumnIndexOrThrow("point");
            final int _cursorIndexOfImgFileName = cursor.getColumnIndexOrThrow("imgFileName");
            final int _cursorIndexOfMobile = cursor.getColumnIndexOrThrow("mobile");
            final int _cursorIndexOfCountry = cursor.getColumnIndexOrThrow("country");
            final int _cursorIndexOfProvince = cursor.getColumnIndexOrThrow("province");
            final int _cursorIndexOfCity = cursor.getColumnIndexOrThrow("city");
            final int _cursorIndexOfDistrict = cursor.getColumnIndexOrThrow("district");
            final int _cursorIndexOfStreet = cursor.getColumnIndexOrThrow("street");
            final int _cursorIndexOfAddress = cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfDetail = cursor.getColumnIndexOrThrow("detail");
            // Sized to the page's row count; the cursor is owned and closed by
            // LimitOffsetDataSource, not here.
            final List<LocationTable> _result = new ArrayList<LocationTable>(cursor.getCount());
            while (cursor.moveToNext()) {
              final LocationTable _item;
              _item = new LocationTable();
              final Long _tmpLocationId;
              // As in queryAllLocation, a NULL id stays null rather than reading back as 0.
              if (cursor.isNull(_cursorIndexOfLocationId)) {
                _tmpLocationId = null;
              } else {
                _tmpLocationId = cursor.getLong(_cursorIndexOfLocationId);
              }
              _item.setLocationId(_tmpLocationId);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final double _tmpLatitude;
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
              // Rows keep the order the query returns them in; with no ORDER BY, that order is
              // whatever SQLite yields, and pages are cut from it by offset.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}

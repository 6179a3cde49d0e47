/*
 * Stores and reads User rows in a SQLite table named User through Room's RoomDatabase,
 * implementing UserDao. The constructor builds three statement adapters once: insert-or-replace,
 * delete by Id and update by Id. Each adapter binds a User's sixteen fields to fixed placeholder
 * positions. Every write method wraps a single adapter call in a transaction that commits only if
 * that call returns without throwing. Reads acquire a RoomSQLiteQuery, run it with DBUtil.query,
 * and copy each cursor row into a new User by column name, turning stored 0/1 integers back into
 * booleans. queryUserList returns an RxJava Flowable that reruns its query whenever the User table
 * is reported changed, while queryUser, queryUserCount and queryAllUser each run once on the
 * calling thread.
 */
package com.pelnono.imdb.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.imdb.db.table.User;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The database handle and the three adapters are final and shared by every method below. The
 * adapters compile their SQL lazily and reuse the compiled statement, so the object holds no
 * per-call state of its own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Every statement below runs against this database. It also supplies the transactions the write
  // methods open and the change tracking that RxRoom.createFlowable listens to.
  private final RoomDatabase db;

  // Backs insert, saveOrInsert and saveOrInsertAll. Because its SQL is INSERT OR REPLACE, a row
  // that hits a uniqueness conflict replaces the existing row instead of failing, so these methods
  // act as upserts.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Deletes match on Id alone, so the other fields of the User passed in play no part in which row
  // is removed.
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  // Backs update and updateUserRemark. UPDATE OR ABORT makes a constraint conflict throw, and the
  // caller's transaction then ends without setTransactionSuccessful, so that batch is rolled back.
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // The placeholder positions bound below must follow the column order in createQuery exactly.
    // For example, Avatar is fifth in the column list and so is bound at index 5.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Sixteen columns map to sixteen placeholders. Adding or reordering a column means
        // changing both this list and every index used in bind.
        return "INSERT OR REPLACE INTO `User` (`Id`,`HgNumber`,`NickName`,`EnterpriseName`,`Avatar`,`EnableBlur`,`UserCertified`,`strangeMessage`,`position`,`showName`,`ChangeHgNumber`,`Status`,`insertTime`,`EnterpriseId`,`location`,`BusinessType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Id is written exactly as the caller set it on the User, so the caller decides which key
        // each row gets.
        stmt.bindLong(1, value.getId());
        // Nullable strings go through bindNull so the column stores SQL NULL instead of passing
        // null to bindString. The read paths get that null back from getString.
        if (value.getHgNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHgNumber());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickName());
        }
        if (value.getEnterpriseName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEnterpriseName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        final int _tmp;
        // Booleans are stored as integers, so true is written as 1 and false as 0. The readers
        // treat any nonzero value as true.
        _tmp = value.getEnableBlur() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getUserCertified());
        stmt.bindLong(8, value.getStrangeMessage());
        if (value.getPosition() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPosition());
        }
        if (value.getShowName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getShowName());
        }
        final int _tmp_1;
        _tmp_1 = value.getChangeHgNumber() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindLong(12, value.getStatus());
        stmt.bindLong(13, value.getInsertTime());
        stmt.bindLong(14, value.getEnterpriseId());
        if (value.getLocation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocation());
        }
        stmt.bindLong(16, value.getBusinessType());
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Only the Id is bound, so a User whose Id has no row deletes nothing and raises no error.
        return "DELETE FROM `User` WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Id appears twice: in SET at placeholder 1 and in WHERE at placeholder 17. Both receive
        // getId(), so a row's key is rewritten with its own value and can never be changed through
        // this statement.
        return "UPDATE OR ABORT `User` SET `Id` = ?,`HgNumber` = ?,`NickName` = ?,`EnterpriseName` = ?,`Avatar` = ?,`EnableBlur` = ?,`UserCertified` = ?,`strangeMessage` = ?,`position` = ?,`showName` = ?,`ChangeHgNumber` = ?,`Status` = ?,`insertTime` = ?,`EnterpriseId` = ?,`location` = ?,`BusinessType` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Indexes 1 through 16 follow the same order as the insertion adapter's bind, so the two
        // must be edited together.
        stmt.bindLong(1, value.getId());
        if (value.getHgNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHgNumber());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickName());
        }
        if (value.getEnterpriseName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEnterpriseName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        final int _tmp;
        _tmp = value.getEnableBlur() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getUserCertified());
        stmt.bindLong(8, value.getStrangeMessage());
        if (value.getPosition() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPosition());
        }
        if (value.getShowName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getShowName());
        }
        final int _tmp_1;
        _tmp_1 = value.getChangeHgNumber() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindLong(12, value.getStatus());
        stmt.bindLong(13, value.getInsertTime());
        stmt.bindLong(14, value.getEnterpriseId());
        if (value.getLocation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocation());
        }
        stmt.bindLong(16, value.getBusinessType());
        // The seventeenth placeholder is the WHERE key. A User with no matching row updates zero
        // rows without throwing.
        stmt.bindLong(17, value.getId());
      }
    };
  }

  // All rows go in one transaction, so an exception partway through leaves none of the batch
  // committed. assertNotSuspendingTransaction throws if the call is made inside a suspending Room
  // transaction.
  @Override
  public void insert(final ArrayList<User> list) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfUser.insert(list);
      this.db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is always closed. Without the earlier
      // setTransactionSuccessful it rolls back instead of committing.
      this.db.endTransaction();
    }
  }

  // handleMultiple returns the number of rows affected, and that count is discarded here. Users
  // with no matching Id are skipped silently.
  @Override
  public void delete(final ArrayList<User> list) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__deletionAdapterOfUser.handleMultiple(list);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Behaves the same as the ArrayList overload. Java picks between the two by the argument's
  // static type, so an ArrayList variable reaches the other method.
  @Override
  public void insert(final List<User> list) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfUser.insert(list);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Updates each User by its Id inside one transaction. Passing no arguments commits an empty
  // transaction.
  @Override
  public void update(User... users) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__updateAdapterOfUser.handleMultiple(users);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Returns the row ID that SQLite reports for this single insert. The value is computed inside
  // try, then finally calls endTransaction, which commits because setTransactionSuccessful already
  // ran.
  @Override
  public long saveOrInsert(User entity) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      long _result = this.__insertionAdapterOfUser.insertAndReturnId(entity);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  // Varargs form of the batch insert, with the same insert-or-replace behaviour and all-or-nothing
  // transaction.
  @Override
  public void insert(User... users) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfUser.insert(users);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Despite the name, this runs the full-row update adapter, so all sixteen columns of each listed
  // User are overwritten from that object, not just one field.
  @Override
  public void updateUserRemark(List<User> list) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__updateAdapterOfUser.handleMultiple(list);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // The wildcard lets callers pass a list typed with a subclass of User. Each element is still
  // bound through the User getters and inserted or replaced in one transaction.
  @Override
  public void saveOrInsertAll(List<? extends User> list) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfUser.insert(list);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Builds the IN clause with one placeholder per id. For example, ids [4, 9, 12] give "in
  // (?,?,?)" with 4, 9 and 12 bound at indexes 1, 2 and 3.
  @Override
  public Flowable<List<User>> queryUserList(List<Long> list) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM User WHERE Id in (");
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The only parameters are the list items, so the argument count equals the list size.
    final int _argCount = 0 + _inputSize;
    // acquire takes a RoomSQLiteQuery from Room's shared pool. It must be released once it is no
    // longer needed, which here happens in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : list) {
      // A null id binds SQL NULL. NULL never compares equal inside IN, so it matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // With the table name User, Room runs this Callable on subscription and again after each write
    // to User, emitting a fresh list every time. The false argument means the query is not wrapped
    // in a transaction.
    return RxRoom.createFlowable(db, false, new String[]{"User"}, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        // The same bound statement is queried on every rerun. Ids added to the list after this
        // method returns are not seen, because binding happened once above.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. getColumnIndexOrThrow throws if
          // any of these sixteen columns is absent from the result, so the query fails instead of
          // returning partial Users.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfHgNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "HgNumber");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "NickName");
          final int _cursorIndexOfEnterpriseName = CursorUtil.getColumnIndexOrThrow(_cursor, "EnterpriseName");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "Avatar");
          final int _cursorIndexOfEnableBlur = CursorUtil.getColumnIndexOrThrow(_cursor, "EnableBlur");
          final int _cursorIndexOfUserCertified = CursorUtil.getColumnIndexOrThrow(_cursor, "UserCertified");
          final int _cursorIndexOfStrangeMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "strangeMessage");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
          final int _cursorIndexOfChangeHgNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ChangeHgNumber");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
          final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "EnterpriseId");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessType");
          // The list is presized to the cursor's row count. An empty result yields an empty list,
          // not null.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpHgNumber;
            // For a NULL column, getString gives null, so strings written with bindNull come back
            // as null on the User.
            _tmpHgNumber = _cursor.getString(_cursorIndexOfHgNumber);
            _item.setHgNumber(_tmpHgNumber);
            final String _tmpNickName;
            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            _item.setNickName(_tmpNickName);
            final String _tmpEnterpriseName;
            _tmpEnterpriseName = _cursor.getString(_cursorIndexOfEnterpriseName);
            _item.setEnterpriseName(_tmpEnterpriseName);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final boolean _tmpEnableBlur;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnableBlur);
            // Any nonzero integer reads as true. For example, a stored 1 gives true and a stored 0
            // gives false.
            _tmpEnableBlur = _tmp != 0;
            _item.setEnableBlur(_tmpEnableBlur);
            final long _tmpUserCertified;
            _tmpUserCertified = _cursor.getLong(_cursorIndexOfUserCertified);
            _item.setUserCertified(_tmpUserCertified);
            final int _tmpStrangeMessage;
            _tmpStrangeMessage = _cursor.getInt(_cursorIndexOfStrangeMessage);
            _item.setStrangeMessage(_tmpStrangeMessage);
            final String _tmpPosition;
            _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            final String _tmpShowName;
            _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
            _item.setShowName(_tmpShowName);
            final boolean _tmpChangeHgNumber;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfChangeHgNumber);
            _tmpChangeHgNumber = _tmp_1 != 0;
            _item.setChangeHgNumber(_tmpChangeHgNumber);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final long _tmpInsertTime;
            _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
            _item.setInsertTime(_tmpInsertTime);
            final long _tmpEnterpriseId;
            _tmpEnterpriseId = _cursor.getLong(_cursorIndexOfEnterpriseId);
            _item.setEnterpriseId(_tmpEnterpriseId);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.setLocation(_tmpLocation);
            final int _tmpBusinessType;
            _tmpBusinessType = _cursor.getInt(_cursorIndexOfBusinessType);
            _item.setBusinessType(_tmpBusinessType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run even if mapping throws. The statement is kept
          // because later reruns need it.
          _cursor.close();
        }
      }

      // The statement is reused for every emission, so it cannot be released after one run. It is
      // returned to the pool only when this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs synchronously on the caller's thread. A single-placeholder IN list matches the same rows
  // as Id = ?, and the method returns the first match or null.
  @Override
  public User queryUser(long id) {
    final String _sql = "SELECT * FROM User WHERE Id in (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws if called inside a suspending Room transaction, as the write methods do.
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfHgNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "HgNumber");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "NickName");
      final int _cursorIndexOfEnterpriseName = CursorUtil.getColumnIndexOrThrow(_cursor, "EnterpriseName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "Avatar");
      final int _cursorIndexOfEnableBlur = CursorUtil.getColumnIndexOrThrow(_cursor, "EnableBlur");
      final int _cursorIndexOfUserCertified = CursorUtil.getColumnIndexOrThrow(_cursor, "UserCertified");
      final int _cursorIndexOfStrangeMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "strangeMessage");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
      final int _cursorIndexOfChangeHgNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ChangeHgNumber");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "EnterpriseId");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessType");
      final User _result;
      // Only the first row is read. If several rows shared an Id, the one returned would depend on
      // SQLite's row order, since the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new User();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpHgNumber;
        _tmpHgNumber = _cursor.getString(_cursorIndexOfHgNumber);
        _result.setHgNumber(_tmpHgNumber);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpEnterpriseName;
        _tmpEnterpriseName = _cursor.getString(_cursorIndexOfEnterpriseName);
        _result.setEnterpriseName(_tmpEnterpriseName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final boolean _tmpEnableBlur;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnableBlur);
        _tmpEnableBlur = _tmp != 0;
        _result.setEnableBlur(_tmpEnableBlur);
        final long _tmpUserCertified;
        _tmpUserCertified = _cursor.getLong(_cursorIndexOfUserCertified);
        _result.setUserCertified(_tmpUserCertified);
        final int _tmpStrangeMessage;
        _tmpStrangeMessage = _cursor.getInt(_cursorIndexOfStrangeMessage);
        _result.setStrangeMessage(_tmpStrangeMessage);
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _result.setPosition(_tmpPosition);
        final String _tmpShowName;
        _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
        _result.setShowName(_tmpShowName);
        final boolean _tmpChangeHgNumber;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChangeHgNumber);
        _tmpChangeHgNumber = _tmp_1 != 0;
        _result.setChangeHgNumber(_tmpChangeHgNumber);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _result.setInsertTime(_tmpInsertTime);
        final long _tmpEnterpriseId;
        _tmpEnterpriseId = _cursor.getLong(_cursorIndexOfEnterpriseId);
        _result.setEnterpriseId(_tmpEnterpriseId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
        final int _tmpBusinessType;
        _tmpBusinessType = _cursor.getInt(_cursorIndexOfBusinessType);
        _result.setBusinessType(_tmpBusinessType);
      } else {
        // null signals that no row has this Id, so callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released on both the found and the not-found
      // paths, and also when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes each User by Id in one transaction. Ids with no row are ignored, and the affected-row
  // count is not returned.
  @Override
  public void delete(User... users) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__deletionAdapterOfUser.handleMultiple(users);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Counts all User rows synchronously on the calling thread.
  @Override
  public int queryUserCount() {
    final String _sql = "SELECT count(*) FROM User";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // count(*) without GROUP BY yields exactly one row, so moveToFirst normally succeeds. The 0
      // branch only covers a cursor that returns no rows.
      if(_cursor.moveToFirst()) {
        // The count is the query's only column, at index 0.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every User row into memory at once. With no ORDER BY, list order is whatever SQLite
  // returns, and an empty table gives an empty list.
  @Override
  public List<User> queryAllUser() {
    // The explicit list names the same sixteen columns as SELECT *, each aliased to its own name,
    // so the lookups by name below find them.
    final String _sql = "SELECT `User`.`Id` AS `Id`, `User`.`HgNumber` AS `HgNumber`, `User`.`NickName` AS `NickName`, `User`.`EnterpriseName` AS `EnterpriseName`, `User`.`Avatar` AS `Avatar`, `User`.`EnableBlur` AS `EnableBlur`, `User`.`UserCertified` AS `UserCertified`, `User`.`strangeMessage` AS `strangeMessage`, `User`.`position` AS `position`, `User`.`showName` AS `showName`, `User`.`ChangeHgNumber` AS `ChangeHgNumber`, `User`.`Status` AS `Status`, `User`.`insertTime` AS `insertTime`, `User`.`EnterpriseId` AS `EnterpriseId`, `User`.`location` AS `location`, `User`.`BusinessType` AS `BusinessType` FROM User";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfHgNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "HgNumber");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "NickName");
      final int _cursorIndexOfEnterpriseName = CursorUtil.getColumnIndexOrThrow(_cursor, "EnterpriseName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "Avatar");
      final int _cursorIndexOfEnableBlur = CursorUtil.getColumnIndexOrThrow(_cursor, "EnableBlur");
      final int _cursorIndexOfUserCertified = CursorUtil.getColumnIndexOrThrow(_cursor, "UserCertified");
      final int _cursorIndexOfStrangeMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "strangeMessage");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
      final int _cursorIndexOfChangeHgNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ChangeHgNumber");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "EnterpriseId");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessType");
      // Presizing to getCount avoids regrowing the list while rows are copied in.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpHgNumber;
        _tmpHgNumber = _cursor.getString(_cursorIndexOfHgNumber);
        _item.setHgNumber(_tmpHgNumber);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final String _tmpEnterpriseName;
        _tmpEnterpriseName = _cursor.getString(_cursorIndexOfEnterpriseName);
        _item.setEnterpriseName(_tmpEnterpriseName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final boolean _tmpEnableBlur;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnableBlur);
        _tmpEnableBlur = _tmp != 0;
        _item.setEnableBlur(_tmpEnableBlur);
        final long _tmpUserCertified;
        _tmpUserCertified = _cursor.getLong(_cursorIndexOfUserCertified);
        _item.setUserCertified(_tmpUserCertified);
        final int _tmpStrangeMessage;
        _tmpStrangeMessage = _cursor.getInt(_cursorIndexOfStrangeMessage);
        _item.setStrangeMessage(_tmpStrangeMessage);
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpShowName;
        _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
        _item.setShowName(_tmpShowName);
        final boolean _tmpChangeHgNumber;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChangeHgNumber);
        _tmpChangeHgNumber = _tmp_1 != 0;
        _item.setChangeHgNumber(_tmpChangeHgNumber);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.setInsertTime(_tmpInsertTime);
        final long _tmpEnterpriseId;
        _tmpEnterpriseId = _cursor.getLong(_cursorIndexOfEnterpriseId);
        _item.setEnterpriseId(_tmpEnterpriseId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final int _tmpBusinessType;
        _tmpBusinessType = _cursor.getInt(_cursorIndexOfBusinessType);
        _item.setBusinessType(_tmpBusinessType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no type converters. Every field here is handled with built-in long, String or 0/1
  // integer conversions.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Maps rows of the User table to and from User objects for the DeprecatedUserDao interface,
 * running every read and write through the RoomDatabase held in __db. The constructor builds three
 * reusable statement adapters (insert-or-replace, delete by Id, update by Id) whose bind methods
 * copy a User's sixteen fields into numbered SQL parameters in one fixed order. Every write method
 * wraps a single adapter call in a begin, mark-successful, end transaction, so a failure on any
 * row undoes the whole batch. The read methods run SELECTs through DBUtil.query and copy each
 * cursor row back into a new User field by field, turning stored 0/1 integers back into booleans.
 * queryUserList instead returns a Flowable that re-runs its query whenever Room reports that the
 * User table changed.
 */
package com.pelnono.user.db.dao;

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
 * All four fields are final and assigned once in the constructor; no method adds any other state
 * to the instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeprecatedUserDao_Impl implements DeprecatedUserDao {
  // Database that every query and transaction here runs against; it is also handed to each adapter
  // so the adapters compile their statements on it.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row whose key already exists is deleted and replaced
  // instead of raising a conflict; used by every insert method and by saveOrInsert.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Matches rows by Id alone; every other field of the User passed in is ignored when deleting.
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  // Rewrites all sixteen columns of the row whose Id matches; shared by update and
  // updateUserRemark.
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // Only stores the database and builds the adapters; no SQL runs until one of the DAO methods is
  // called.
  public DeprecatedUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list fixes the parameter numbers used in bind below, so adding
        // or reordering a column means changing the SQL and every bind index together.
        return "INSERT OR REPLACE INTO `User` (`Id`,`HgNumber`,`NickName`,`EnterpriseName`,`Avatar`,`EnableBlur`,`UserCertified`,`strangeMessage`,`position`,`showName`,`ChangeHgNumber`,`Status`,`insertTime`,`EnterpriseId`,`location`,`BusinessType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Parameter indexes start at 1, as SQLite requires; Id comes from a primitive getter, so
        // it is always bound as a number and never as NULL.
        stmt.bindLong(1, value.getId());
        // Each nullable String field is checked first so that NULL goes through bindNull rather
        // than handing a null reference to bindString.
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
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers turn it back
        // into a boolean with != 0.
        _tmp = value.getEnableBlur() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // UserCertified, strangeMessage, Status, insertTime, EnterpriseId and BusinessType are all
        // bound with bindLong; getters that return int widen to long without any loss.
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
        // Deleting a User whose Id has no row changes nothing and raises no error.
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
        // OR ABORT makes a constraint violation fail this statement with an exception; the calling
        // transaction then ends without its success mark, so rows already updated in the same
        // batch roll back too.
        return "UPDATE OR ABORT `User` SET `Id` = ?,`HgNumber` = ?,`NickName` = ?,`EnterpriseName` = ?,`Avatar` = ?,`EnableBlur` = ?,`UserCertified` = ?,`strangeMessage` = ?,`position` = ?,`showName` = ?,`ChangeHgNumber` = ?,`Status` = ?,`insertTime` = ?,`EnterpriseId` = ?,`location` = ?,`BusinessType` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Parameter 1 writes Id back into the SET list; parameter 17 below reads the same getId(),
        // so the row keeps its existing Id.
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
        // Parameter 17 fills the WHERE clause; a User whose Id has no stored row updates nothing,
        // and the call still completes without error.
        stmt.bindLong(17, value.getId());
      }
    };
  }

  // Returns an empty list because every User field maps straight to an SQLite integer or text
  // column, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<User> queryAllUser() {
    // Lists the sixteen columns explicitly, each aliased to its own name, which is what the
    // getColumnIndexOrThrow lookups below search for.
    final String _sql = "SELECT `User`.`Id` AS `Id`, `User`.`HgNumber` AS `HgNumber`, `User`.`NickName` AS `NickName`, `User`.`EnterpriseName` AS `EnterpriseName`, `User`.`Avatar` AS `Avatar`, `User`.`EnableBlur` AS `EnableBlur`, `User`.`UserCertified` AS `UserCertified`, `User`.`strangeMessage` AS `strangeMessage`, `User`.`position` AS `position`, `User`.`showName` AS `showName`, `User`.`ChangeHgNumber` AS `ChangeHgNumber`, `User`.`Status` AS `Status`, `User`.`insertTime` AS `insertTime`, `User`.`EnterpriseId` AS `EnterpriseId`, `User`.`location` AS `location`, `User`.`BusinessType` AS `BusinessType` FROM User";
    // Takes a query object from Room's shared pool with zero bind arguments; it has to be released
    // in the finally block so it returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard that throws if this blocking query is run while the current thread is inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory and null means no cancellation
    // signal, so the cursor reads the database directly and must be closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; if a column is missing the
      // lookup throws instead of silently reading the wrong field.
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
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpHgNumber;
        // getString yields null for a NULL column, so optional text fields stay null on the User
        // rather than becoming empty strings.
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
        // Any nonzero stored value reads as true, so a 2 written by other SQL still becomes true,
        // while 0 becomes false.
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
      // Closing the cursor and releasing the statement run even when a row fails to map, so
      // neither the cursor nor the pooled query object is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public User queryUser(long userId) {
    // An IN list of one element behaves like Id = ?; SELECT * works here because every column is
    // looked up by name below, whatever order the table stores them in.
    final String _sql = "SELECT * FROM User WHERE Id in (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // For example, userId 42 binds 42 at index 1 and the query reads SELECT * FROM User WHERE Id
    // in (42).
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      // Only the first row is mapped; when no row has that Id the method returns null, so callers
      // must check for a missing user.
      if (_cursor.moveToFirst()) {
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<User>> queryUserList(List<Long> ids) {
    // The SQL is built per call because the length of the IN list depends on ids: three ids give
    // SELECT * FROM User WHERE Id in (?,?,?) with three bind arguments.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM User WHERE Id in (");
    // ids must not be null, since size() is called on it directly.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The list is read and bound now, when queryUserList is called, so later changes to ids do not
    // change what the Flowable queries.
    for (Long _item : ids) {
      // A null element binds SQL NULL, which never equals any Id in an IN test, so it matches no
      // row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // false means each re-run is not wrapped in a transaction; the table name array tells Room's
    // invalidation tracker to call call() again and emit a fresh list whenever User changes,
    // including through this class's own write methods.
    return RxRoom.createFlowable(__db, false, new String[]{"User"}, new Callable<List<User>>() {
      @Override
      protected void finalize() {
        // The pooled statement is shared by every re-run of call(), so it cannot be released after
        // a single query; it returns to the pool only when this Callable is garbage-collected.
        _statement.release();
      }

      @Override
      public List<User> call() throws Exception {
        // Reuses the statement bound above; call() runs once when subscribed and again after each
        // change to the table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
          // There is no ORDER BY, so the list order is not tied to the order of ids; an Id with no
          // row is simply absent, and an Id repeated in ids still yields its row only once.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final User _item_1;
            _item_1 = new User();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpHgNumber;
            _tmpHgNumber = _cursor.getString(_cursorIndexOfHgNumber);
            _item_1.setHgNumber(_tmpHgNumber);
            final String _tmpNickName;
            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            _item_1.setNickName(_tmpNickName);
            final String _tmpEnterpriseName;
            _tmpEnterpriseName = _cursor.getString(_cursorIndexOfEnterpriseName);
            _item_1.setEnterpriseName(_tmpEnterpriseName);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item_1.setAvatar(_tmpAvatar);
            final boolean _tmpEnableBlur;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnableBlur);
            _tmpEnableBlur = _tmp != 0;
            _item_1.setEnableBlur(_tmpEnableBlur);
            final long _tmpUserCertified;
            _tmpUserCertified = _cursor.getLong(_cursorIndexOfUserCertified);
            _item_1.setUserCertified(_tmpUserCertified);
            final int _tmpStrangeMessage;
            _tmpStrangeMessage = _cursor.getInt(_cursorIndexOfStrangeMessage);
            _item_1.setStrangeMessage(_tmpStrangeMessage);
            final String _tmpPosition;
            _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
            _item_1.setPosition(_tmpPosition);
            final String _tmpShowName;
            _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
            _item_1.setShowName(_tmpShowName);
            final boolean _tmpChangeHgNumber;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfChangeHgNumber);
            _tmpChangeHgNumber = _tmp_1 != 0;
            _item_1.setChangeHgNumber(_tmpChangeHgNumber);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item_1.setStatus(_tmpStatus);
            final long _tmpInsertTime;
            _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
            _item_1.setInsertTime(_tmpInsertTime);
            final long _tmpEnterpriseId;
            _tmpEnterpriseId = _cursor.getLong(_cursorIndexOfEnterpriseId);
            _item_1.setEnterpriseId(_tmpEnterpriseId);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item_1.setLocation(_tmpLocation);
            final int _tmpBusinessType;
            _tmpBusinessType = _cursor.getInt(_cursorIndexOfBusinessType);
            _item_1.setBusinessType(_tmpBusinessType);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must stay alive for the next emission.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public void saveOrInsertAll(List<? extends User> user) {
    // If the insert throws partway through, endTransaction runs without the success mark and every
    // row of this batch rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each User in the list runs the same compiled INSERT OR REPLACE once; an empty list just
      // commits an empty transaction.
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserRemark(List<User> user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of affected rows, but the count is discarded here.
      __updateAdapterOfUser.handleMultiple(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(User... users) {
    // The count of removed rows is dropped, so a caller cannot tell whether any of the Ids
    // existed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUser.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(User... users) {
    // Rows are written in array order, so two Users with the same Id in one call leave the later
    // one's values in the table.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(User users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUser.insertAndReturnId(users);
      __db.setTransactionSuccessful();
      // The return sits inside try, so endTransaction in finally commits the marked transaction
      // before the value reaches the caller.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(User... users) {
    // All Users are updated under one transaction, so a constraint failure on any of them aborts
    // and rolls back every update in the call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUser.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<User> users) {
    // Same batch delete as the varargs overload, iterating the ArrayList in order inside one
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUser.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<User> users) {
    // Same insert-or-replace batch as the varargs overload, taking an ArrayList.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<User> users) {
    // Same insert-or-replace batch again for any List; an empty list writes nothing but still
    // opens and commits a transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

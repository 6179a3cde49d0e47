/*
 * Maps User objects to and from rows of the User table through a RoomDatabase. The constructor
 * builds three statement adapters (insert-or-replace, delete by Id, and update by Id) that the
 * write methods reuse. The two query methods read rows back through a Cursor and turn the integer
 * flag columns into booleans. Every write method wraps its adapter call in a transaction that is
 * marked successful only after the adapter returns, so a failure partway through a batch leaves
 * none of that call's rows written. Each query opens a cursor and a pooled statement and releases
 * both in a finally block.
 */
package com.pelnono.user.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.user.db.table.User;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
    // Shared by the three adapters and both queries; every transaction and cursor in this class is
    // opened on it.
    private final RoomDatabase db;

    // Writes whole rows with INSERT OR REPLACE, so inserting a User whose Id already has a row
    // replaces that row instead of failing; every insert method and saveOrInsert use it.
    private final EntityInsertionAdapter insertionAdapterOfUser;

    // Matches rows on Id alone, so every other field of the passed User is ignored when deleting.
    private final EntityDeletionOrUpdateAdapter deletionAdapterOfUser;

    // Rewrites all thirteen columns of the row whose Id matches; a User whose Id has no row
    // changes nothing.
    private final EntityDeletionOrUpdateAdapter updateAdapterOfUser;

    public UserDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfUser = new EntityInsertionAdapter<User>(db) {
            @Override
            public String createQuery() {
                // The thirteen placeholders are filled by bind below in exactly this column order,
                // so adding or moving a column means changing both this list and the bind indices.
                return "INSERT OR REPLACE INTO `User`(`Id`,`HgNumber`,`NickName`,`Avatar`,`EnableBlur`,`UserCertified`,`strangeMessage`,`position`,`showName`,`ChangeHgNumber`,`Status`,`insertTime`,`EnterpriseId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // Nullable string fields bind SQL NULL when their getter returns null, so a
                // missing value is stored as NULL rather than handed to bindString.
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
                if (value.getAvatar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatar());
                }
                final int _tmp;
                // Booleans are stored as 1 or 0; the queries below turn any nonzero value back
                // into true.
                _tmp = value.getEnableBlur() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                stmt.bindLong(6, value.getUserCertified());
                stmt.bindLong(7, value.getStrangeMessage());
                if (value.getPosition() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPosition());
                }
                if (value.getShowName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getShowName());
                }
                final int _tmp_1;
                _tmp_1 = value.getChangeHgNumber() ? 1 : 0;
                stmt.bindLong(10, _tmp_1);
                stmt.bindLong(11, value.getStatus());
                stmt.bindLong(12, value.getInsertTime());
                stmt.bindLong(13, value.getEnterpriseId());
            }
        };
        this.deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `User` WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(db) {
            @Override
            public String createQuery() {
                // Id appears both in SET and in WHERE, and bind fills both from the same getId
                // value, so this statement never changes a row's key.
                return "UPDATE OR REPLACE `User` SET `Id` = ?,`HgNumber` = ?,`NickName` = ?,`Avatar` = ?,`EnableBlur` = ?,`UserCertified` = ?,`strangeMessage` = ?,`position` = ?,`showName` = ?,`ChangeHgNumber` = ?,`Status` = ?,`insertTime` = ?,`EnterpriseId` = ? WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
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
                if (value.getAvatar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatar());
                }
                final int _tmp;
                _tmp = value.getEnableBlur() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                stmt.bindLong(6, value.getUserCertified());
                stmt.bindLong(7, value.getStrangeMessage());
                if (value.getPosition() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPosition());
                }
                if (value.getShowName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getShowName());
                }
                final int _tmp_1;
                _tmp_1 = value.getChangeHgNumber() ? 1 : 0;
                stmt.bindLong(10, _tmp_1);
                stmt.bindLong(11, value.getStatus());
                stmt.bindLong(12, value.getInsertTime());
                stmt.bindLong(13, value.getEnterpriseId());
                // Parameter 14 is the WHERE Id, which selects the row carrying this User's own Id.
                stmt.bindLong(14, value.getId());
            }
        };
    }

    // Returns one new User per row, in whatever order SQLite yields them since the query has no
    // ORDER BY; an empty table gives an empty list, not null.
    @Override
    public List<User> queryAllUser() {
        final String _sql = "SELECT * FROM User";
        // Takes a pooled query object with zero arguments; it must be released after use, which
        // the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            // Column positions are looked up once by name before the loop, and
            // getColumnIndexOrThrow throws IllegalArgumentException if the result has no column of
            // that name.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
            final int _cursorIndexOfHgNumber = _cursor.getColumnIndexOrThrow("HgNumber");
            final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("NickName");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("Avatar");
            final int _cursorIndexOfEnableBlur = _cursor.getColumnIndexOrThrow("EnableBlur");
            final int _cursorIndexOfUserCertified = _cursor.getColumnIndexOrThrow("UserCertified");
            final int _cursorIndexOfStrangeMessage = _cursor.getColumnIndexOrThrow("strangeMessage");
            final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
            final int _cursorIndexOfShowName = _cursor.getColumnIndexOrThrow("showName");
            final int _cursorIndexOfChangeHgNumber = _cursor.getColumnIndexOrThrow("ChangeHgNumber");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
            final int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
            final int _cursorIndexOfEnterpriseId = _cursor.getColumnIndexOrThrow("EnterpriseId");
            // Sized to the row count so the list does not need to grow while it is filled.
            final List<User> _result = new ArrayList<User>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final User _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpHgNumber;
                _tmpHgNumber = _cursor.getString(_cursorIndexOfHgNumber);
                final String _tmpNickName;
                _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                final boolean _tmpEnableBlur;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnableBlur);
                // A stored 1 gives true and a stored 0 gives false; the same rule applies to
                // ChangeHgNumber below.
                _tmpEnableBlur = _tmp != 0;
                final int _tmpUserCertified;
                _tmpUserCertified = _cursor.getInt(_cursorIndexOfUserCertified);
                final int _tmpStrangeMessage;
                _tmpStrangeMessage = _cursor.getInt(_cursorIndexOfStrangeMessage);
                final String _tmpPosition;
                _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
                final String _tmpShowName;
                _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                final boolean _tmpChangeHgNumber;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfChangeHgNumber);
                _tmpChangeHgNumber = _tmp_1 != 0;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpInsertTime;
                _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                final long _tmpEnterpriseId;
                _tmpEnterpriseId = _cursor.getLong(_cursorIndexOfEnterpriseId);
                // Each value read above is copied into a fresh User through its setter, one call
                // per column.
                _item = new User();
                _item.setId(_tmpId);
                _item.setHgNumber(_tmpHgNumber);
                _item.setNickName(_tmpNickName);
                _item.setAvatar(_tmpAvatar);
                _item.setEnableBlur(_tmpEnableBlur);
                _item.setUserCertified(_tmpUserCertified);
                _item.setStrangeMessage(_tmpStrangeMessage);
                _item.setPosition(_tmpPosition);
                _item.setShowName(_tmpShowName);
                _item.setChangeHgNumber(_tmpChangeHgNumber);
                _item.setStatus(_tmpStatus);
                _item.setInsertTime(_tmpInsertTime);
                _item.setEnterpriseId(_tmpEnterpriseId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when reading a row throws, so the cursor is closed and the pooled
            // statement is released on every path.
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up one user by Id. The IN list holds a single bound value, so for userId 42 only rows
    // with Id 42 match, and only the first row read becomes a User.
    @Override
    public User queryUser(long userId) {
        final String _sql = "SELECT * FROM User WHERE Id in (?)";
        // One placeholder, bound at index 1 on the next lines.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
            final int _cursorIndexOfHgNumber = _cursor.getColumnIndexOrThrow("HgNumber");
            final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("NickName");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("Avatar");
            final int _cursorIndexOfEnableBlur = _cursor.getColumnIndexOrThrow("EnableBlur");
            final int _cursorIndexOfUserCertified = _cursor.getColumnIndexOrThrow("UserCertified");
            final int _cursorIndexOfStrangeMessage = _cursor.getColumnIndexOrThrow("strangeMessage");
            final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
            final int _cursorIndexOfShowName = _cursor.getColumnIndexOrThrow("showName");
            final int _cursorIndexOfChangeHgNumber = _cursor.getColumnIndexOrThrow("ChangeHgNumber");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
            final int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
            final int _cursorIndexOfEnterpriseId = _cursor.getColumnIndexOrThrow("EnterpriseId");
            final User _result;
            // moveToFirst is false when no row matched, which selects the null return in the else
            // branch.
            if(_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpHgNumber;
                _tmpHgNumber = _cursor.getString(_cursorIndexOfHgNumber);
                final String _tmpNickName;
                _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                final boolean _tmpEnableBlur;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnableBlur);
                _tmpEnableBlur = _tmp != 0;
                final int _tmpUserCertified;
                _tmpUserCertified = _cursor.getInt(_cursorIndexOfUserCertified);
                final int _tmpStrangeMessage;
                _tmpStrangeMessage = _cursor.getInt(_cursorIndexOfStrangeMessage);
                final String _tmpPosition;
                _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
                final String _tmpShowName;
                _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                final boolean _tmpChangeHgNumber;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfChangeHgNumber);
                _tmpChangeHgNumber = _tmp_1 != 0;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpInsertTime;
                _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                final long _tmpEnterpriseId;
                _tmpEnterpriseId = _cursor.getLong(_cursorIndexOfEnterpriseId);
                _result = new User();
                _result.setId(_tmpId);
                _result.setHgNumber(_tmpHgNumber);
                _result.setNickName(_tmpNickName);
                _result.setAvatar(_tmpAvatar);
                _result.setEnableBlur(_tmpEnableBlur);
                _result.setUserCertified(_tmpUserCertified);
                _result.setStrangeMessage(_tmpStrangeMessage);
                _result.setPosition(_tmpPosition);
                _result.setShowName(_tmpShowName);
                _result.setChangeHgNumber(_tmpChangeHgNumber);
                _result.setStatus(_tmpStatus);
                _result.setInsertTime(_tmpInsertTime);
                _result.setEnterpriseId(_tmpEnterpriseId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Inserts or replaces every user in the list inside one transaction, so either all of them are
    // written or none are.
    @Override
    public void saveOrInsertAll(final List<? extends User> u) {
        db.beginTransaction();
        try {
            insertionAdapterOfUser.insert(u);
            // Reached only if insert did not throw; endTransaction then commits, and otherwise it
            // rolls back every row of this call.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Deletes each given user by Id inside one transaction; a User with no matching row is skipped
    // without error.
    @Override
    public void delete(final User... u) {
        db.beginTransaction();
        try {
            deletionAdapterOfUser.handleMultiple(u);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Same insert-or-replace rule as saveOrInsertAll, taking the users as varargs.
    @Override
    public void insert(final User... u) {
        db.beginTransaction();
        try {
            insertionAdapterOfUser.insert(u);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Inserts or replaces one user and returns the row id that insertAndReturnId reports for it.
    @Override
    public long saveOrInsert(final User u) {
        db.beginTransaction();
        try {
            // The id is held in a local so it can be returned after the transaction is marked
            // successful; endTransaction in finally still runs before the caller gets it.
            long _result = insertionAdapterOfUser.insertAndReturnId(u);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    // Updates each user's row, matched on its Id, in one transaction, using the same
    // commit-or-roll-back pattern as the other write methods.
    public void update(final User... u) {
        db.beginTransaction();
        try {
            updateAdapterOfUser.handleMultiple(u);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // List form of the varargs delete, with the same match on Id and the same single transaction.
    @Override
    public void delete(final ArrayList<User> u) {
        db.beginTransaction();
        try {
            deletionAdapterOfUser.handleMultiple(u);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ArrayList form of insert; all rows are inserted or replaced in one transaction.
    @Override
    public void insert(final ArrayList<User> u) {
        db.beginTransaction();
        try {
            insertionAdapterOfUser.insert(u);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // List form of insert with the same insert-or-replace rule and single transaction as the other
    // insert methods.
    @Override
    public void insert(final List<User> u) {
        db.beginTransaction();
        try {
            insertionAdapterOfUser.insert(u);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}

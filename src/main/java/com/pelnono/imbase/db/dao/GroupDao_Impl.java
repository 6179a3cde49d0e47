/*
 * Keeps group records in the local `groups` SQLite table through Room, turning each GroupTable
 * into one row and back. Three statement adapters built once in the constructor do the writing:
 * one inserts or replaces full rows, one deletes by `id`, and one rewrites a row matched by `id`.
 * Each write method wraps its adapter call in a database transaction, and each read method runs a
 * pooled query, copies the cursor columns into GroupTable objects and always closes the cursor and
 * releases the statement. Two list converters, shared by every write and read, store the
 * permission list and both user lists as single string columns.
 */
package com.pelnono.imbase.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.imbase.db.converter.GroupUserListConverter;
import com.pelnono.imbase.db.converter.ModifyPermissionParamListConverter;
import com.pelnono.imbase.db.table.GroupTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class GroupDao_Impl implements GroupDao {
    /**
     * Database all adapters and queries run against; the transactions opened by the write methods
     * belong to it.
     */
    private final RoomDatabase __db;

    /**
     * Adapter for the INSERT OR REPLACE statement, used by every insert-style method, so inserting
     * a group whose row already exists replaces that row instead of failing.
     */
    private final EntityInsertionAdapter __insertionAdapterOfGroupTable;

    /**
     * Adapter for the delete-by-id statement; it reads only the `id` of each passed group, so the
     * other fields need not match the stored row.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGroupTable;

    /**
     * Adapter for the update-by-id statement, which writes every column of the matched row.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfGroupTable;

    /**
     * Converts the group permission list to the string stored in `groupPermissions` on write and
     * parses it back on read; both directions must stay in step or stored rows stop
     * round-tripping.
     */
    private final ModifyPermissionParamListConverter __modifyPermissionParamListConverter = new ModifyPermissionParamListConverter();

    /**
     * One converter instance serves both `imGroupUsers` and `userList`, so both columns share the
     * same string format.
     */
    private final GroupUserListConverter __groupUserListConverter = new GroupUserListConverter();

    /**
     * Builds the three statement adapters against the given database; they hold no rows themselves
     * and can be reused by every later call.
     */
    public GroupDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The column list and the bind indexes below must stay in the same order: placeholder n is
        // filled by the bind call with index n, so adding or moving a column means changing both.
        this.__insertionAdapterOfGroupTable = new EntityInsertionAdapter<GroupTable>(__db) {
            @Override
            public String createQuery() {
                // Thirty columns and thirty placeholders; OR REPLACE means a conflict on a unique
                // key deletes the old row and inserts this one in its place.
                return "INSERT OR REPLACE INTO `groups`(`id`,`name`,`tag`,`number`,`isRoaming`,`enabled`,`createDate`,`creator`,`description`,`avatar`,`type`,`enabledType`,`canBeSearch`,`searchPattern`,`category`,`isKeepSilence`,`isApply`,`historyMessage`,`allowedInvite`,`parentId`,`total`,`TopLimit`,`role`,`noteName`,`groupPermissions`,`imGroupUsers`,`userList`,`noticeId`,`insertTime`,`noticeEffectivTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GroupTable value) {
                // The `id` is bound as given, so callers supply the key and the same group saved
                // twice lands on the same row.
                stmt.bindLong(1, value.getId());
                // Nullable string fields are bound as SQL NULL rather than an empty string, so a
                // missing name reads back as null.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getTag() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTag());
                }
                if (value.getNumber() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNumber());
                }
                final int _tmp;
                // Booleans are stored as 1 or 0; the read methods turn any nonzero value back into
                // true.
                _tmp = value.isRoaming() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getEnabled() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                // Dates and the creator are bound as longs with no conversion, so whatever unit
                // the object holds is what is stored and what queryCountIndex compares against.
                stmt.bindLong(7, value.getCreateDate());
                stmt.bindLong(8, value.getCreator());
                if (value.getDescription() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDescription());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAvatar());
                }
                stmt.bindLong(11, value.getType());
                stmt.bindLong(12, value.getEnabledType());
                final int _tmp_2;
                _tmp_2 = value.getCanBeSearch() ? 1 : 0;
                stmt.bindLong(13, _tmp_2);
                stmt.bindLong(14, value.getSearchPattern());
                stmt.bindLong(15, value.getCategory());
                final int _tmp_3;
                _tmp_3 = value.isKeepSilence() ? 1 : 0;
                stmt.bindLong(16, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.isApply() ? 1 : 0;
                stmt.bindLong(17, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.getHistoryMessage() ? 1 : 0;
                stmt.bindLong(18, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.getAllowedInvite() ? 1 : 0;
                stmt.bindLong(19, _tmp_6);
                stmt.bindLong(20, value.getParentId());
                stmt.bindLong(21, value.getTotal());
                // The object's limit goes into the column named `TopLimit`, which the read methods
                // map back through setLimit.
                stmt.bindLong(22, value.getLimit());
                stmt.bindLong(23, value.getRole());
                if (value.getNoteName() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getNoteName());
                }
                final String _tmp_7;
                // The converter may yield null, which is then stored as SQL NULL instead of
                // failing the bind.
                _tmp_7 = __modifyPermissionParamListConverter.converter(value.getGroupPermissions());
                if (_tmp_7 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp_7);
                }
                final String _tmp_8;
                // Both user lists pass through the same converter, so their stored text has one
                // shared format.
                _tmp_8 = __groupUserListConverter.converter(value.getImGroupUsers());
                if (_tmp_8 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _tmp_8);
                }
                final String _tmp_9;
                _tmp_9 = __groupUserListConverter.converter(value.getUserList());
                if (_tmp_9 == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, _tmp_9);
                }
                if (value.getNoticeId() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getNoticeId());
                }
                // Insert time and notice effective time are stored as raw longs, as are the other
                // timestamps above.
                stmt.bindLong(29, value.getInsertTime());
                stmt.bindLong(30, value.getNoticeEffectivTime());
            }
        };
        // Deletes match on `id` alone; a group whose id has no row deletes nothing and raises no
        // error.
        this.__deletionAdapterOfGroupTable = new EntityDeletionOrUpdateAdapter<GroupTable>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `groups` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GroupTable value) {
                // Only the key is bound, so the single placeholder in the DELETE statement is
                // filled by the group's id.
                stmt.bindLong(1, value.getId());
            }
        };
        // The update adapter binds the same thirty columns as the insert adapter plus the key for
        // the WHERE clause.
        this.__updateAdapterOfGroupTable = new EntityDeletionOrUpdateAdapter<GroupTable>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE lets the update go through when the new values clash with a unique
                // key on another row, in which case SQLite removes that other row; a group whose
                // id has no row changes nothing.
                return "UPDATE OR REPLACE `groups` SET `id` = ?,`name` = ?,`tag` = ?,`number` = ?,`isRoaming` = ?,`enabled` = ?,`createDate` = ?,`creator` = ?,`description` = ?,`avatar` = ?,`type` = ?,`enabledType` = ?,`canBeSearch` = ?,`searchPattern` = ?,`category` = ?,`isKeepSilence` = ?,`isApply` = ?,`historyMessage` = ?,`allowedInvite` = ?,`parentId` = ?,`total` = ?,`TopLimit` = ?,`role` = ?,`noteName` = ?,`groupPermissions` = ?,`imGroupUsers` = ?,`userList` = ?,`noticeId` = ?,`insertTime` = ?,`noticeEffectivTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GroupTable value) {
                // The id is bound to the SET list here and again at index 31 for the WHERE clause;
                // since both come from the same getter, the row keeps its id.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getTag() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTag());
                }
                if (value.getNumber() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNumber());
                }
                final int _tmp;
                _tmp = value.isRoaming() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getEnabled() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                stmt.bindLong(7, value.getCreateDate());
                stmt.bindLong(8, value.getCreator());
                if (value.getDescription() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDescription());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAvatar());
                }
                stmt.bindLong(11, value.getType());
                stmt.bindLong(12, value.getEnabledType());
                final int _tmp_2;
                _tmp_2 = value.getCanBeSearch() ? 1 : 0;
                stmt.bindLong(13, _tmp_2);
                stmt.bindLong(14, value.getSearchPattern());
                stmt.bindLong(15, value.getCategory());
                final int _tmp_3;
                _tmp_3 = value.isKeepSilence() ? 1 : 0;
                stmt.bindLong(16, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.isApply() ? 1 : 0;
                stmt.bindLong(17, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.getHistoryMessage() ? 1 : 0;
                stmt.bindLong(18, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.getAllowedInvite() ? 1 : 0;
                stmt.bindLong(19, _tmp_6);
                stmt.bindLong(20, value.getParentId());
                stmt.bindLong(21, value.getTotal());
                stmt.bindLong(22, value.getLimit());
                stmt.bindLong(23, value.getRole());
                if (value.getNoteName() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getNoteName());
                }
                final String _tmp_7;
                _tmp_7 = __modifyPermissionParamListConverter.converter(value.getGroupPermissions());
                if (_tmp_7 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp_7);
                }
                final String _tmp_8;
                _tmp_8 = __groupUserListConverter.converter(value.getImGroupUsers());
                if (_tmp_8 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _tmp_8);
                }
                final String _tmp_9;
                _tmp_9 = __groupUserListConverter.converter(value.getUserList());
                if (_tmp_9 == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, _tmp_9);
                }
                if (value.getNoticeId() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getNoticeId());
                }
                stmt.bindLong(29, value.getInsertTime());
                stmt.bindLong(30, value.getNoticeEffectivTime());
                // Placeholder 31 is the WHERE `id` = ?, so it must be the last bind; dropping it
                // would leave the key unbound and no row would match.
                stmt.bindLong(31, value.getId());
            }
        };
    }

    /**
     * Inserts or replaces every group in the list inside one transaction, so a failure on any row
     * rolls back the whole batch.
     */
    @Override
    public void saveOrInsertAll(final List<? extends GroupTable> project) {
        // The transaction is ended in finally; if the insert throws before
        // setTransactionSuccessful runs, ending it rolls back all rows written so far.
        __db.beginTransaction();
        try {
            __insertionAdapterOfGroupTable.insert(project);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes each passed group by id in one transaction; an empty array runs no statements and
     * commits nothing.
     */
    @Override
    public void delete(GroupTable... group) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfGroupTable.handleMultiple(group);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces the passed groups in one transaction, all or none.
     */
    @Override
    public void insert(GroupTable... group) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfGroupTable.insert(group);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces one group and returns the row id SQLite reports for it, committing only
     * after that id is obtained.
     */
    @Override
    public long saveOrInsert(GroupTable group) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfGroupTable.insertAndReturnId(group);
            __db.setTransactionSuccessful();
            // Returning inside try is fine because finally still ends the transaction, after
            // setTransactionSuccessful has marked it for commit.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites each passed group's row by id in one transaction; groups with no matching row are
     * skipped without error.
     */
    @Override
    public void update(GroupTable... groups) {
        __db.beginTransaction();
        try {
            __updateAdapterOfGroupTable.handleMultiple(groups);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same deletion as the array form, taking a list; the whole list is removed in one transaction
     * or not at all.
     */
    @Override
    public void delete(ArrayList<GroupTable> group) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfGroupTable.handleMultiple(group);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * List form of the array insert, with the same replace-on-conflict rule and all-or-nothing
     * transaction.
     */
    @Override
    public void insert(ArrayList<GroupTable> group) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfGroupTable.insert(group);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same insert for any List; it goes through the same adapter and transaction as the other
     * insert overloads.
     */
    @Override
    public void insert(List<GroupTable> grouplist) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfGroupTable.insert(grouplist);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reads every group row whose `enabledType` is 0 and returns them as new GroupTable objects;
     * an empty table or no match gives an empty list, never null.
     */
    @Override
    public List<GroupTable> getQueryAll() {
        // Only `enabledType` 0 is selected; rows with any other value are left out of the result.
        final String _sql = "SELECT * FROM groups WHERE enabledType in (0)";
        // Takes a pooled statement with no arguments; it must be released once the cursor is done,
        // which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs on the caller's thread and outside any transaction opened here.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if
            // a column is missing, so the table and this list of names must match.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
            final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
            final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
            final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("enabled");
            final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
            final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfEnabledType = _cursor.getColumnIndexOrThrow("enabledType");
            final int _cursorIndexOfCanBeSearch = _cursor.getColumnIndexOrThrow("canBeSearch");
            final int _cursorIndexOfSearchPattern = _cursor.getColumnIndexOrThrow("searchPattern");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
            final int _cursorIndexOfIsKeepSilence = _cursor.getColumnIndexOrThrow("isKeepSilence");
            final int _cursorIndexOfIsApply = _cursor.getColumnIndexOrThrow("isApply");
            final int _cursorIndexOfHistoryMessage = _cursor.getColumnIndexOrThrow("historyMessage");
            final int _cursorIndexOfAllowedInvite = _cursor.getColumnIndexOrThrow("allowedInvite");
            final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
            final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
            // The object's limit field is read from the column named `TopLimit`.
            final int _cursorIndexOfLimit = _cursor.getColumnIndexOrThrow("TopLimit");
            final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
            final int _cursorIndexOfNoteName = _cursor.getColumnIndexOrThrow("noteName");
            final int _cursorIndexOfGroupPermissions = _cursor.getColumnIndexOrThrow("groupPermissions");
            final int _cursorIndexOfImGroupUsers = _cursor.getColumnIndexOrThrow("imGroupUsers");
            final int _cursorIndexOfUserList = _cursor.getColumnIndexOrThrow("userList");
            final int _cursorIndexOfNoticeId = _cursor.getColumnIndexOrThrow("noticeId");
            final int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
            final int _cursorIndexOfNoticeEffectivTime = _cursor.getColumnIndexOrThrow("noticeEffectivTime");
            // The list is sized from the cursor's row count so it does not grow while filling.
            final List<GroupTable> _result = new ArrayList<GroupTable>(_cursor.getCount());
            // Each row builds a fresh GroupTable through its setters, so no object is shared
            // between rows.
            while(_cursor.moveToNext()) {
                final GroupTable _item;
                _item = new GroupTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item.setTag(_tmpTag);
                final String _tmpNumber;
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                _item.setNumber(_tmpNumber);
                final boolean _tmpIsRoaming;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRoaming);
                // Any nonzero stored value reads as true; 1 becomes true and 0 becomes false,
                // matching how the write adapters store booleans.
                _tmpIsRoaming = _tmp != 0;
                _item.setRoaming(_tmpIsRoaming);
                final boolean _tmpEnabled;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
                _tmpEnabled = _tmp_1 != 0;
                _item.setEnabled(_tmpEnabled);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                _item.setCreateDate(_tmpCreateDate);
                final long _tmpCreator;
                _tmpCreator = _cursor.getLong(_cursorIndexOfCreator);
                _item.setCreator(_tmpCreator);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpEnabledType;
                _tmpEnabledType = _cursor.getInt(_cursorIndexOfEnabledType);
                _item.setEnabledType(_tmpEnabledType);
                final boolean _tmpCanBeSearch;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfCanBeSearch);
                _tmpCanBeSearch = _tmp_2 != 0;
                _item.setCanBeSearch(_tmpCanBeSearch);
                final int _tmpSearchPattern;
                _tmpSearchPattern = _cursor.getInt(_cursorIndexOfSearchPattern);
                _item.setSearchPattern(_tmpSearchPattern);
                final int _tmpCategory;
                _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                _item.setCategory(_tmpCategory);
                final boolean _tmpIsKeepSilence;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsKeepSilence);
                _tmpIsKeepSilence = _tmp_3 != 0;
                _item.setKeepSilence(_tmpIsKeepSilence);
                final boolean _tmpIsApply;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsApply);
                _tmpIsApply = _tmp_4 != 0;
                _item.setApply(_tmpIsApply);
                final boolean _tmpHistoryMessage;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfHistoryMessage);
                _tmpHistoryMessage = _tmp_5 != 0;
                _item.setHistoryMessage(_tmpHistoryMessage);
                final boolean _tmpAllowedInvite;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfAllowedInvite);
                _tmpAllowedInvite = _tmp_6 != 0;
                _item.setAllowedInvite(_tmpAllowedInvite);
                final int _tmpParentId;
                _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                _item.setParentId(_tmpParentId);
                final int _tmpTotal;
                _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                _item.setTotal(_tmpTotal);
                final int _tmpLimit;
                _tmpLimit = _cursor.getInt(_cursorIndexOfLimit);
                _item.setLimit(_tmpLimit);
                final int _tmpRole;
                _tmpRole = _cursor.getInt(_cursorIndexOfRole);
                _item.setRole(_tmpRole);
                final String _tmpNoteName;
                _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
                _item.setNoteName(_tmpNoteName);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfGroupPermissions);
                // The stored permission string goes back through the same converter that wrote it;
                // what revert does with a null column is up to the converter.
                _item.setGroupPermissions(__modifyPermissionParamListConverter.revert(_tmp_7));
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfImGroupUsers);
                // `imGroupUsers` and `userList` are both parsed by the shared user-list converter.
                _item.setImGroupUsers(__groupUserListConverter.revert(_tmp_8));
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfUserList);
                _item.setUserList(__groupUserListConverter.revert(_tmp_9));
                final String _tmpNoticeId;
                _tmpNoticeId = _cursor.getString(_cursorIndexOfNoticeId);
                _item.setNoticeId(_tmpNoticeId);
                final long _tmpInsertTime;
                _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                _item.setInsertTime(_tmpInsertTime);
                final long _tmpNoticeEffectivTime;
                _tmpNoticeEffectivTime = _cursor.getLong(_cursorIndexOfNoticeEffectivTime);
                _item.setNoticeEffectivTime(_tmpNoticeEffectivTime);
                // Rows are added in cursor order; the query has no ORDER BY, so that order is
                // whatever SQLite returns.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released, and both happen even if a
            // column lookup or setter throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts the groups made by one creator whose createDate lies in a half-open range: at or
     * after startTimeStamp and before endTimeStamp.
     */
    @Override
    public int queryCountIndex(long myId, long endTimeStamp, long startTimeStamp) {
        // The range is closed at the start and open at the end; with start 1000 and end 2000, a
        // row dated 1000 is counted and one dated 2000 is not.
        final String _sql = "select count(*) from groups where creator=(?) and  createDate>=(?) and createDate<(?)";
        // Three arguments are bound by position, and the order here differs from the method's
        // parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, myId);
        _argIndex = 2;
        // The second placeholder is the lower bound, so startTimeStamp goes here even though it is
        // the method's third parameter.
        _statement.bindLong(_argIndex, startTimeStamp);
        _argIndex = 3;
        // The end bound fills the third placeholder; if start is not below end, no row fits and
        // the count is 0.
        _statement.bindLong(_argIndex, endTimeStamp);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // count(*) yields one row even when nothing matches, so the result is normally read
            // from column 0; the 0 fallback covers a cursor with no rows at all.
            if(_cursor.moveToFirst()) {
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

    /**
     * Looks up one group by id and returns it as a new GroupTable, or null when no row has that
     * id.
     */
    @Override
    public GroupTable getGroupById(long gid) {
        // Matching on `id` is the same key the delete and update adapters use.
        final String _sql = "SELECT * FROM groups WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound as a parameter rather than pasted into the SQL text.
        _statement.bindLong(_argIndex, gid);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are resolved even when the cursor turns out empty, so a missing
            // column throws before the row check.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
            final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
            final int _cursorIndexOfIsRoaming = _cursor.getColumnIndexOrThrow("isRoaming");
            final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("enabled");
            final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
            final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfEnabledType = _cursor.getColumnIndexOrThrow("enabledType");
            final int _cursorIndexOfCanBeSearch = _cursor.getColumnIndexOrThrow("canBeSearch");
            final int _cursorIndexOfSearchPattern = _cursor.getColumnIndexOrThrow("searchPattern");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
            final int _cursorIndexOfIsKeepSilence = _cursor.getColumnIndexOrThrow("isKeepSilence");
            final int _cursorIndexOfIsApply = _cursor.getColumnIndexOrThrow("isApply");
            final int _cursorIndexOfHistoryMessage = _cursor.getColumnIndexOrThrow("historyMessage");
            final int _cursorIndexOfAllowedInvite = _cursor.getColumnIndexOrThrow("allowedInvite");
            final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
            final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
            final int _cursorIndexOfLimit = _cursor.getColumnIndexOrThrow("TopLimit");
            final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
            final int _cursorIndexOfNoteName = _cursor.getColumnIndexOrThrow("noteName");
            final int _cursorIndexOfGroupPermissions = _cursor.getColumnIndexOrThrow("groupPermissions");
            final int _cursorIndexOfImGroupUsers = _cursor.getColumnIndexOrThrow("imGroupUsers");
            final int _cursorIndexOfUserList = _cursor.getColumnIndexOrThrow("userList");
            final int _cursorIndexOfNoticeId = _cursor.getColumnIndexOrThrow("noticeId");
            final int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
            final int _cursorIndexOfNoticeEffectivTime = _cursor.getColumnIndexOrThrow("noticeEffectivTime");
            final GroupTable _result;
            // Only the first row is read; should more than one row carry this id, the rest are
            // ignored.
            if(_cursor.moveToFirst()) {
                _result = new GroupTable();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _result.setTag(_tmpTag);
                final String _tmpNumber;
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                _result.setNumber(_tmpNumber);
                final boolean _tmpIsRoaming;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRoaming);
                _tmpIsRoaming = _tmp != 0;
                _result.setRoaming(_tmpIsRoaming);
                final boolean _tmpEnabled;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
                _tmpEnabled = _tmp_1 != 0;
                _result.setEnabled(_tmpEnabled);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                _result.setCreateDate(_tmpCreateDate);
                final long _tmpCreator;
                _tmpCreator = _cursor.getLong(_cursorIndexOfCreator);
                _result.setCreator(_tmpCreator);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _result.setDescription(_tmpDescription);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _result.setAvatar(_tmpAvatar);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
                final int _tmpEnabledType;
                _tmpEnabledType = _cursor.getInt(_cursorIndexOfEnabledType);
                _result.setEnabledType(_tmpEnabledType);
                final boolean _tmpCanBeSearch;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfCanBeSearch);
                _tmpCanBeSearch = _tmp_2 != 0;
                _result.setCanBeSearch(_tmpCanBeSearch);
                final int _tmpSearchPattern;
                _tmpSearchPattern = _cursor.getInt(_cursorIndexOfSearchPattern);
                _result.setSearchPattern(_tmpSearchPattern);
                final int _tmpCategory;
                _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                _result.setCategory(_tmpCategory);
                final boolean _tmpIsKeepSilence;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsKeepSilence);
                _tmpIsKeepSilence = _tmp_3 != 0;
                _result.setKeepSilence(_tmpIsKeepSilence);
                final boolean _tmpIsApply;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsApply);
                _tmpIsApply = _tmp_4 != 0;
                _result.setApply(_tmpIsApply);
                final boolean _tmpHistoryMessage;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfHistoryMessage);
                _tmpHistoryMessage = _tmp_5 != 0;
                _result.setHistoryMessage(_tmpHistoryMessage);
                final boolean _tmpAllowedInvite;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfAllowedInvite);
                _tmpAllowedInvite = _tmp_6 != 0;
                _result.setAllowedInvite(_tmpAllowedInvite);
                final int _tmpParentId;
                _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                _result.setParentId(_tmpParentId);
                final int _tmpTotal;
                _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                _result.setTotal(_tmpTotal);
                final int _tmpLimit;
                _tmpLimit = _cursor.getInt(_cursorIndexOfLimit);
                _result.setLimit(_tmpLimit);
                final int _tmpRole;
                _tmpRole = _cursor.getInt(_cursorIndexOfRole);
                _result.setRole(_tmpRole);
                final String _tmpNoteName;
                _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
                _result.setNoteName(_tmpNoteName);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfGroupPermissions);
                _result.setGroupPermissions(__modifyPermissionParamListConverter.revert(_tmp_7));
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfImGroupUsers);
                _result.setImGroupUsers(__groupUserListConverter.revert(_tmp_8));
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfUserList);
                _result.setUserList(__groupUserListConverter.revert(_tmp_9));
                final String _tmpNoticeId;
                _tmpNoticeId = _cursor.getString(_cursorIndexOfNoticeId);
                _result.setNoticeId(_tmpNoticeId);
                final long _tmpInsertTime;
                _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                _result.setInsertTime(_tmpInsertTime);
                final long _tmpNoticeEffectivTime;
                _tmpNoticeEffectivTime = _cursor.getLong(_cursorIndexOfNoticeEffectivTime);
                _result.setNoticeEffectivTime(_tmpNoticeEffectivTime);
            } else {
                // No matching row gives null rather than an empty object, so callers must check
                // before use.
                _result = null;
            }
            return _result;
        } finally {
            // Same cleanup as the list query: the cursor is closed and the pooled statement
            // returned on every path, including exceptions.
            _cursor.close();
            _statement.release();
        }
    }
}

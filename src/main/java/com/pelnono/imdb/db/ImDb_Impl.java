/*
 * Defines the on-disk schema of the ImDb database through Room, checks existing files against that
 * schema, and hands out one lazily created DAO per table group. createOpenHelper wraps a
 * RoomOpenHelper delegate whose callbacks create the eleven tables with their indexes, drop them
 * on a destructive migration, and compare each live table with an expected TableInfo. The table
 * names appear in the CREATE statements, the DROP list, the validation maps, the invalidation
 * tracker list and clearAllTables, so a table added or renamed has to change in all five places.
 * The DAO getters share this object's monitor for first creation and then return the cached
 * instance. clearAllTables empties the tables in one transaction, then checkpoints the log and
 * vacuums.
 */
package com.pelnono.imdb.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.imdb.db.dao.ApplicationInfoDao;
import com.pelnono.imdb.db.dao.ApplicationInfoDao_Impl;
import com.pelnono.imdb.db.dao.ChatMsgDao;
import com.pelnono.imdb.db.dao.ChatMsgDao_Impl;
import com.pelnono.imdb.db.dao.FriendGroupDao;
import com.pelnono.imdb.db.dao.FriendGroupDao_Impl;
import com.pelnono.imdb.db.dao.GroupDao;
import com.pelnono.imdb.db.dao.GroupDao_Impl;
import com.pelnono.imdb.db.dao.MapShareDao;
import com.pelnono.imdb.db.dao.MapShareDao_Impl;
import com.pelnono.imdb.db.dao.MsgListDao;
import com.pelnono.imdb.db.dao.MsgListDao_Impl;
import com.pelnono.imdb.db.dao.OtherRelationshipDao;
import com.pelnono.imdb.db.dao.OtherRelationshipDao_Impl;
import com.pelnono.imdb.db.dao.UserDao;
import com.pelnono.imdb.db.dao.UserDao_Impl;
import com.pelnono.imdb.db.dao.UserRelationshipDao;
import com.pelnono.imdb.db.dao.UserRelationshipDao_Impl;
import com.pelnono.imdb.db.dao.UserSessionConfigDao;
import com.pelnono.imdb.db.dao.UserSessionConfigDao_Impl;
import com.pelnono.imdb.db.dao.UserSessionConfigRelationDao;
import com.pelnono.imdb.db.dao.UserSessionConfigRelationDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Silences unchecked and deprecation warnings for the whole class, so later edits here will not
 * surface those warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImDb_Impl extends ImDb {
  // Cached DAO, null until groupDao() first runs. It is volatile so the unlocked null check in the
  // getter sees a fully built object published by another thread.
  private volatile GroupDao _groupDao;

  // Set once by chatMsgDao() under the class monitor, with the same volatile publication rule as
  // _groupDao.
  private volatile ChatMsgDao _chatMsgDao;

  private volatile MsgListDao _msgListDao;

  private volatile MapShareDao _mapShareDao;

  private volatile UserDao _userDao;

  // Backs userRelation(); the getter name differs from the field name, but the caching works the
  // same way.
  private volatile UserRelationshipDao _userRelationshipDao;

  // Backs otherRelation(), cached in the same way.
  private volatile OtherRelationshipDao _otherRelationshipDao;

  private volatile FriendGroupDao _friendGroupDao;

  private volatile UserSessionConfigDao _userSessionConfigDao;

  private volatile UserSessionConfigRelationDao _userSessionConfigRelationDao;

  // Backs applicationInfo(); like the other DAO fields, it is never reset once assigned.
  private volatile ApplicationInfoDao _applicationInfoDao;

  // Builds the helper that opens the SQLite file, combining the schema callback below with the
  // name and factory carried by configuration.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 9 given to Delegate is the schema version; a file stored at another version goes through
    // the migrations held in configuration. The two strings after the delegate are the identity
    // hash and the legacy hash that RoomOpenHelper checks against room_master_table; the first
    // must equal the literal written at the end of createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      // Creates every table and index on a blank database. IF NOT EXISTS makes each statement a
      // no-op when the object already exists, so a repeat run does not fail, but it also never
      // alters a table whose columns differ from this text.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the only primary key, so reusing an id conflicts on insert. name, tag and noteName
        // carry the DEFAULT text shown, and that text must match the default string given for the
        // same column in onValidateSchema character for character, or validation of groups fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL DEFAULT '\"\"', `tag` TEXT DEFAULT '\"\"', `number` TEXT, `isRoaming` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `creator` INTEGER NOT NULL, `description` TEXT, `avatar` TEXT, `enabledType` INTEGER NOT NULL, `canBeSearch` INTEGER NOT NULL, `searchPattern` INTEGER NOT NULL, `category` INTEGER NOT NULL, `isKeepSilence` INTEGER NOT NULL, `isApply` INTEGER NOT NULL, `historyMessage` INTEGER NOT NULL, `allowedInvite` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `total` INTEGER NOT NULL, `TopLimit` INTEGER NOT NULL, `role` INTEGER NOT NULL, `noteName` TEXT DEFAULT '\"\"', `groupPermissions` TEXT NOT NULL, `imGroupUsers` TEXT NOT NULL, `userList` TEXT NOT NULL, `noticeId` TEXT, `insertTime` INTEGER NOT NULL, `noticeEffectivTime` INTEGER NOT NULL, `speakTime` INTEGER NOT NULL, `enterpriseId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The index leads with id, which is already the key, and adds type as a second column for
        // lookups that filter on both.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_groups_id_type` ON `groups` (`id`, `type`)");
        // The key column here is spelled Id with a capital letter, as are several other columns.
        // The validation map further down uses the same exact spelling as its keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`Id` INTEGER NOT NULL, `HgNumber` TEXT, `NickName` TEXT NOT NULL, `EnterpriseName` TEXT, `Avatar` TEXT, `EnableBlur` INTEGER NOT NULL, `UserCertified` INTEGER NOT NULL, `strangeMessage` INTEGER NOT NULL, `position` TEXT, `showName` TEXT NOT NULL, `ChangeHgNumber` INTEGER NOT NULL, `Status` INTEGER NOT NULL, `insertTime` INTEGER NOT NULL, `EnterpriseId` INTEGER NOT NULL, `location` TEXT, `BusinessType` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        // id is AUTOINCREMENT, so SQLite hands out increasing ids and keeps the high-water mark in
        // sqlite_sequence. Ids of deleted rows are not reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chatMsg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatType` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `uniqueKey` TEXT, `msgType` INTEGER NOT NULL, `_from` INTEGER NOT NULL, `_to` INTEGER NOT NULL, `message` TEXT, `isFire` INTEGER NOT NULL, `read` INTEGER NOT NULL, `remark` TEXT, `msgStatus` INTEGER NOT NULL, `systemRemark` TEXT, `type` INTEGER NOT NULL, `pendingType` INTEGER NOT NULL, `pendingCreateTime` INTEGER NOT NULL, `time` INTEGER NOT NULL, `isAtPrivate` INTEGER NOT NULL, `isUnRead` INTEGER NOT NULL)");
        // UNIQUE rejects a second row with the same non-null uniqueKey. Because the column is
        // nullable and SQLite treats NULLs as distinct in a unique index, any number of rows may
        // have uniqueKey NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chatMsg_uniqueKey` ON `chatMsg` (`uniqueKey`)");
        // Composite index in the order chatId, chatType, time. It serves filters on chatId, or on
        // chatId and chatType, with ordering or ranges on time; a filter on chatType alone cannot
        // use it.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_chatMsg_chatId_chatType_time` ON `chatMsg` (`chatId`, `chatType`, `time`)");
        // Index leading with isUnRead, then chatId, for queries that select by the isUnRead value
        // and narrow by chat.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_chatMsg_isUnRead_chatId` ON `chatMsg` (`isUnRead`, `chatId`)");
        // chatId alone is the primary key, so there is at most one row per chatId whatever its
        // chatType. layoutType has DEFAULT 0, mirrored by the "0" default in the validation map.
        // sessionId is the only INTEGER column here that accepts NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msgList` (`chatId` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `content` TEXT, `time` INTEGER NOT NULL, `uniqueKey` TEXT, `msgType` INTEGER NOT NULL, `layoutType` INTEGER NOT NULL DEFAULT 0, `groupType` INTEGER NOT NULL, `chatType` INTEGER NOT NULL, `num` INTEGER NOT NULL, `state` INTEGER NOT NULL, `disturb` INTEGER NOT NULL, `topTime` INTEGER NOT NULL, `top` INTEGER NOT NULL, `type` INTEGER NOT NULL, `fire` INTEGER NOT NULL, `fromName` TEXT, `fromId` INTEGER NOT NULL, `isAggregation` INTEGER NOT NULL, `draftContent` TEXT, `showDraft` INTEGER NOT NULL, `dynamicNo` TEXT, `noticeNum` INTEGER NOT NULL, `isShowAddFriendTip` INTEGER NOT NULL, `atTemp` TEXT, `atList` TEXT, `atNum` TEXT, `remark` TEXT, `sessionId` INTEGER, PRIMARY KEY(`chatId`))");
        // Since chatId is already the key, a pair can only collide here when chatId collides. The
        // index still serves lookups that filter on both columns.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_msgList_chatId_chatType` ON `msgList` (`chatId`, `chatType`)");
        // AUTOINCREMENT id and no secondary index, so lookups by chatId or chatType scan the whole
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mapShare` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `chatType` INTEGER NOT NULL, `isMySharing` INTEGER NOT NULL, `shareArrayList` TEXT, `deputyId` INTEGER NOT NULL, `contentType` INTEGER NOT NULL)");
        // The key is id, not userId or friendId, so one userId can appear in many rows. code and
        // nickName are NOT NULL with no default, so an insert that leaves them out fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserRelationshipTable` (`userId` INTEGER NOT NULL, `friendGroupId` INTEGER NOT NULL, `friendGroupName` TEXT, `addType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `friendId` INTEGER NOT NULL, `roleType` INTEGER NOT NULL, `addWay` INTEGER NOT NULL, `source` TEXT, `notice` INTEGER NOT NULL, `isRoaming` INTEGER NOT NULL, `isTop` INTEGER NOT NULL, `activityNoSeeHe` INTEGER NOT NULL, `activityNoHeSee` INTEGER NOT NULL, `activityNoHeDiscuss` INTEGER NOT NULL, `activityNoShowSubscribe` INTEGER NOT NULL, `requestNote` TEXT, `id` INTEGER NOT NULL, `code` TEXT NOT NULL, `avatar` TEXT, `nickName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Same columns as UserRelationshipTable, with uniqueKey and count added at the front. The
        // key is still id; uniqueKey has no unique index, so duplicate uniqueKey values are
        // accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OtherRelationshipTable` (`uniqueKey` TEXT NOT NULL, `count` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `friendGroupId` INTEGER NOT NULL, `friendGroupName` TEXT, `addType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `friendId` INTEGER NOT NULL, `roleType` INTEGER NOT NULL, `addWay` INTEGER NOT NULL, `source` TEXT, `notice` INTEGER NOT NULL, `isRoaming` INTEGER NOT NULL, `isTop` INTEGER NOT NULL, `activityNoSeeHe` INTEGER NOT NULL, `activityNoHeSee` INTEGER NOT NULL, `activityNoHeDiscuss` INTEGER NOT NULL, `activityNoShowSubscribe` INTEGER NOT NULL, `requestNote` TEXT, `id` INTEGER NOT NULL, `code` TEXT NOT NULL, `avatar` TEXT, `nickName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Four columns keyed by id; name is the only nullable one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FriendGroupTable` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // notInSessionIds and sessionIds are TEXT NOT NULL with no default, so every insert must
        // supply both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionConfig` (`id` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `type` INTEGER NOT NULL, `itemChecked` INTEGER NOT NULL, `top` INTEGER NOT NULL, `disturb` INTEGER NOT NULL, `notInSessionIds` TEXT NOT NULL, `sessionIds` TEXT NOT NULL, `letterSort` TEXT, `letterType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // sessionId and chatId are nullable here, unlike chatId in chatMsg and msgList.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionChatIdRelation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER, `chatId` INTEGER, `type` INTEGER NOT NULL)");
        // Unique over (sessionId, chatId, type). A row with NULL in sessionId or chatId never
        // collides with another row, because SQLite treats NULLs as distinct.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SessionChatIdRelation_sessionId_chatId_type` ON `SessionChatIdRelation` (`sessionId`, `chatId`, `type`)");
        // Second index, on (chatId, type), for lookups that do not know the sessionId, which the
        // unique index cannot serve because it leads with sessionId.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SessionChatIdRelation_chatId_type` ON `SessionChatIdRelation` (`chatId`, `type`)");
        // appId, a TEXT column, is the primary key; the separate id column is nullable TEXT and
        // takes no part in the key. avatar, name, toType, Mini and sort are the NOT NULL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ApplicationInfo` (`appId` TEXT NOT NULL, `appTypeId` INTEGER, `appTypeName` TEXT, `avatar` TEXT NOT NULL, `createAt` TEXT, `id` TEXT, `name` TEXT NOT NULL, `toType` INTEGER NOT NULL, `platforms` TEXT, `Mini` INTEGER NOT NULL, `protocolAddress` TEXT, `status` INTEGER, `sort` INTEGER NOT NULL, `url` TEXT, `version` TEXT, `isMainTabBinding` INTEGER, PRIMARY KEY(`appId`))");
        // Room's bookkeeping table, which RoomOpenHelper reads on open to find out whether the
        // file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at that fixed id. The hash must equal the identity
        // hash passed to RoomOpenHelper above, or the identity check on open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e6ab91801732da4933f7127f53ca097')");
      }

      // Drops the eleven entity tables, which happens on a destructive migration when no migration
      // path applies. Their indexes go with them. room_master_table is left in place, and the
      // create step that follows rewrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `groups`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `chatMsg`");
        _db.execSQL("DROP TABLE IF EXISTS `msgList`");
        _db.execSQL("DROP TABLE IF EXISTS `mapShare`");
        _db.execSQL("DROP TABLE IF EXISTS `UserRelationshipTable`");
        _db.execSQL("DROP TABLE IF EXISTS `OtherRelationshipTable`");
        _db.execSQL("DROP TABLE IF EXISTS `FriendGroupTable`");
        _db.execSQL("DROP TABLE IF EXISTS `SessionConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `SessionChatIdRelation`");
        _db.execSQL("DROP TABLE IF EXISTS `ApplicationInfo`");
        // mCallbacks may be null when no callbacks were registered. Each registered callback is
        // told about the destructive migration after the drops, in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs on a brand-new file after the tables exist; it only forwards to the registered
      // callbacks, so any seeding of rows has to happen in those callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened. The three steps are ordered so that callbacks see an
      // instance that already holds the database and has tracking set up.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle on the database instance before anything else uses it; the
        // tracker setup and the callbacks both reach the database through this instance.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection, using the table list from
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes the triggers Room keeps for FTS tables before migrations run. This schema declares
      // no FTS tables, so the create code here adds no such triggers.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the eleven tables one by one in a fixed order and returns at the first mismatch, so
      // a second broken table is reported only after the first one passes. For each table it
      // builds the expected columns, foreign keys and indexes and compares them with what
      // TableInfo.read finds in the file.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 32 equals the column count of groups. Each Column takes the name, declared
        // type, NOT NULL flag, position in the primary key (0 when not part of it) and default
        // text.
        final HashMap<String, TableInfo.Column> _columnsGroup = new HashMap<String, TableInfo.Column>(32);
        // NOT NULL with primary-key position 1, matching PRIMARY KEY(`id`) in the groups DDL.
        _columnsGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default text here has to match the DEFAULT clause of the groups DDL exactly, since
        // it is compared with the default read from the file. Changing one without the other fails
        // validation.
        _columnsGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, "'\"\"'", TableInfo.CREATED_FROM_ENTITY));
        // false means NULL is allowed; the column still has a default, and that default takes part
        // in the comparison as well.
        _columnsGroup.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, "'\"\"'", TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("isRoaming", new TableInfo.Column("isRoaming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("creator", new TableInfo.Column("creator", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("enabledType", new TableInfo.Column("enabledType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("canBeSearch", new TableInfo.Column("canBeSearch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("searchPattern", new TableInfo.Column("searchPattern", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("isKeepSilence", new TableInfo.Column("isKeepSilence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("isApply", new TableInfo.Column("isApply", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("historyMessage", new TableInfo.Column("historyMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("allowedInvite", new TableInfo.Column("allowedInvite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("TopLimit", new TableInfo.Column("TopLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("noteName", new TableInfo.Column("noteName", "TEXT", false, 0, "'\"\"'", TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("groupPermissions", new TableInfo.Column("groupPermissions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("imGroupUsers", new TableInfo.Column("imGroupUsers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("userList", new TableInfo.Column("userList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("noticeId", new TableInfo.Column("noticeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("noticeEffectivTime", new TableInfo.Column("noticeEffectivTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("speakTime", new TableInfo.Column("speakTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("enterpriseId", new TableInfo.Column("enterpriseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table in this schema declares a foreign key, so each foreign-key set is created
        // empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroup = new HashSet<TableInfo.Index>(1);
        // false marks the index as non-unique. The column list is ordered and must follow the (id,
        // type) order of the CREATE INDEX.
        _indicesGroup.add(new TableInfo.Index("index_groups_id_type", false, Arrays.asList("id", "type")));
        final TableInfo _infoGroup = new TableInfo("groups", _columnsGroup, _foreignKeysGroup, _indicesGroup);
        // Reads the live table's columns, foreign keys and indexes from the open file, so the
        // comparison reflects what the file actually contains.
        final TableInfo _existingGroup = TableInfo.read(_db, "groups");
        // On a mismatch the result names the table and its mapped class and prints both
        // descriptions; RoomOpenHelper turns a false result into an exception, so the open fails.
        if (! _infoGroup.equals(_existingGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "groups(com.pelnono.imdb.db.table.GroupTable).\n"
                  + " Expected:\n" + _infoGroup + "\n"
                  + " Found:\n" + _existingGroup);
        }
        // 16 columns for User, matching its DDL.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(16);
        // The key column, with the capital-I spelling used in the DDL.
        _columnsUser.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("HgNumber", new TableInfo.Column("HgNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("NickName", new TableInfo.Column("NickName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("EnterpriseName", new TableInfo.Column("EnterpriseName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("Avatar", new TableInfo.Column("Avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("EnableBlur", new TableInfo.Column("EnableBlur", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("UserCertified", new TableInfo.Column("UserCertified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("strangeMessage", new TableInfo.Column("strangeMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("showName", new TableInfo.Column("showName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("ChangeHgNumber", new TableInfo.Column("ChangeHgNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("EnterpriseId", new TableInfo.Column("EnterpriseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("BusinessType", new TableInfo.Column("BusinessType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        // User has no secondary index, so its index set is empty and an index added only in the
        // file would fail validation.
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.pelnono.imdb.db.table.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // 19 columns for chatMsg.
        final HashMap<String, TableInfo.Column> _columnsChatMsg = new HashMap<String, TableInfo.Column>(19);
        // Column has no field for AUTOINCREMENT, so that keyword in the DDL is not part of this
        // comparison; only type, nullability, key position and default are compared.
        _columnsChatMsg.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("chatType", new TableInfo.Column("chatType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("uniqueKey", new TableInfo.Column("uniqueKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("_from", new TableInfo.Column("_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("_to", new TableInfo.Column("_to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("isFire", new TableInfo.Column("isFire", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("msgStatus", new TableInfo.Column("msgStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("systemRemark", new TableInfo.Column("systemRemark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("pendingType", new TableInfo.Column("pendingType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("pendingCreateTime", new TableInfo.Column("pendingCreateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("isAtPrivate", new TableInfo.Column("isAtPrivate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMsg.put("isUnRead", new TableInfo.Column("isUnRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMsg = new HashSet<TableInfo.Index>(3);
        // true marks index_chatMsg_uniqueKey unique, matching CREATE UNIQUE INDEX; removing UNIQUE
        // in only one of the two places fails validation.
        _indicesChatMsg.add(new TableInfo.Index("index_chatMsg_uniqueKey", true, Arrays.asList("uniqueKey")));
        // Column order chatId, chatType, time must follow the CREATE INDEX statement.
        _indicesChatMsg.add(new TableInfo.Index("index_chatMsg_chatId_chatType_time", false, Arrays.asList("chatId", "chatType", "time")));
        // Non-unique index over isUnRead then chatId, as created above.
        _indicesChatMsg.add(new TableInfo.Index("index_chatMsg_isUnRead_chatId", false, Arrays.asList("isUnRead", "chatId")));
        final TableInfo _infoChatMsg = new TableInfo("chatMsg", _columnsChatMsg, _foreignKeysChatMsg, _indicesChatMsg);
        final TableInfo _existingChatMsg = TableInfo.read(_db, "chatMsg");
        if (! _infoChatMsg.equals(_existingChatMsg)) {
          return new RoomOpenHelper.ValidationResult(false, "chatMsg(com.pelnono.imdb.db.table.ChatMsgTable).\n"
                  + " Expected:\n" + _infoChatMsg + "\n"
                  + " Found:\n" + _existingChatMsg);
        }
        // 30 columns for msgList.
        final HashMap<String, TableInfo.Column> _columnsMsgList = new HashMap<String, TableInfo.Column>(30);
        // chatId is key position 1 and NOT NULL, so a chatId that is unique in the file satisfies
        // both this key and the unique index below.
        _columnsMsgList.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("uniqueKey", new TableInfo.Column("uniqueKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "0" is unquoted, matching DEFAULT 0 in the DDL, unlike the quoted text
        // defaults of groups.
        _columnsMsgList.put("layoutType", new TableInfo.Column("layoutType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("groupType", new TableInfo.Column("groupType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("chatType", new TableInfo.Column("chatType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("disturb", new TableInfo.Column("disturb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("topTime", new TableInfo.Column("topTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("top", new TableInfo.Column("top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("fire", new TableInfo.Column("fire", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("fromName", new TableInfo.Column("fromName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("fromId", new TableInfo.Column("fromId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("isAggregation", new TableInfo.Column("isAggregation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("draftContent", new TableInfo.Column("draftContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("showDraft", new TableInfo.Column("showDraft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("dynamicNo", new TableInfo.Column("dynamicNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("noticeNum", new TableInfo.Column("noticeNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("isShowAddFriendTip", new TableInfo.Column("isShowAddFriendTip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("atTemp", new TableInfo.Column("atTemp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("atList", new TableInfo.Column("atList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("atNum", new TableInfo.Column("atNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgList.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable INTEGER, matching the sessionId column declared without NOT NULL.
        _columnsMsgList.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgList = new HashSet<TableInfo.Index>(1);
        // true marks the (chatId, chatType) index unique, as in its CREATE UNIQUE INDEX.
        _indicesMsgList.add(new TableInfo.Index("index_msgList_chatId_chatType", true, Arrays.asList("chatId", "chatType")));
        final TableInfo _infoMsgList = new TableInfo("msgList", _columnsMsgList, _foreignKeysMsgList, _indicesMsgList);
        final TableInfo _existingMsgList = TableInfo.read(_db, "msgList");
        if (! _infoMsgList.equals(_existingMsgList)) {
          return new RoomOpenHelper.ValidationResult(false, "msgList(com.pelnono.imdb.db.table.MsgListTable).\n"
                  + " Expected:\n" + _infoMsgList + "\n"
                  + " Found:\n" + _existingMsgList);
        }
        // Seven columns for mapShare.
        final HashMap<String, TableInfo.Column> _columnsMapShare = new HashMap<String, TableInfo.Column>(7);
        _columnsMapShare.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapShare.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapShare.put("chatType", new TableInfo.Column("chatType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapShare.put("isMySharing", new TableInfo.Column("isMySharing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapShare.put("shareArrayList", new TableInfo.Column("shareArrayList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapShare.put("deputyId", new TableInfo.Column("deputyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapShare.put("contentType", new TableInfo.Column("contentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMapShare = new HashSet<TableInfo.ForeignKey>(0);
        // No indexes are expected, which matches the single CREATE TABLE for mapShare.
        final HashSet<TableInfo.Index> _indicesMapShare = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMapShare = new TableInfo("mapShare", _columnsMapShare, _foreignKeysMapShare, _indicesMapShare);
        final TableInfo _existingMapShare = TableInfo.read(_db, "mapShare");
        if (! _infoMapShare.equals(_existingMapShare)) {
          return new RoomOpenHelper.ValidationResult(false, "mapShare(com.pelnono.imdb.db.table.MapShareTable).\n"
                  + " Expected:\n" + _infoMapShare + "\n"
                  + " Found:\n" + _existingMapShare);
        }
        // 22 columns. id appears late in the list, which is harmless because map order plays no
        // part in the comparison.
        final HashMap<String, TableInfo.Column> _columnsUserRelationshipTable = new HashMap<String, TableInfo.Column>(22);
        _columnsUserRelationshipTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("friendGroupId", new TableInfo.Column("friendGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("friendGroupName", new TableInfo.Column("friendGroupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("addType", new TableInfo.Column("addType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("friendId", new TableInfo.Column("friendId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("roleType", new TableInfo.Column("roleType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("addWay", new TableInfo.Column("addWay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("notice", new TableInfo.Column("notice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("isRoaming", new TableInfo.Column("isRoaming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("isTop", new TableInfo.Column("isTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("activityNoSeeHe", new TableInfo.Column("activityNoSeeHe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("activityNoHeSee", new TableInfo.Column("activityNoHeSee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("activityNoHeDiscuss", new TableInfo.Column("activityNoHeDiscuss", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("activityNoShowSubscribe", new TableInfo.Column("activityNoShowSubscribe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("requestNote", new TableInfo.Column("requestNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the only column with key position 1, so it alone forms the primary key.
        _columnsUserRelationshipTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // code is TEXT NOT NULL with no default, matching the DDL.
        _columnsUserRelationshipTable.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationshipTable.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserRelationshipTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserRelationshipTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserRelationshipTable = new TableInfo("UserRelationshipTable", _columnsUserRelationshipTable, _foreignKeysUserRelationshipTable, _indicesUserRelationshipTable);
        final TableInfo _existingUserRelationshipTable = TableInfo.read(_db, "UserRelationshipTable");
        if (! _infoUserRelationshipTable.equals(_existingUserRelationshipTable)) {
          return new RoomOpenHelper.ValidationResult(false, "UserRelationshipTable(com.pelnono.imdb.db.table.UserRelationshipTable).\n"
                  + " Expected:\n" + _infoUserRelationshipTable + "\n"
                  + " Found:\n" + _existingUserRelationshipTable);
        }
        // 24 columns: the 22 of UserRelationshipTable plus uniqueKey and count.
        final HashMap<String, TableInfo.Column> _columnsOtherRelationshipTable = new HashMap<String, TableInfo.Column>(24);
        // NOT NULL TEXT, and no index is declared on it.
        _columnsOtherRelationshipTable.put("uniqueKey", new TableInfo.Column("uniqueKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("friendGroupId", new TableInfo.Column("friendGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("friendGroupName", new TableInfo.Column("friendGroupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("addType", new TableInfo.Column("addType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("friendId", new TableInfo.Column("friendId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("roleType", new TableInfo.Column("roleType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("addWay", new TableInfo.Column("addWay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("notice", new TableInfo.Column("notice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("isRoaming", new TableInfo.Column("isRoaming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("isTop", new TableInfo.Column("isTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("activityNoSeeHe", new TableInfo.Column("activityNoSeeHe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("activityNoHeSee", new TableInfo.Column("activityNoHeSee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("activityNoHeDiscuss", new TableInfo.Column("activityNoHeDiscuss", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("activityNoShowSubscribe", new TableInfo.Column("activityNoShowSubscribe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("requestNote", new TableInfo.Column("requestNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1, as in UserRelationshipTable.
        _columnsOtherRelationshipTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherRelationshipTable.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOtherRelationshipTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOtherRelationshipTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOtherRelationshipTable = new TableInfo("OtherRelationshipTable", _columnsOtherRelationshipTable, _foreignKeysOtherRelationshipTable, _indicesOtherRelationshipTable);
        final TableInfo _existingOtherRelationshipTable = TableInfo.read(_db, "OtherRelationshipTable");
        if (! _infoOtherRelationshipTable.equals(_existingOtherRelationshipTable)) {
          return new RoomOpenHelper.ValidationResult(false, "OtherRelationshipTable(com.pelnono.imdb.db.table.OtherRelationshipTable).\n"
                  + " Expected:\n" + _infoOtherRelationshipTable + "\n"
                  + " Found:\n" + _existingOtherRelationshipTable);
        }
        // Four columns for FriendGroupTable.
        final HashMap<String, TableInfo.Column> _columnsFriendGroupTable = new HashMap<String, TableInfo.Column>(4);
        _columnsFriendGroupTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendGroupTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendGroupTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendGroupTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendGroupTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriendGroupTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriendGroupTable = new TableInfo("FriendGroupTable", _columnsFriendGroupTable, _foreignKeysFriendGroupTable, _indicesFriendGroupTable);
        final TableInfo _existingFriendGroupTable = TableInfo.read(_db, "FriendGroupTable");
        if (! _infoFriendGroupTable.equals(_existingFriendGroupTable)) {
          // The class name inside this message only feeds the error text and plays no part in the
          // comparison.
          return new RoomOpenHelper.ValidationResult(false, "FriendGroupTable(com.pelnono.imdb.db.dao.FriendGroupTable).\n"
                  + " Expected:\n" + _infoFriendGroupTable + "\n"
                  + " Found:\n" + _existingFriendGroupTable);
        }
        // 11 columns for SessionConfig.
        final HashMap<String, TableInfo.Column> _columnsSessionConfig = new HashMap<String, TableInfo.Column>(11);
        _columnsSessionConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionConfig.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionConfig.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionConfig.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionConfig.put("itemChecked", new TableInfo.Column("itemChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionConfig.put("top", new TableInfo.Column("top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionConfig.put("disturb", new TableInfo.Column("disturb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notInSessionIds and sessionIds are the only NOT NULL text columns in this table.
        _columnsSessionConfig.put("notInSessionIds", new TableInfo.Column("notInSessionIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionConfig.put("sessionIds", new TableInfo.Column("sessionIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionConfig.put("letterSort", new TableInfo.Column("letterSort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionConfig.put("letterType", new TableInfo.Column("letterType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionConfig = new TableInfo("SessionConfig", _columnsSessionConfig, _foreignKeysSessionConfig, _indicesSessionConfig);
        final TableInfo _existingSessionConfig = TableInfo.read(_db, "SessionConfig");
        if (! _infoSessionConfig.equals(_existingSessionConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "SessionConfig(com.pelnono.imdb.db.table.SessionConfig).\n"
                  + " Expected:\n" + _infoSessionConfig + "\n"
                  + " Found:\n" + _existingSessionConfig);
        }
        // Four columns for SessionChatIdRelation.
        final HashMap<String, TableInfo.Column> _columnsSessionChatIdRelation = new HashMap<String, TableInfo.Column>(4);
        _columnsSessionChatIdRelation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // sessionId and chatId are declared nullable, matching the DDL, which is what lets rows
        // with NULLs slip past the unique index.
        _columnsSessionChatIdRelation.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionChatIdRelation.put("chatId", new TableInfo.Column("chatId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionChatIdRelation.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionChatIdRelation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionChatIdRelation = new HashSet<TableInfo.Index>(2);
        // Unique index over (sessionId, chatId, type), in that order.
        _indicesSessionChatIdRelation.add(new TableInfo.Index("index_SessionChatIdRelation_sessionId_chatId_type", true, Arrays.asList("sessionId", "chatId", "type")));
        // Non-unique index over (chatId, type).
        _indicesSessionChatIdRelation.add(new TableInfo.Index("index_SessionChatIdRelation_chatId_type", false, Arrays.asList("chatId", "type")));
        final TableInfo _infoSessionChatIdRelation = new TableInfo("SessionChatIdRelation", _columnsSessionChatIdRelation, _foreignKeysSessionChatIdRelation, _indicesSessionChatIdRelation);
        final TableInfo _existingSessionChatIdRelation = TableInfo.read(_db, "SessionChatIdRelation");
        if (! _infoSessionChatIdRelation.equals(_existingSessionChatIdRelation)) {
          return new RoomOpenHelper.ValidationResult(false, "SessionChatIdRelation(com.pelnono.imdb.db.table.SessionChatIdRelation).\n"
                  + " Expected:\n" + _infoSessionChatIdRelation + "\n"
                  + " Found:\n" + _existingSessionChatIdRelation);
        }
        // 16 columns for ApplicationInfo.
        final HashMap<String, TableInfo.Column> _columnsApplicationInfo = new HashMap<String, TableInfo.Column>(16);
        // The key is appId, a TEXT column with key position 1.
        _columnsApplicationInfo.put("appId", new TableInfo.Column("appId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationInfo.put("appTypeId", new TableInfo.Column("appTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationInfo.put("appTypeName", new TableInfo.Column("appTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationInfo.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationInfo.put("createAt", new TableInfo.Column("createAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A nullable TEXT id column that is separate from the key.
        _columnsApplicationInfo.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationInfo.put("toType", new TableInfo.Column("toType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationInfo.put("platforms", new TableInfo.Column("platforms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationInfo.put("Mini", new TableInfo.Column("Mini", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationInfo.put("protocolAddress", new TableInfo.Column("protocolAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationInfo.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationInfo.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationInfo.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationInfo.put("isMainTabBinding", new TableInfo.Column("isMainTabBinding", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApplicationInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApplicationInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApplicationInfo = new TableInfo("ApplicationInfo", _columnsApplicationInfo, _foreignKeysApplicationInfo, _indicesApplicationInfo);
        final TableInfo _existingApplicationInfo = TableInfo.read(_db, "ApplicationInfo");
        if (! _infoApplicationInfo.equals(_existingApplicationInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "ApplicationInfo(com.pelnono.imdb.model.ApplicationInfo).\n"
                  + " Expected:\n" + _infoApplicationInfo + "\n"
                  + " Found:\n" + _existingApplicationInfo);
        }
        // Reached only when all eleven tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs restoring after a migration: onPreMigrate only removes FTS triggers, and
      // this schema has no FTS tables to rebuild them for.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {

      }
    }, "2e6ab91801732da4933f7127f53ca097", "fd835dce4afe09a4f4dc96dc3879464b");
    // Passes the name from configuration through unchanged; a null name gives an in-memory
    // database with the same schema.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from configuration picks the SQLite implementation. The returned helper opens
    // the file when a database is first requested, and that is when the callback above runs.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Shadow-table and view maps are empty because the schema has no FTS tables or views. The names
  // listed are the tables observers can watch, so a table left out of the list is not tracked.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "groups","User","chatMsg","msgList","mapShare","UserRelationshipTable","OtherRelationshipTable","FriendGroupTable","SessionConfig","SessionChatIdRelation","ApplicationInfo");
  }

  // Empties all eleven tables while keeping the schema; room_master_table is left alone.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, before any database work is done.
    super.assertNotMainThread();
    // Getting the writable database may itself open the file and run creation, migration or
    // validation first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through the base class rather than _db, so Room's own transaction handling, including
      // invalidation tracking, wraps the deletes.
      super.beginTransaction();
      // DELETE without WHERE empties a table. There are no foreign keys, so the order of these
      // statements does not matter. AUTOINCREMENT counters in sqlite_sequence are not reset by
      // these deletes.
      _db.execSQL("DELETE FROM `groups`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `chatMsg`");
      _db.execSQL("DELETE FROM `msgList`");
      _db.execSQL("DELETE FROM `mapShare`");
      _db.execSQL("DELETE FROM `UserRelationshipTable`");
      _db.execSQL("DELETE FROM `OtherRelationshipTable`");
      _db.execSQL("DELETE FROM `FriendGroupTable`");
      _db.execSQL("DELETE FROM `SessionConfig`");
      _db.execSQL("DELETE FROM `SessionChatIdRelation`");
      _db.execSQL("DELETE FROM `ApplicationInfo`");
      // Reached only if every DELETE succeeded; if one throws, endTransaction rolls all of them
      // back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded. Inside a caller's outer transaction it only
      // closes this nested level.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file. The cursor is closed
      // at once because only that side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open, for example when clearAllTables is called from within
      // runInTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the eleven DAO interfaces, keyed by interface rather than implementation, to the
  // converter classes its implementation reports. Room's base class uses this to check that the
  // converters those DAOs need were provided when the database was built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatMsgDao.class, ChatMsgDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MsgListDao.class, MsgListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MapShareDao.class, MapShareDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserRelationshipDao.class, UserRelationshipDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OtherRelationshipDao.class, OtherRelationshipDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FriendGroupDao.class, FriendGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserSessionConfigDao.class, UserSessionConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserSessionConfigRelationDao.class, UserSessionConfigRelationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ApplicationInfoDao.class, ApplicationInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO on the fast path.
  // Otherwise it locks this object and checks the field again, so two racing threads build only
  // one instance, then returns the result while still holding the lock.
  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          // Each DAO receives this database as its handle, so all DAOs share one open helper and
          // one transaction state.
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  // Same lazy pattern as groupDao, on the same monitor, so first creation of one DAO briefly
  // blocks a thread creating another.
  @Override
  public ChatMsgDao chatMsgDao() {
    if (_chatMsgDao != null) {
      return _chatMsgDao;
    } else {
      synchronized(this) {
        if(_chatMsgDao == null) {
          _chatMsgDao = new ChatMsgDao_Impl(this);
        }
        return _chatMsgDao;
      }
    }
  }

  // Lazily builds and caches MsgListDao_Impl in the same double-checked way.
  @Override
  public MsgListDao msgListDao() {
    if (_msgListDao != null) {
      return _msgListDao;
    } else {
      synchronized(this) {
        if(_msgListDao == null) {
          _msgListDao = new MsgListDao_Impl(this);
        }
        return _msgListDao;
      }
    }
  }

  // Same pattern; the instance is created once and then reused for the life of this database
  // object.
  @Override
  public MapShareDao mapShareDao() {
    if (_mapShareDao != null) {
      return _mapShareDao;
    } else {
      synchronized(this) {
        if(_mapShareDao == null) {
          _mapShareDao = new MapShareDao_Impl(this);
        }
        return _mapShareDao;
      }
    }
  }

  // Same lazy, locked creation as the other getters, here for UserDao_Impl.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // The getter is named userRelation, as declared in ImDb, but it caches a
  // UserRelationshipDao_Impl in _userRelationshipDao.
  @Override
  public UserRelationshipDao userRelation() {
    if (_userRelationshipDao != null) {
      return _userRelationshipDao;
    } else {
      synchronized(this) {
        if(_userRelationshipDao == null) {
          _userRelationshipDao = new UserRelationshipDao_Impl(this);
        }
        return _userRelationshipDao;
      }
    }
  }

  // Named otherRelation; it returns the cached OtherRelationshipDao_Impl, building it on first
  // call under the shared lock.
  @Override
  public OtherRelationshipDao otherRelation() {
    if (_otherRelationshipDao != null) {
      return _otherRelationshipDao;
    } else {
      synchronized(this) {
        if(_otherRelationshipDao == null) {
          _otherRelationshipDao = new OtherRelationshipDao_Impl(this);
        }
        return _otherRelationshipDao;
      }
    }
  }

  // Same double-checked creation, here for FriendGroupDao_Impl.
  @Override
  public FriendGroupDao friendGroupDao() {
    if (_friendGroupDao != null) {
      return _friendGroupDao;
    } else {
      synchronized(this) {
        if(_friendGroupDao == null) {
          _friendGroupDao = new FriendGroupDao_Impl(this);
        }
        return _friendGroupDao;
      }
    }
  }

  // Same pattern; the second null check inside the lock stops a second construction when two
  // threads arrive together.
  @Override
  public UserSessionConfigDao userSessionConfigDao() {
    if (_userSessionConfigDao != null) {
      return _userSessionConfigDao;
    } else {
      synchronized(this) {
        if(_userSessionConfigDao == null) {
          _userSessionConfigDao = new UserSessionConfigDao_Impl(this);
        }
        return _userSessionConfigDao;
      }
    }
  }

  // Lazily builds UserSessionConfigRelationDao_Impl in the same way as the other getters.
  @Override
  public UserSessionConfigRelationDao userSessionConfigRelationDao() {
    if (_userSessionConfigRelationDao != null) {
      return _userSessionConfigRelationDao;
    } else {
      synchronized(this) {
        if(_userSessionConfigRelationDao == null) {
          _userSessionConfigRelationDao = new UserSessionConfigRelationDao_Impl(this);
        }
        return _userSessionConfigRelationDao;
      }
    }
  }

  // Named applicationInfo; it returns the cached ApplicationInfoDao_Impl and builds it under this
  // object's monitor on first use.
  @Override
  public ApplicationInfoDao applicationInfo() {
    if (_applicationInfoDao != null) {
      return _applicationInfoDao;
    } else {
      synchronized(this) {
        if(_applicationInfoDao == null) {
          _applicationInfoDao = new ApplicationInfoDao_Impl(this);
        }
        return _applicationInfoDao;
      }
    }
  }
}

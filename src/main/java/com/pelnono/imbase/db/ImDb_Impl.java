/*
 * Sets up the SQLite store behind ImDb for six tables (alertConfig, groups, chatMsg, msgList,
 * deputy, mapShare) and gives out one data-access object per table. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and checks the schema at version 1. When the file
 * opens, the delegate stores it in the inherited mDatabase, starts the invalidation tracker on it
 * and then runs any registered callbacks. createInvalidationTracker lists the same six tables, so
 * writes through the DAOs reach observers. The DAO getters each build their implementation once,
 * lazily, and pass this database in, so every DAO shares one open helper and one transaction
 * state.
 */
package com.pelnono.imbase.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.imbase.db.dao.AlertConfigDao;
import com.pelnono.imbase.db.dao.AlertConfigDao_Impl;
import com.pelnono.imbase.db.dao.ChatMsgDao;
import com.pelnono.imbase.db.dao.ChatMsgDao_Impl;
import com.pelnono.imbase.db.dao.DeputyTableDao;
import com.pelnono.imbase.db.dao.DeputyTableDao_Impl;
import com.pelnono.imbase.db.dao.GroupDao;
import com.pelnono.imbase.db.dao.GroupDao_Impl;
import com.pelnono.imbase.db.dao.MapShareDao;
import com.pelnono.imbase.db.dao.MapShareDao_Impl;
import com.pelnono.imbase.db.dao.MsgListDao;
import com.pelnono.imbase.db.dao.MsgListDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete subclass of ImDb. It supplies the open helper, the invalidation tracker, bulk clearing
 * and the six DAO accessors that the superclass declares.
 */
@SuppressWarnings("unchecked")
public final class ImDb_Impl extends ImDb {
  /**
   * Each of the six volatile DAO fields starts null and is set once by its getter, while that
   * getter holds the lock on this. Because the field is volatile, a thread reading it outside the
   * lock on the fast path sees the fully built object.
   */
  private volatile AlertConfigDao _alertConfigDao;

  /**
   * Cache for groupDao(); null until the first call.
   */
  private volatile GroupDao _groupDao;

  /**
   * Cache for chatMsgDao(); null until the first call.
   */
  private volatile ChatMsgDao _chatMsgDao;

  /**
   * Cache for msgListDao(); null until the first call.
   */
  private volatile MsgListDao _msgListDao;

  /**
   * Cache for deputyTableDao(); null until the first call.
   */
  private volatile DeputyTableDao _deputyTableDao;

  /**
   * Cache for mapShareDao(); null until the first call.
   */
  private volatile MapShareDao _mapShareDao;

  /**
   * The superclass calls this while it initialises. The returned helper opens the file named in
   * configuration, and the RoomOpenHelper callback built below handles create, open and version
   * checks.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1, and RoomOpenHelper compares it with the file's stored
    // version to choose between create, migrate or plain open. The first string after the delegate
    // equals the hash that createAllTables writes into room_master_table, and it is checked
    // against that row on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // userId is the primary key without AUTOINCREMENT, so the caller supplies it. A second
        // insert with the same userId conflicts on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alertConfig` (`userId` INTEGER NOT NULL, `AddWayConfig` TEXT, `CollectionList` TEXT, `NewAlert` INTEGER NOT NULL, `ReceiveStranger` INTEGER NOT NULL, `RemarkList` TEXT NOT NULL, `ShowDetails` INTEGER NOT NULL, `SpaceConfig` TEXT, `StickyList` TEXT NOT NULL, `UserDisturbConfigs` TEXT NOT NULL, `VibrationAlert` INTEGER NOT NULL, `VoiceAlert` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // groups also takes its id from the caller. Columns such as name, groupPermissions,
        // imGroupUsers and userList are TEXT NOT NULL, so an insert that leaves any of them null
        // fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `tag` TEXT, `number` TEXT, `isRoaming` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `creator` INTEGER NOT NULL, `description` TEXT, `avatar` TEXT, `type` INTEGER NOT NULL, `enabledType` INTEGER NOT NULL, `canBeSearch` INTEGER NOT NULL, `searchPattern` INTEGER NOT NULL, `category` INTEGER NOT NULL, `isKeepSilence` INTEGER NOT NULL, `isApply` INTEGER NOT NULL, `historyMessage` INTEGER NOT NULL, `allowedInvite` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `total` INTEGER NOT NULL, `TopLimit` INTEGER NOT NULL, `role` INTEGER NOT NULL, `noteName` TEXT, `groupPermissions` TEXT NOT NULL, `imGroupUsers` TEXT NOT NULL, `userList` TEXT NOT NULL, `noticeId` TEXT, `insertTime` INTEGER NOT NULL, `noticeEffectivTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id is a rowid alias with AUTOINCREMENT, so SQLite never hands out a freed id again. If
        // rows 1 to 5 are deleted, the next insert still gets 6.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chatMsg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatType` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `deputyId` INTEGER NOT NULL, `uniqueKey` TEXT, `msgType` INTEGER NOT NULL, `_from` TEXT, `_to` TEXT, `message` TEXT, `isFire` INTEGER NOT NULL, `read` INTEGER NOT NULL, `remark` TEXT, `msgStatus` INTEGER NOT NULL, `systemRemark` TEXT, `type` INTEGER NOT NULL, `groupType` INTEGER NOT NULL, `time` INTEGER NOT NULL, `isAtPrivate` INTEGER NOT NULL, `isTogether` INTEGER NOT NULL, `serverTime` INTEGER NOT NULL)");
        // Makes (deputyId, uniqueKey) unique. A second row with deputyId 3 and uniqueKey "a" is
        // rejected. SQLite treats NULLs as distinct in a unique index, so any number of rows with
        // deputyId 3 and a null uniqueKey are accepted.
        _db.execSQL("CREATE UNIQUE INDEX `index_chatMsg_deputyId_uniqueKey` ON `chatMsg` (`deputyId`, `uniqueKey`)");
        // Like chatMsg, msgList numbers its rows itself through AUTOINCREMENT. Identity for
        // callers comes from the unique index that follows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msgList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `content` TEXT, `time` INTEGER NOT NULL, `uniqueKey` TEXT, `msgType` INTEGER NOT NULL, `layoutType` INTEGER NOT NULL, `groupType` INTEGER NOT NULL, `chatType` INTEGER NOT NULL, `num` INTEGER NOT NULL, `state` INTEGER NOT NULL, `disturb` INTEGER NOT NULL, `collection` INTEGER NOT NULL, `topTime` INTEGER NOT NULL, `top` INTEGER NOT NULL, `type` INTEGER NOT NULL, `fire` INTEGER NOT NULL, `fromName` TEXT, `fromId` INTEGER NOT NULL, `deputyId` INTEGER NOT NULL, `isAggregation` INTEGER NOT NULL, `draftContent` TEXT, `dynamicNo` TEXT, `noticeNum` INTEGER NOT NULL, `trendsNum` INTEGER NOT NULL, `noticeEffectiveTime` INTEGER NOT NULL, `isShowAddFriendTip` INTEGER NOT NULL, `atTemp` TEXT, `atList` TEXT, `atNum` TEXT, `isClone` INTEGER NOT NULL, `remark` TEXT)");
        // At most one msgList row may exist per (chatId, chatType, deputyId). For example, (7, 1,
        // 3) and (7, 2, 3) are two separate rows, but inserting (7, 1, 3) a second time conflicts.
        _db.execSQL("CREATE UNIQUE INDEX `index_msgList_chatId_chatType_deputyId` ON `msgList` (`chatId`, `chatType`, `deputyId`)");
        // The key column is spelled Id here, and the check in validateMigration uses the same
        // spelling. token is TEXT NOT NULL, so an insert without it fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deputy` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isSelect` INTEGER NOT NULL, `isShow` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isAdd` INTEGER NOT NULL, `token` TEXT NOT NULL, `isAggregation` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `config` TEXT, `ParentId` INTEGER NOT NULL, `HgNumber` TEXT, `NickName` TEXT, `Avatar` TEXT, `EnableBlur` INTEGER NOT NULL, `Account` TEXT, `UserCertified` INTEGER NOT NULL, `LinkMessage` INTEGER NOT NULL, `EnterpriseId` INTEGER NOT NULL, `isEnterprise` INTEGER NOT NULL, `Status` INTEGER NOT NULL, `accountType` INTEGER NOT NULL, `name` TEXT, `abbr` TEXT, `logo` TEXT, `code` TEXT)");
        // mapShare has no index, so queries that filter on chatId or deputyId read the whole
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mapShare` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `chatType` INTEGER NOT NULL, `isMySharing` INTEGER NOT NULL, `shareArrayList` TEXT, `deputyId` INTEGER NOT NULL, `contentType` INTEGER NOT NULL)");
        // room_master_table sits apart from the entity tables and holds the schema hash that
        // RoomOpenHelper reads on each open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so re-running this after
        // dropAllTables overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e2384193541bafa4e7e2c4df113420ec\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `alertConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `groups`");
        _db.execSQL("DROP TABLE IF EXISTS `chatMsg`");
        _db.execSQL("DROP TABLE IF EXISTS `msgList`");
        _db.execSQL("DROP TABLE IF EXISTS `deputy`");
        _db.execSQL("DROP TABLE IF EXISTS `mapShare`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before anything else, so the superclass holds the open handle before
        // the tracker is set up on it and before callbacks run.
        mDatabase = _db;
        // Starts invalidation tracking on this connection. It comes before the callbacks, so a
        // callback that writes is already seen by the tracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Column takes the name, the declared type, a NOT NULL flag and the position in the
        // primary key. The position is 1 for the only key column and 0 for every other column; for
        // example, userId is INTEGER, not null, key position 1.
        final HashMap<String, TableInfo.Column> _columnsAlertConfig = new HashMap<String, TableInfo.Column>(12);
        _columnsAlertConfig.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1));
        _columnsAlertConfig.put("AddWayConfig", new TableInfo.Column("AddWayConfig", "TEXT", false, 0));
        _columnsAlertConfig.put("CollectionList", new TableInfo.Column("CollectionList", "TEXT", false, 0));
        _columnsAlertConfig.put("NewAlert", new TableInfo.Column("NewAlert", "INTEGER", true, 0));
        _columnsAlertConfig.put("ReceiveStranger", new TableInfo.Column("ReceiveStranger", "INTEGER", true, 0));
        // Each entry must agree with createAllTables. RemarkList is TEXT NOT NULL there, which is
        // why the flag here is true. Changing only one side makes the equality check below fail.
        _columnsAlertConfig.put("RemarkList", new TableInfo.Column("RemarkList", "TEXT", true, 0));
        _columnsAlertConfig.put("ShowDetails", new TableInfo.Column("ShowDetails", "INTEGER", true, 0));
        _columnsAlertConfig.put("SpaceConfig", new TableInfo.Column("SpaceConfig", "TEXT", false, 0));
        _columnsAlertConfig.put("StickyList", new TableInfo.Column("StickyList", "TEXT", true, 0));
        _columnsAlertConfig.put("UserDisturbConfigs", new TableInfo.Column("UserDisturbConfigs", "TEXT", true, 0));
        _columnsAlertConfig.put("VibrationAlert", new TableInfo.Column("VibrationAlert", "INTEGER", true, 0));
        _columnsAlertConfig.put("VoiceAlert", new TableInfo.Column("VoiceAlert", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlertConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlertConfig = new HashSet<TableInfo.Index>(0);
        // An expected description with no foreign keys and no indices, for comparison with what
        // the file actually contains.
        final TableInfo _infoAlertConfig = new TableInfo("alertConfig", _columnsAlertConfig, _foreignKeysAlertConfig, _indicesAlertConfig);
        final TableInfo _existingAlertConfig = TableInfo.read(_db, "alertConfig");
        // Compares the expected and found descriptions. On a mismatch, the message prints both, so
        // the differing column can be spotted by reading them side by side.
        if (! _infoAlertConfig.equals(_existingAlertConfig)) {
          throw new IllegalStateException("Migration didn't properly handle alertConfig(com.pelnono.imbase.db.table.AlertConfigTable).\n"
                  + " Expected:\n" + _infoAlertConfig + "\n"
                  + " Found:\n" + _existingAlertConfig);
        }
        // The capacity 30 matches the thirty groups columns. Entries are keyed by column name, so
        // a repeated name would replace the earlier entry.
        final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(30);
        _columnsGroups.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGroups.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsGroups.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
        _columnsGroups.put("number", new TableInfo.Column("number", "TEXT", false, 0));
        _columnsGroups.put("isRoaming", new TableInfo.Column("isRoaming", "INTEGER", true, 0));
        _columnsGroups.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0));
        _columnsGroups.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0));
        _columnsGroups.put("creator", new TableInfo.Column("creator", "INTEGER", true, 0));
        _columnsGroups.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsGroups.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsGroups.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsGroups.put("enabledType", new TableInfo.Column("enabledType", "INTEGER", true, 0));
        _columnsGroups.put("canBeSearch", new TableInfo.Column("canBeSearch", "INTEGER", true, 0));
        _columnsGroups.put("searchPattern", new TableInfo.Column("searchPattern", "INTEGER", true, 0));
        _columnsGroups.put("category", new TableInfo.Column("category", "INTEGER", true, 0));
        _columnsGroups.put("isKeepSilence", new TableInfo.Column("isKeepSilence", "INTEGER", true, 0));
        _columnsGroups.put("isApply", new TableInfo.Column("isApply", "INTEGER", true, 0));
        _columnsGroups.put("historyMessage", new TableInfo.Column("historyMessage", "INTEGER", true, 0));
        _columnsGroups.put("allowedInvite", new TableInfo.Column("allowedInvite", "INTEGER", true, 0));
        _columnsGroups.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0));
        _columnsGroups.put("total", new TableInfo.Column("total", "INTEGER", true, 0));
        _columnsGroups.put("TopLimit", new TableInfo.Column("TopLimit", "INTEGER", true, 0));
        _columnsGroups.put("role", new TableInfo.Column("role", "INTEGER", true, 0));
        _columnsGroups.put("noteName", new TableInfo.Column("noteName", "TEXT", false, 0));
        _columnsGroups.put("groupPermissions", new TableInfo.Column("groupPermissions", "TEXT", true, 0));
        _columnsGroups.put("imGroupUsers", new TableInfo.Column("imGroupUsers", "TEXT", true, 0));
        _columnsGroups.put("userList", new TableInfo.Column("userList", "TEXT", true, 0));
        _columnsGroups.put("noticeId", new TableInfo.Column("noticeId", "TEXT", false, 0));
        _columnsGroups.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0));
        _columnsGroups.put("noticeEffectivTime", new TableInfo.Column("noticeEffectivTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(0);
        // groups has no index, so its expected index set stays empty.
        final TableInfo _infoGroups = new TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
        final TableInfo _existingGroups = TableInfo.read(_db, "groups");
        if (! _infoGroups.equals(_existingGroups)) {
          throw new IllegalStateException("Migration didn't properly handle groups(com.pelnono.imbase.db.table.GroupTable).\n"
                  + " Expected:\n" + _infoGroups + "\n"
                  + " Found:\n" + _existingGroups);
        }
        // Capacity 20 matches the chatMsg column count, including the autoincrement id at key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsChatMsg = new HashMap<String, TableInfo.Column>(20);
        _columnsChatMsg.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChatMsg.put("chatType", new TableInfo.Column("chatType", "INTEGER", true, 0));
        _columnsChatMsg.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0));
        _columnsChatMsg.put("deputyId", new TableInfo.Column("deputyId", "INTEGER", true, 0));
        _columnsChatMsg.put("uniqueKey", new TableInfo.Column("uniqueKey", "TEXT", false, 0));
        _columnsChatMsg.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0));
        _columnsChatMsg.put("_from", new TableInfo.Column("_from", "TEXT", false, 0));
        _columnsChatMsg.put("_to", new TableInfo.Column("_to", "TEXT", false, 0));
        _columnsChatMsg.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsChatMsg.put("isFire", new TableInfo.Column("isFire", "INTEGER", true, 0));
        _columnsChatMsg.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        _columnsChatMsg.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsChatMsg.put("msgStatus", new TableInfo.Column("msgStatus", "INTEGER", true, 0));
        _columnsChatMsg.put("systemRemark", new TableInfo.Column("systemRemark", "TEXT", false, 0));
        _columnsChatMsg.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsChatMsg.put("groupType", new TableInfo.Column("groupType", "INTEGER", true, 0));
        _columnsChatMsg.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsChatMsg.put("isAtPrivate", new TableInfo.Column("isAtPrivate", "INTEGER", true, 0));
        _columnsChatMsg.put("isTogether", new TableInfo.Column("isTogether", "INTEGER", true, 0));
        _columnsChatMsg.put("serverTime", new TableInfo.Column("serverTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMsg = new HashSet<TableInfo.ForeignKey>(0);
        // chatMsg is the first table checked against a non-empty index set.
        final HashSet<TableInfo.Index> _indicesChatMsg = new HashSet<TableInfo.Index>(1);
        // An Index entry carries the name, the unique flag and the column order. A migration that
        // builds this index non-unique, or with the columns in another order, fails validation.
        _indicesChatMsg.add(new TableInfo.Index("index_chatMsg_deputyId_uniqueKey", true, Arrays.asList("deputyId","uniqueKey")));
        final TableInfo _infoChatMsg = new TableInfo("chatMsg", _columnsChatMsg, _foreignKeysChatMsg, _indicesChatMsg);
        final TableInfo _existingChatMsg = TableInfo.read(_db, "chatMsg");
        if (! _infoChatMsg.equals(_existingChatMsg)) {
          throw new IllegalStateException("Migration didn't properly handle chatMsg(com.pelnono.imbase.db.table.ChatMsgTable).\n"
                  + " Expected:\n" + _infoChatMsg + "\n"
                  + " Found:\n" + _existingChatMsg);
        }
        // Capacity 34 matches the msgList columns declared in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsMsgList = new HashMap<String, TableInfo.Column>(34);
        _columnsMsgList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMsgList.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0));
        _columnsMsgList.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsMsgList.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsMsgList.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsMsgList.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsMsgList.put("uniqueKey", new TableInfo.Column("uniqueKey", "TEXT", false, 0));
        _columnsMsgList.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0));
        _columnsMsgList.put("layoutType", new TableInfo.Column("layoutType", "INTEGER", true, 0));
        _columnsMsgList.put("groupType", new TableInfo.Column("groupType", "INTEGER", true, 0));
        _columnsMsgList.put("chatType", new TableInfo.Column("chatType", "INTEGER", true, 0));
        _columnsMsgList.put("num", new TableInfo.Column("num", "INTEGER", true, 0));
        _columnsMsgList.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsMsgList.put("disturb", new TableInfo.Column("disturb", "INTEGER", true, 0));
        _columnsMsgList.put("collection", new TableInfo.Column("collection", "INTEGER", true, 0));
        _columnsMsgList.put("topTime", new TableInfo.Column("topTime", "INTEGER", true, 0));
        _columnsMsgList.put("top", new TableInfo.Column("top", "INTEGER", true, 0));
        _columnsMsgList.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsMsgList.put("fire", new TableInfo.Column("fire", "INTEGER", true, 0));
        _columnsMsgList.put("fromName", new TableInfo.Column("fromName", "TEXT", false, 0));
        _columnsMsgList.put("fromId", new TableInfo.Column("fromId", "INTEGER", true, 0));
        _columnsMsgList.put("deputyId", new TableInfo.Column("deputyId", "INTEGER", true, 0));
        _columnsMsgList.put("isAggregation", new TableInfo.Column("isAggregation", "INTEGER", true, 0));
        _columnsMsgList.put("draftContent", new TableInfo.Column("draftContent", "TEXT", false, 0));
        _columnsMsgList.put("dynamicNo", new TableInfo.Column("dynamicNo", "TEXT", false, 0));
        _columnsMsgList.put("noticeNum", new TableInfo.Column("noticeNum", "INTEGER", true, 0));
        _columnsMsgList.put("trendsNum", new TableInfo.Column("trendsNum", "INTEGER", true, 0));
        _columnsMsgList.put("noticeEffectiveTime", new TableInfo.Column("noticeEffectiveTime", "INTEGER", true, 0));
        _columnsMsgList.put("isShowAddFriendTip", new TableInfo.Column("isShowAddFriendTip", "INTEGER", true, 0));
        _columnsMsgList.put("atTemp", new TableInfo.Column("atTemp", "TEXT", false, 0));
        _columnsMsgList.put("atList", new TableInfo.Column("atList", "TEXT", false, 0));
        _columnsMsgList.put("atNum", new TableInfo.Column("atNum", "TEXT", false, 0));
        _columnsMsgList.put("isClone", new TableInfo.Column("isClone", "INTEGER", true, 0));
        _columnsMsgList.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgList = new HashSet<TableInfo.Index>(1);
        // The columns appear in the order chatId, chatType, deputyId, the same order as the CREATE
        // UNIQUE INDEX statement. Index equality depends on that order.
        _indicesMsgList.add(new TableInfo.Index("index_msgList_chatId_chatType_deputyId", true, Arrays.asList("chatId","chatType","deputyId")));
        final TableInfo _infoMsgList = new TableInfo("msgList", _columnsMsgList, _foreignKeysMsgList, _indicesMsgList);
        final TableInfo _existingMsgList = TableInfo.read(_db, "msgList");
        if (! _infoMsgList.equals(_existingMsgList)) {
          throw new IllegalStateException("Migration didn't properly handle msgList(com.pelnono.imbase.db.table.MsgListTable).\n"
                  + " Expected:\n" + _infoMsgList + "\n"
                  + " Found:\n" + _existingMsgList);
        }
        // Capacity 27 covers the deputy columns. The key entry is named Id, matching how the table
        // was created.
        final HashMap<String, TableInfo.Column> _columnsDeputy = new HashMap<String, TableInfo.Column>(27);
        _columnsDeputy.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsDeputy.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", true, 0));
        _columnsDeputy.put("isShow", new TableInfo.Column("isShow", "INTEGER", true, 0));
        _columnsDeputy.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsDeputy.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0));
        _columnsDeputy.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0));
        _columnsDeputy.put("isAdd", new TableInfo.Column("isAdd", "INTEGER", true, 0));
        // token is the one TEXT column here with the NOT NULL flag set, mirroring createAllTables.
        _columnsDeputy.put("token", new TableInfo.Column("token", "TEXT", true, 0));
        _columnsDeputy.put("isAggregation", new TableInfo.Column("isAggregation", "INTEGER", true, 0));
        _columnsDeputy.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0));
        _columnsDeputy.put("config", new TableInfo.Column("config", "TEXT", false, 0));
        _columnsDeputy.put("ParentId", new TableInfo.Column("ParentId", "INTEGER", true, 0));
        _columnsDeputy.put("HgNumber", new TableInfo.Column("HgNumber", "TEXT", false, 0));
        _columnsDeputy.put("NickName", new TableInfo.Column("NickName", "TEXT", false, 0));
        _columnsDeputy.put("Avatar", new TableInfo.Column("Avatar", "TEXT", false, 0));
        _columnsDeputy.put("EnableBlur", new TableInfo.Column("EnableBlur", "INTEGER", true, 0));
        _columnsDeputy.put("Account", new TableInfo.Column("Account", "TEXT", false, 0));
        _columnsDeputy.put("UserCertified", new TableInfo.Column("UserCertified", "INTEGER", true, 0));
        _columnsDeputy.put("LinkMessage", new TableInfo.Column("LinkMessage", "INTEGER", true, 0));
        _columnsDeputy.put("EnterpriseId", new TableInfo.Column("EnterpriseId", "INTEGER", true, 0));
        _columnsDeputy.put("isEnterprise", new TableInfo.Column("isEnterprise", "INTEGER", true, 0));
        _columnsDeputy.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0));
        _columnsDeputy.put("accountType", new TableInfo.Column("accountType", "INTEGER", true, 0));
        _columnsDeputy.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDeputy.put("abbr", new TableInfo.Column("abbr", "TEXT", false, 0));
        _columnsDeputy.put("logo", new TableInfo.Column("logo", "TEXT", false, 0));
        _columnsDeputy.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeputy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeputy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeputy = new TableInfo("deputy", _columnsDeputy, _foreignKeysDeputy, _indicesDeputy);
        final TableInfo _existingDeputy = TableInfo.read(_db, "deputy");
        if (! _infoDeputy.equals(_existingDeputy)) {
          throw new IllegalStateException("Migration didn't properly handle deputy(com.pelnono.imbase.db.table.DeputyTable).\n"
                  + " Expected:\n" + _infoDeputy + "\n"
                  + " Found:\n" + _existingDeputy);
        }
        // mapShare is checked last. Reaching the end without an exception lets the open continue.
        final HashMap<String, TableInfo.Column> _columnsMapShare = new HashMap<String, TableInfo.Column>(7);
        _columnsMapShare.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMapShare.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0));
        _columnsMapShare.put("chatType", new TableInfo.Column("chatType", "INTEGER", true, 0));
        _columnsMapShare.put("isMySharing", new TableInfo.Column("isMySharing", "INTEGER", true, 0));
        _columnsMapShare.put("shareArrayList", new TableInfo.Column("shareArrayList", "TEXT", false, 0));
        _columnsMapShare.put("deputyId", new TableInfo.Column("deputyId", "INTEGER", true, 0));
        _columnsMapShare.put("contentType", new TableInfo.Column("contentType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMapShare = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMapShare = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMapShare = new TableInfo("mapShare", _columnsMapShare, _foreignKeysMapShare, _indicesMapShare);
        final TableInfo _existingMapShare = TableInfo.read(_db, "mapShare");
        if (! _infoMapShare.equals(_existingMapShare)) {
          throw new IllegalStateException("Migration didn't properly handle mapShare(com.pelnono.imbase.db.table.MapShareTable).\n"
                  + " Expected:\n" + _infoMapShare + "\n"
                  + " Found:\n" + _existingMapShare);
        }
      }
    }, "e2384193541bafa4e7e2c4df113420ec", "eb4193cb9e94dff332870773bf3f4241");
    // Gives the helper configuration the context, the file name and the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from configuration, so the SQLite implementation underneath can change
    // without edits to this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "alertConfig","groups","chatMsg","msgList","deputy","mapShare");
  }

  @Override
  public void clearAllTables() {
    // Rejects a call on the main thread unless the builder allowed main-thread queries, because
    // the deletes and VACUUM can take a while.
    super.assertNotMainThread();
    // Takes the writable handle before the transaction starts, so the finally block can still use
    // it for the checkpoint and VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starts the transaction through the superclass instead of on _db directly, so the
      // invalidation tracker sees the writes and can notify observers once the transaction ends.
      super.beginTransaction();
      // DELETE removes the rows but does not reset the AUTOINCREMENT counters kept in
      // sqlite_sequence. After a clear, chatMsg, msgList, deputy and mapShare ids continue from
      // their earlier highest value.
      _db.execSQL("DELETE FROM `alertConfig`");
      _db.execSQL("DELETE FROM `groups`");
      _db.execSQL("DELETE FROM `chatMsg`");
      _db.execSQL("DELETE FROM `msgList`");
      _db.execSQL("DELETE FROM `deputy`");
      _db.execSQL("DELETE FROM `mapShare`");
      // Without this mark, endTransaction rolls back and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction always closes, even if a DELETE throws; the checkpoint
      // and VACUUM run afterwards either way.
      super.endTransaction();
      // A FULL checkpoint moves pending write-ahead log content into the main database file before
      // compaction. The cursor is closed immediately because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller already held an outer
      // transaction, endTransaction only closed the inner level, so compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AlertConfigDao alertConfigDao() {
    if (_alertConfigDao != null) {
      return _alertConfigDao;
    } else {
      synchronized(this) {
        if(_alertConfigDao == null) {
          _alertConfigDao = new AlertConfigDao_Impl(this);
        }
        return _alertConfigDao;
      }
    }
  }

  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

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

  @Override
  public DeputyTableDao deputyTableDao() {
    if (_deputyTableDao != null) {
      return _deputyTableDao;
    } else {
      synchronized(this) {
        if(_deputyTableDao == null) {
          _deputyTableDao = new DeputyTableDao_Impl(this);
        }
        return _deputyTableDao;
      }
    }
  }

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
}

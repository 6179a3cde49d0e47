/*
 * Runs one-time data migrations on an IO coroutine in the app scope. The first migration copies
 * users, user relations, other relations and friend groups from UserDb and UserRelationDb into
 * ImDb. The second removes legacy message list entries through ClearLegacyMessagesAction. Each
 * migration is handed to an AssistRunner together with an AssistStrategy check: the copy depends
 * on the installed version code, and the cleanup depends on a stored MMKV flag. The coroutine
 * calls the two migrations in that order.
 */
package com.pelnono.imbase.helper.assist

import com.pelnono.base.App
import com.pelnono.base.extensions.fromJsonToList
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.packageVersionCode
import com.pelnono.base.utils.CommonUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.table.OtherRelationshipTable
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.db.UserDb
import com.pelnono.user.db.UserRelationDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import keys.KeyProvider
import runner.AssistRunner
import strategy.AssistStrategy
import com.pelnono.base.extensions.appScope

object AssistHelper {

  fun startMigration() {
    // The database reads and writes run on Dispatchers.IO, so the caller's thread is not blocked.
    appScope().launch(Dispatchers.IO) {
      migrateToImDb()
      migrateDeleteHomeDefaultApp()
    }
  }

  private fun migrateToImDb() {
    AssistRunner(object : AssistStrategy {
      override fun shouldAssistStrategy(): Boolean {
        // For example, an isHugouIm build with version code 51 returns true and one with 52
        // returns false. Builds where checkIsWork is true use 72 as the limit, and every other
        // build returns false.
        return if (CommonUtils.isHugouIm()) {
          packageVersionCode() < 52
        } else if (CommonUtils.checkIsWork()) {
          packageVersionCode() < 72
        } else {
          false
        }
      }
    }).run {
      migrateUsers()
      migrateUserRelations()
      migrateOtherRelations()
      migrateFriendGroups()
    }
  }

  private fun migrateDeleteHomeDefaultApp() {
    AssistRunner(object : AssistStrategy {
      override fun shouldAssistStrategy(): Boolean {
        // The flag defaults to true when the key has never been written, so it stays true until
        // ClearLegacyMessagesAction stores false.
        return App.instance.mmkv.decodeBool(KeyProvider.deleteHomeDefaultAppKey(),true)
      }
    }).run(ClearLegacyMessagesAction)
  }

  // Copies the old records into ImDb only while ImDb has none of them yet.
  private fun migrateUsers() {
    val userCount = ImDb.instance().userDao().queryUserCount()
    if (userCount != 0) return

    val oldRecords = UserDb.instance().userDao().queryAllUser()
    // A null or empty source leaves ImDb untouched.
    if (oldRecords.isNullOrEmpty()) return

    // The old records are the user module's User rows; they are copied field by field by name.
    ImDb.instance().userDao().insert(oldRecords.toJson().fromJsonToList(User::class.java))
  }

  private fun migrateUserRelations() {
    // This uses the same guard as migrateUsers: once ImDb holds any relation, a later run does not
    // insert again.
    val relationCount = ImDb.instance().userRelation().queryUserRelationCount()
    if (relationCount != 0) return

    val oldRecords = UserRelationDb.instance().userRelation().getAllRelationShips()
    if (oldRecords.isNullOrEmpty()) return

    // The JSON round trip converts the old rows into UserRelationshipTable by matching field
    // names.
    ImDb.instance().userRelation().insert(oldRecords.toJson().fromJsonToList(UserRelationshipTable::class.java))
  }

  private fun migrateOtherRelations() {
    val relationCount = ImDb.instance().otherRelation().queryOtherUserRelationCount()
    if (relationCount != 0) return

    val oldRecords = UserRelationDb.instance().otherRelation().getAll()
    if (oldRecords.isNullOrEmpty()) return

    ImDb.instance().otherRelation().insert(oldRecords.toJson().fromJsonToList(OtherRelationshipTable::class.java))
  }

  private fun migrateFriendGroups() {
    val groupCount = ImDb.instance().friendGroupDao().queryFriendGroupCount()
    if (groupCount != 0) return

    val oldRecords = UserRelationDb.instance().friendGroupDao().queryFriendGroups()
    if (oldRecords.isNullOrEmpty()) return

    // Friend groups are converted the same way, into FriendGroupTable rows.
    ImDb.instance().friendGroupDao().insert(oldRecords.toJson().fromJsonToList(FriendGroupTable::class.java))
  }
}

/*
 * A Room migration from version 1 to 2 that only creates four tables and changes no existing one.
 * Because of IF NOT EXISTS, a table that is already present keeps its old definition. Each
 * statement's columns, types, NOT NULL flags and primary key must match what Room expects at
 * version 2, or Room's schema check after migrate fails.
 */
package com.pelnono.imdb.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Id is the key, and TEXT columns without NOT NULL may hold null.
        database.execSQL("CREATE TABLE IF NOT EXISTS User (`Id` INTEGER NOT NULL, `HgNumber` TEXT, `NickName` TEXT NOT NULL, `EnterpriseName` TEXT, `Avatar` TEXT, `EnableBlur` INTEGER NOT NULL, `UserCertified` INTEGER NOT NULL, `strangeMessage` INTEGER NOT NULL, `position` TEXT, `showName` TEXT NOT NULL, `ChangeHgNumber` INTEGER NOT NULL, `Status` INTEGER NOT NULL, `insertTime` INTEGER NOT NULL, `EnterpriseId` INTEGER NOT NULL, `location` TEXT, PRIMARY KEY(`Id`))")
        // Has the same columns as UserRelationshipTable plus uniqueKey and count, yet the primary
        // key is still id, so two rows with the same id cannot coexist whatever their uniqueKey.
        database.execSQL("CREATE TABLE IF NOT EXISTS OtherRelationshipTable(`uniqueKey` TEXT NOT NULL, `count` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `friendGroupId` INTEGER NOT NULL, `friendGroupName` TEXT, `addType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `friendId` INTEGER NOT NULL, `roleType` INTEGER NOT NULL, `addWay` INTEGER NOT NULL, `source` TEXT, `notice` INTEGER NOT NULL, `isRoaming` INTEGER NOT NULL, `isTop` INTEGER NOT NULL, `activityNoSeeHe` INTEGER NOT NULL, `activityNoHeSee` INTEGER NOT NULL, `activityNoHeDiscuss` INTEGER NOT NULL, `activityNoShowSubscribe` INTEGER NOT NULL, `requestNote` TEXT, `id` INTEGER NOT NULL, `code` TEXT NOT NULL, `avatar` TEXT, `nickName` TEXT NOT NULL, PRIMARY KEY(`id`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS FriendGroupTable(`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // All four tables start empty; no data is copied into them.
        database.execSQL("CREATE TABLE IF NOT EXISTS UserRelationshipTable(`userId` INTEGER NOT NULL, `friendGroupId` INTEGER NOT NULL, `friendGroupName` TEXT, `addType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `friendId` INTEGER NOT NULL, `roleType` INTEGER NOT NULL, `addWay` INTEGER NOT NULL, `source` TEXT, `notice` INTEGER NOT NULL, `isRoaming` INTEGER NOT NULL, `isTop` INTEGER NOT NULL, `activityNoSeeHe` INTEGER NOT NULL, `activityNoHeSee` INTEGER NOT NULL, `activityNoHeDiscuss` INTEGER NOT NULL, `activityNoShowSubscribe` INTEGER NOT NULL, `requestNote` TEXT, `id` INTEGER NOT NULL, `code` TEXT NOT NULL, `avatar` TEXT, `nickName` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }

}

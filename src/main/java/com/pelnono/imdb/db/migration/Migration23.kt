/*
 * Version 2 to 3 adds the SessionConfig and SessionChatIdRelation tables and a sessionId column on
 * msgList.
 */
package com.pelnono.imdb.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration23 : Migration(2, 3) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS SessionConfig(`id` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `type` INTEGER NOT NULL," +
                "`itemChecked` INTEGER NOT NULL,`top` INTEGER NOT NULL,`notInSessionIds` TEXT, `sessionIds` TEXT, PRIMARY KEY(`id`))")
        // chatId is the primary key, so each chat maps to at most one row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `SessionChatIdRelation` (`sessionId` INTEGER, `chatId` INTEGER, `type` INTEGER NOT NULL, PRIMARY KEY(`chatId`))")
        // Existing msgList rows get a NULL sessionId.
        database.execSQL("ALTER TABLE msgList ADD COLUMN sessionId INTEGER DEFAULT NULL ")
    }

}

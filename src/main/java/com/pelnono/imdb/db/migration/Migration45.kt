/*
 * Version 4 to 5 adds columns to SessionConfig, chatMsg and user, plus an index over chatMsg.
 */
package com.pelnono.imdb.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration45 : Migration(4, 5) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE SessionConfig ADD COLUMN letterSort TEXT DEFAULT NULL ")
        // SQLite needs a non-null default to add a NOT NULL column, so existing rows get
        // letterType 3 and disturb 0.
        database.execSQL("ALTER TABLE SessionConfig ADD COLUMN letterType INTEGER NOT NULL DEFAULT 3")
        database.execSQL("ALTER TABLE SessionConfig ADD COLUMN disturb INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE chatMsg ADD COLUMN isUnRead INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE user ADD COLUMN BusinessType INTEGER NOT NULL DEFAULT 0")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_chatMsg_isUnRead_chatId` ON chatMsg (`isUnRead`, `chatId`)")
    }

}

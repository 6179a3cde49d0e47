/*
 * Version 5 to 6 rebuilds SessionChatIdRelation with an auto-increment id key and drops its old
 * rows.
 */
package com.pelnono.imdb.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration56 : Migration(5, 6) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // 重建数据库以去适配ID主键
        database.execSQL("DROP TABLE SessionChatIdRelation")
        database.execSQL("CREATE TABLE IF NOT EXISTS SessionChatIdRelation (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER, `chatId` INTEGER, `type` INTEGER NOT NULL)")
        // Keeps each (sessionId, chatId, type) triple unique; SQLite treats NULLs as distinct
        // here, so rows with a null sessionId or chatId can repeat.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SessionChatIdRelation_sessionId_chatId_type` ON SessionChatIdRelation(`sessionId`, `chatId`, `type`)")

    }

}

/*
 * Version 8 to 9 only adds two indexes; no data changes.
 */
package com.pelnono.imdb.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration89 : Migration(8, 9) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // The unique index from version 6 leads with sessionId, so this one serves lookups by
        // chatId, or by chatId and type.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_sessionChatIdRelation_chatId_type` ON SessionChatIdRelation (`chatId`, `type`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_groups_id_type` ON groups (`id`, `type`)")
    }

}

/*
 * Version 6 to 7 adds showDraft to msgList, and every existing row reads 0 through the NOT NULL
 * default.
 */
package com.pelnono.imdb.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration67 : Migration(6, 7) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE msgList ADD COLUMN showDraft INTEGER NOT NULL DEFAULT 0")
    }

}

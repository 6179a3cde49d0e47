/*
 * Version 3 to 4 recreates SessionConfig so that notInSessionIds and sessionIds become NOT NULL.
 */
package com.pelnono.imdb.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration34 : Migration(3, 4) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Dropping the table first discards every stored SessionConfig row; none are copied to the
        // new table.
        database.execSQL("DROP TABLE SessionConfig")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS SessionConfig(`id` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `type` INTEGER NOT NULL," +
                    "`itemChecked` INTEGER NOT NULL,`top` INTEGER NOT NULL,`notInSessionIds` TEXT NOT NULL, `sessionIds` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
    }

}

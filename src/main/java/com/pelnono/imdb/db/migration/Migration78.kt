/*
 * Version 7 to 8 creates an empty ApplicationInfo table keyed by the text column appId.
 */
package com.pelnono.imdb.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration78 : Migration(7, 8) {

    /**
     * The separate id column is nullable text and not the key; NOT NULL columns with no default,
     * such as avatar, name, toType, Mini and sort, must be set on every insert.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // 添加应用数据表
        database.execSQL("CREATE TABLE IF NOT EXISTS ApplicationInfo(`appId` TEXT NOT NULL, " +
                "`appTypeId` INTEGER, `appTypeName` TEXT, `avatar` TEXT NOT NULL, `createAt` TEXT, `id` TEXT, `name` TEXT NOT NULL, " +
                "`toType` INTEGER NOT NULL, `platforms` TEXT, `Mini` INTEGER NOT NULL, `protocolAddress` TEXT, `status` INTEGER, " +
                "`sort` INTEGER NOT NULL, `url` TEXT, `version` TEXT, " +
                "`isMainTabBinding` INTEGER, " +
                "PRIMARY KEY(`appId`))")
    }

}

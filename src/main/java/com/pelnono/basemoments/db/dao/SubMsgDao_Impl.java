package com.pelnono.basemoments.db.dao;

import androidx.room.RoomDatabase;

/** Room's implementation of SubMsgDao, which declares no queries yet. */
public final class SubMsgDao_Impl implements SubMsgDao {
    private final RoomDatabase __db;

    public SubMsgDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}

package com.pelnono.basemoments.db.dao

import androidx.room.Dao

/** MomentsDb's access to its sub-message table; no caller asks it anything yet. */
@Dao
interface SubMsgDao

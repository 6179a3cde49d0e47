package com.pelnono.basemoments.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A moment notice kept for the user (MomentsDb's table of sub-messages); nothing reads it yet. */
@Entity
class MomentSubMsgTable {
    @PrimaryKey
    var id: Long = 0
}

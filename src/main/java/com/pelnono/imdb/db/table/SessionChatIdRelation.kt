package com.pelnono.imdb.db.table

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The first index allows one row per sessionId, chatId and type combination, though SQLite treats
 * nulls as distinct, so rows with a null sessionId never conflict; the second index only speeds
 * lookups by chatId and type.
 */
@Entity(tableName = "SessionChatIdRelation",
        indices = [
            Index(value = ["sessionId", "chatId","type"], unique = true),
            Index(value = ["chatId", "type"], unique = false)
])
class SessionChatIdRelation() {
    var sessionId: Long? = null //消息本地序列号
    @Expose
    @SerializedName(value = "Id", alternate = ["id"])
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    @Expose
    var chatId: Long? = null //用户id/群id
    var type: Int = 0
}

/*
 * Room entity holding one encryption key string per chat, with the chat id as its primary key.
 */
package com.pelnono.im.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

@Entity(tableName = "cipher")
class CipherTable {
    @PrimaryKey
    @Expose
    var chatId: Long = 0

    @Expose
    var encryKey: String = ""
}

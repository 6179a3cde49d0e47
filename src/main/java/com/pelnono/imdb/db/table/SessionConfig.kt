/*
 * Room entity and Gson model describing a session target by id, name, type, avatar and sort
 * letter, plus the session ids it is in and not in. Each exposed field accepts both a lower-case
 * and a capitalised JSON key, while disturb, top and itemChecked lack @Expose and are skipped by a
 * Gson instance limited to exposed fields.
 */
package com.pelnono.imdb.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.base.db.converter.LongArrayListConverter
import java.io.Serializable

@Entity
@TypeConverters(LongArrayListConverter::class)
class SessionConfig() : Serializable {
    @PrimaryKey(autoGenerate = false)
    @SerializedName(value = "id", alternate = ["Id"])
    @Expose
    var id: Long = 0
    @SerializedName(value = "name", alternate = ["Name"])
    @Expose
    var name: String? = null
    @SerializedName(value = "type", alternate = ["Type"])
    @Expose
    var type: Int = 0
    @SerializedName(value = "letterSort", alternate = ["LetterSort"])
    @Expose
    var letterSort: String? = null
    @SerializedName(value = "avatar", alternate = ["Avatar"])
    @Expose
    var avatar: String? = null
    var disturb = false           //是否开启消息免打扰
    var top = 0                     //置顶类型
    /**
     * itemChecked is still a Room column, so a checked state saved with the row comes back on the
     * next load.
     */
    var itemChecked = false     // 用来记忆是否被选中

    @SerializedName(value = "notInSessionIds", alternate = ["NotInSessionIds"])
    @Expose
    var notInSessionIds: ArrayList<Long> = arrayListOf()
    @SerializedName(value = "sessionIds", alternate = ["SessionIds"])
    @Expose
    var sessionIds: ArrayList<Long> = arrayListOf()

    // 用来标记是属于哪一类值
    @SerializedName(value = "letterType", alternate = ["LetterType"])
    @Expose
    var letterType = 3
}

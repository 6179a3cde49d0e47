/*
 * Room entity and Gson model for feedback unread counts; each field accepts a capitalized or a
 * lowercase JSON key.
 */
package com.pelnono.user.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
class FeedBackTable {
    /**
     * Room generates the id when a row is inserted with 0.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Int = 0

    // 投诉建议未读数
    @SerializedName(value = "FeedBackUnReadNum", alternate = ["feedBackUnReadNum"])
    var feedBackUnReadNum = 0

    // 投诉未读数
    @SerializedName(value = "ComplaintUnReadNum", alternate = ["complaintUnReadNum"])
    var complaintUnReadNum = 0
}

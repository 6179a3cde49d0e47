/*
 * Room entity and Gson model for a friend group, Java-Serializable; Gson maps only the @Expose
 * fields when it is set to require them.
 */
package com.pelnono.user.db.table

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity
class FriendGroupTable : Serializable {
    @SerializedName(value = "Id", alternate = ["id"])
    @PrimaryKey
    @Expose
    var id: Long = 0

    @SerializedName(value = "Name", alternate = ["name"])
    @Expose
    var name: String? = null

    @SerializedName(value = "UserId", alternate = ["userId"])
    @Expose
    var userId: Long = 0

    @Ignore
    var isTip: Boolean = false
}

package com.pelnono.imdb.db.dao

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A friend group of the logged-in user, as the imdb FriendGroupTable stores it.
 */
@Entity
class FriendGroupTable : Serializable {
    @SerializedName(value = "Id", alternate = ["id"])
    @PrimaryKey
    @Expose
    var id: Long = 0

    @SerializedName(value = "UserId", alternate = ["userId"])
    @Expose
    var userId: Long = 0

    @SerializedName(value = "Name", alternate = ["name"])
    @Expose
    var name: String? = null

    @SerializedName(value = "Type", alternate = ["type"])
    @Expose
    var type: Int = 0
}

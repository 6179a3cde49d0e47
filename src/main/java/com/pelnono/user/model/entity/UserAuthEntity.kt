/*
 * Gson-mapped record that links a user to an account on an external platform, treated as one
 * entity per id because equality and hashing look at id alone.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserAuthEntity : Serializable {
    @Expose
    @SerializedName("Id", alternate = ["id"])
    var id: Long = 0

    @Expose
    @SerializedName("UserId", alternate = ["userId"])
    var userId: Long = 0

    //当前授权平台
    @Expose
    @SerializedName("Platform", alternate = ["platform"])
    var platform: String? = null

    //平台的用户唯一id
    @Expose
    @SerializedName("PlatformUserId", alternate = ["platformUserId"])
    var platformUserId: Long = 0

    //添加时间
    @Expose
    @SerializedName("AddTime", alternate = ["addTime"])
    var addTime: Long = 0



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means a subclass instance never equals a UserAuthEntity, even when
        // the ids match.
        if (other == null || other.javaClass != UserAuthEntity::class.java) return false
        val that = other as UserAuthEntity
        return id == that.id
    }

    /**
     * Hashes id only, matching equals, so hash sets and maps collapse records that share an id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}

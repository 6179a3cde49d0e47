/*
 * Request body for adding several members in one call. Type is a bare integer code, and addList
 * holds one AddParam per person.
 */
package com.pelnono.imbase.internal_line.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BatchJoinParam {

    @SerializedName(value = "Type", alternate = ["type"])
    @Expose
    var type: Int = 0

    //需要添加的群成员
    @SerializedName(value = "AddList", alternate = ["addList"])
    @Expose
    var addList: ArrayList<AddParam>? = null

    /**
     * One member to add. userId starts at 0 and name and avatar start null until a caller sets
     * them.
     */
    class AddParam {

        @SerializedName(value = "Avatar", alternate = ["avatar"])
        @Expose
        var avatar: String? = null

        @SerializedName(value = "UserId", alternate = ["userId"])
        @Expose
        var userId: Long = 0

        @SerializedName(value = "Name", alternate = ["name"])
        @Expose
        var name: String? = null

    }

}

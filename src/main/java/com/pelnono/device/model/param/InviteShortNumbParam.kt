/*
 * Serializable request naming a group, a short number and the ids to add.
 */
package com.pelnono.device.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InviteShortNumbParam : Serializable {

    @Expose
    @SerializedName(value = "GroupId", alternate = ["groupId"])
    var groupId: String? = null

    @Expose
    @SerializedName(value = "ShortNumbId", alternate = ["shortNumbId"])
    var shortNumbId: String? = null

    /**
     * Written as "AddList" but also read from the "id" key; starts empty.
     */
    @Expose
    @SerializedName(value = "AddList", alternate = ["id"])
    var addList: ArrayList<String?> = arrayListOf()
}

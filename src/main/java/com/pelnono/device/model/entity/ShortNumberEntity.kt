/*
 * Gson-mapped short-number entry plus a local selection flag.
 */
package com.pelnono.device.model.entity

import com.google.gson.annotations.SerializedName

class ShortNumberEntity {
    /**
     * Each field reads the capitalised key or its lower-case alternate, and Gson writes the
     * capitalised one.
     */
    @SerializedName(value = "GroupId", alternate = ["groupId"])
    var groupId: String? = null

    @SerializedName(value = "Avatar", alternate = ["avatar"])
    var avatar: String? = null

    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null

    @SerializedName(value = "Id", alternate = ["id"])
    var id: String? = null

    var isCheck: Boolean = false
}

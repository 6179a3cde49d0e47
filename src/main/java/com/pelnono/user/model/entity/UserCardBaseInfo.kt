/*
 * Single named value on a visit card, with its field code, display order and data type, filled by
 * Gson and serializable through Java serialization.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserCardBaseInfo (
    @SerializedName(value = "Field", alternate = ["field"])
    var field: Long,

    @SerializedName(value = "Name", alternate = ["name"])
    var name: String?,

    @SerializedName(value = "Value", alternate = ["value"])
    var value: String?,

    @SerializedName(value = "Order", alternate = ["order"])
    var order: Int,

    @SerializedName(value = "VisitCardDataType", alternate = ["visitCardDataType"])
    var visitCardDataType: Int
) : Serializable {
    companion object {
        /**
         * Pinned so that serialized copies stay readable after the class changes shape.
         */
        const val serialVersionUID: Long = 6887856672506672445L
    }
}

/*
 * Gson model for one record with its id, owning user id, creation time, two integer type codes and
 * a remark. Each key is read in either PascalCase or camelCase, and any missing numeric field
 * keeps its default of 0.
 */
package com.pelnono.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ICDetailModel {

    @SerializedName(value = "CreateTime", alternate = ["createTime"])
    @Expose
    var createTime: Long = 0

    @SerializedName(value = "HandleType", alternate = ["handleType"])
    @Expose
    var handleType: Int = 0

    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: Long = 0

    @SerializedName(value = "Type", alternate = ["type"])
    @Expose
    var type: Int = 0

    @SerializedName(value = "UserId", alternate = ["userId"])
    @Expose
    var userId: Long = 0

    @SerializedName(value = "Remark", alternate = ["remark"])
    @Expose
    var remark: String = ""
}

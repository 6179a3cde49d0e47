/*
 * Holds one message record with its content, the matched sensitive words, the from and to IDs, a
 * type and a creation time, for Gson and Java serialization. Numeric fields default to 0 and
 * strings default to null.
 */
package com.pelnono.base.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ImViolationRecordParams : Serializable {
    @Expose
    @SerializedName(value = "Content", alternate = ["content"])
    var content : String? = null

    @Expose
    @SerializedName(value = "CreateTime", alternate = ["createTime"])
    var createTime : Long = 0

    @Expose
    @SerializedName(value = "FromId", alternate = ["fromId"])
    var fromId : Long = 0

    @Expose
    @SerializedName(value = "SensitiveWords", alternate = ["sensitiveWords"])
    var sensitiveWords : String? = null

    @Expose
    @SerializedName(value = "ToId", alternate = ["toId"])
    var toId : Long = 0

    @Expose
    @SerializedName(value = "Type", alternate = ["type"])
    var type : Int = 0
}

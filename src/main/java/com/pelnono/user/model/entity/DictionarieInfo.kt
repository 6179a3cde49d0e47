/*
 * Stores one dictionary entry both as a Room table row and as JSON that Gson reads, with type,
 * parent, order and path fields plus three local counter and flag fields.
 */
package com.pelnono.user.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Entity
class DictionarieInfo : Serializable {

    /**
     * CodeType : 2
     * Id : 50
     * IsDelete : false
     * Name : 其他
     * OrderId : 0
     * ParentId : 0
     * Path : ,50,91,
     * Remark :
     * Value : 其他
     */

    @SerializedName(value = "CodeType", alternate = ["codeType"])
    var codeType: Int = 0

    /**
     * Room primary key taken directly from the server value, so two entries with the same id map
     * to the same row.
     */
    @SerializedName(value = "Id", alternate = ["id"])
    @PrimaryKey
    var id: Int = 0

    @SerializedName(value = "IsDelete", alternate = ["isDelete"])
    var isDelete: Boolean = false

    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null

    @SerializedName(value = "OrderId", alternate = ["orderId"])
    var orderId: Int = 0

    @SerializedName(value = "ParentId", alternate = ["parentId"])
    var parentId: Int = 0

    @SerializedName(value = "Path", alternate = ["path"])
    var path: String? = null

    @SerializedName(value = "Remark", alternate = ["remark"])
    var remark: String? = null

    @SerializedName(value = "Value", alternate = ["value"])
    var value: String? = null

    /**
     * These three have no SerializedName, so Gson uses the Kotlin field names, and Room stores all
     * three as columns because none is ignored.
     */
    @Expose
    var selectSubNum:Int=0

    @Expose
    var isExpand=false

    @Expose
    var isCheck=false
}

/*
 * Holds, as Gson reads it, receiver and object ids, add time, topic, object type and operation
 * type, each under a capitalised key with a lowercase alternate. addTime alone lacks @Expose, so a
 * Gson set to skip unexposed fields drops it; operationType carries Room's @Ignore, so Room leaves
 * it out of any table built from this class.
 */
package com.pelnono.imbase.model.entity

import androidx.room.Ignore

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Sticky : Serializable {
    @Expose
    /**
     * 接受者的id
     */
    @SerializedName(value = "RecieverId", alternate = ["recieverId"])
    var recieverId: Long = 0

    @Expose
    /**
     * 对象Id
     */
    @SerializedName(value = "ObjectId", alternate = ["objectId"])
    var objectId: Long = 0

    /**
     * 消息添加时间
     */
    @SerializedName(value = "AddTime", alternate = ["addTime"])
    var addTime: Long = 0

    @Expose
    @SerializedName(value = "Topic", alternate = ["topic"])
    var topic: String? = null

    @Expose
    @SerializedName(value = "ObjectType", alternate = ["objectType"])
    var objectType: Int = 0

    /**
     * 操作类型
     */
    @Expose
    @Ignore
    @SerializedName(value = "OperationType", alternate = ["operationType"])
    var operationType: Int = 0
}

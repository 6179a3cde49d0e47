/*
 * Holds one sticky entry that Gson parses from JSON and that Java serialization can write. Entries
 * count as equal when objectId matches, whatever their topic, receiver or times.
 */
package com.pelnono.imdb.db.entity

import androidx.room.Ignore

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Sticky() : Serializable {

    @SerializedName(alternate = ["addTime"], value = "AddTime")
    var addTime: Long = 0

    @Expose
    @SerializedName(alternate = ["objectId"], value = "ObjectId")
    var objectId: Long = 0

    @Expose
    @SerializedName(alternate = ["objectType"], value = "ObjectType")
    var objectType: Int = 0

    @Expose
    @SerializedName(alternate = ["operationType"], value = "OperationType")
    @Ignore
    var operationType: Int = 0

    @Expose
    @SerializedName(alternate = ["recieverId"], value = "RecieverId")
    var recieverId: Long = 0

    @Expose
    @SerializedName(alternate = ["topic"], value = "Topic")
    var topic: String? = null


    /**
     * Compares objectId only, so two entries for the same object with a different objectType are
     * still equal; hashCode uses the same field to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sticky) return false

        if (objectId != other.objectId) return false

        return true
    }

    override fun hashCode(): Int {
        return objectId.hashCode()
    }

}

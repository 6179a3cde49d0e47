/*
 * Holds one extension record for Gson: each key is read in capitalised or camel-case form and
 * written capitalised, and missing keys leave the strings null and the ids 0. The class is open,
 * so subclasses inherit these fields and, with them, the Room primary key on id.
 */
package com.pelnono.imbase.internal_line.model.entity

import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class GetShortNumbExtInfo {
    @SerializedName(alternate = ["avatar"], value = "Avatar")
    @Expose
    var avatar: String? = null
    @SerializedName(alternate = ["extAvatar"], value = "ExtAvatar")
    @Expose
    var extAvatar: String? = null
    @SerializedName(alternate = ["extId"], value = "ExtId")
    @Expose
    var extId: String? = null
    @SerializedName(alternate = ["extName"], value = "ExtName")
    @Expose
    var extName: String? = null
    @SerializedName(alternate = ["extNumb"], value = "ExtNumb")
    @Expose
    var extNumb: String? = null

    /**
     * Because autoGenerate is false, Room stores the id exactly as received, so two records with
     * the same id collide on insert and the insert's conflict strategy decides the outcome.
     */
    @PrimaryKey(autoGenerate = false)
    @SerializedName(alternate = ["id"], value = "Id")
    @Expose
    var id: Long = 0

    @SerializedName(alternate = ["name"], value = "Name")
    @Expose
    var name: String? = null
    @SerializedName(alternate = ["shortAvatar"], value = "ShortAvatar")
    @Expose
    var shortAvatar: String? = null
    @SerializedName(alternate = ["shortName"], value = "ShortName")
    @Expose
    var shortName: String? = null
    @SerializedName(alternate = ["shortNumb"], value = "ShortNumb")
    @Expose
    var shortNumb: String? = null
    @SerializedName(alternate = ["shortNumbId"], value = "ShortNumbId")
    @Expose
    var shortNumbId: Long = 0
    @SerializedName(alternate = ["userId"], value = "UserId")
    @Expose
    var userId: Long = 0
}

/*
 * Holds one phone number or email entry of a user, read by Gson. It is Parcelable so that lists of
 * it can travel inside GetUserInfoEntity's parcel. The parcel carries id, userId, number, email,
 * createDateTime and isDefault, and the Parcel constructor reads them back in that same order.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Des: 通用实体类
 *     手机号邮箱底层实体类
 */
class PersonCommon() : Parcelable {

    /**
     * createDateTime : 2018-07-10T14:02:08
     * email :
     * isDefault : true
     * number :
     * userId :
     * config:{}
     */

    @SerializedName(value = "Config", alternate = ["config"])
    var config: VisitCardConfig? = null
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long = 0
    @SerializedName(value = "Number", alternate = ["number"])
    var number: String? = null
    @SerializedName(value = "Email", alternate = ["email"])
    var email: String? = null
    @SerializedName(value = "CreateDateTime", alternate = ["createDateTime"])
    var createDateTime: String? = null
    /**
     * A missing IsDefault key leaves this false.
     */
    @SerializedName(value = "IsDefault", alternate = ["isDefault"])
    var isDefault: Boolean = false

    companion object CREATOR : Parcelable.Creator<PersonCommon> {
        override fun createFromParcel(parcel: Parcel): PersonCommon {
            return PersonCommon(parcel)
        }

        override fun newArray(size: Int): Array<PersonCommon?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * config is not written to the parcel, so a copy rebuilt from a parcel always has a null
     * config; the order of the writes here must match the reads in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(userId)
        parcel.writeString(number)
        parcel.writeString(email)
        parcel.writeString(createDateTime)
        // Stored as one byte, 1 for true and 0 for false.
        parcel.writeByte(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; config keeps its null default.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        userId = parcel.readLong()
        number = parcel.readString()
        email = parcel.readString()
        createDateTime = parcel.readString()
        isDefault = parcel.readByte() != 0.toByte()
    }
}

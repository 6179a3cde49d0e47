/*
 * Describes a user's address as a LocationBean extended with its own id, location id, user id and
 * card config. Gson fills it from JSON, and Android passes it between components as a Parcelable.
 * Parcelling hands the inherited part to parcelRead and writeParcel before handling this class's
 * own fields.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserAddresss : LocationBean, Parcelable {

    /**
     * Gson reads either spelling of the key into this field but writes only the first.
     */
    @Expose
    @SerializedName(value = "Id", alternate = ["id"])
    var id: String? = null

    @Expose
    @SerializedName(value = "LocationId", alternate = ["locationId"])
    var locationId: Long = 0

    @Expose
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long = 0

    @Expose
    @SerializedName(value = "Config", alternate = ["config"])
    var config: VisitCardConfig? = null

    constructor() : super()

    /**
     * Must read in the same order writeToParcel writes: the inherited part first, then locationId,
     * userId and id.
     */
    constructor(parcel: Parcel) : this() {
        parcelRead(parcel)
        locationId = parcel.readLong()
        userId = parcel.readLong()
        id = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeParcel(parcel, flags)
        parcel.writeLong(locationId)
        parcel.writeLong(userId)
        parcel.writeString(id)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAddresss> {
        override fun createFromParcel(parcel: Parcel): UserAddresss {
            return UserAddresss(parcel)
        }

        override fun newArray(size: Int): Array<UserAddresss?> {
            return arrayOfNulls(size)
        }
    }
}

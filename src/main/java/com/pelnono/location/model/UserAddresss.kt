/*
 * Adds location, user and record ids to a LocationBean address. Its parcel form is the base fields
 * from writeParcel followed by locationId, userId and id. The Parcel constructor reads them back
 * in that same order. Its own CREATOR makes a parcel yield a UserAddresss rather than a
 * LocationBean.
 */
package com.pelnono.location.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserAddresss() : LocationBean() {
    @Expose
    @SerializedName("LocationId", alternate = ["locationId"])
     var locationId: Long = 0

    @Expose
    @SerializedName("UserId", alternate = ["userId"])
     var userId: Long = 0

    @Expose
    @SerializedName("Id", alternate = ["id"])
     var id: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeParcel(parcel, flags)
        parcel.writeLong(locationId)
        parcel.writeLong(userId)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * parcelRead must run first, because the base fields come before the three extra values in the
     * parcel. Reading the ids first would shift every value.
     */
    constructor(parcel: Parcel) : this() {
        parcelRead(parcel)
        locationId = parcel.readLong()
        userId = parcel.readLong()
        id = parcel.readString()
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

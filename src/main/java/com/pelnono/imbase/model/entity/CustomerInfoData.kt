/*
 * Holds a customer's ID, user ID, name, avatar and mobile. It is read from JSON under either
 * capitalised or lower-camel keys and is passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, and CREATOR rebuilds
 * each instance through that constructor.
 */
package com.pelnono.imbase.model.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 客户详情
 */
class CustomerInfoData() : Parcelable {

    /**制定方法序列化成另一个key */
    @SerializedName(value = "Id",alternate = ["id"])
    @Expose
    @PrimaryKey(autoGenerate = false)
    var id: String = ""

    @SerializedName(value = "CustomerUserId",alternate = ["customerUserId"])
    @Expose
    var customerUserId: Long = 0

    @SerializedName(value = "Name",alternate = ["name"])
    @Expose
    var name: String? = null

    @SerializedName(value = "Avatar",alternate = ["avatar"])
    @Expose
    var avatar: String? = null

    @SerializedName(value = "Mobile",alternate = ["mobile"])
    @Expose
    var mobile: String? = null

    /**
     * Writes customerUserId first and id third. The Parcel constructor reads in exactly this
     * sequence, so reordering either side shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(customerUserId)
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(avatar)
        parcel.writeString(mobile)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        customerUserId = parcel.readLong()
        name = parcel.readString()
        // A null string from the parcel becomes an empty string, so the non-null id keeps its
        // type.
        id = parcel.readString() ?: ""
        avatar = parcel.readString()
        mobile = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<CustomerInfoData> {
        override fun createFromParcel(parcel: Parcel): CustomerInfoData {
            return CustomerInfoData(parcel)
        }

        override fun newArray(size: Int): Array<CustomerInfoData?> {
            return arrayOfNulls(size)
        }
    }
}

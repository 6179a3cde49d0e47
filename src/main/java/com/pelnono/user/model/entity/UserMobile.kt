/*
 * Holds one phone number entry of a user, mapped from JSON by Gson and passed between Android
 * components as a Parcelable. The parcel layout is a long id, the number string and one byte for
 * isDefault. Both the constructor and writeToParcel must keep that order.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UserMobile() : Parcelable
{
    constructor(parcel: Parcel) : this()
    {
        id = parcel.readLong()
        number = parcel.readString()
        isDefault = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeLong(id)
        parcel.writeString(number)
        // Writes 1 for true and 0 for false, and the reader treats any nonzero byte as true.
        parcel.writeByte(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    @SerializedName(value = "Id",alternate= arrayOf("id"))
    var id: Long = 0

    @SerializedName(value = "Number",alternate= arrayOf("number"))
    var number: String? = null

    @SerializedName(value = "IsDefault",alternate= arrayOf("isDefault"))
    var isDefault: Boolean = false

    companion object CREATOR : Parcelable.Creator<UserMobile>
    {
        override fun createFromParcel(parcel: Parcel): UserMobile
        {
            return UserMobile(parcel)
        }

        override fun newArray(size: Int): Array<UserMobile?>
        {
            return arrayOfNulls(size)
        }
    }
}

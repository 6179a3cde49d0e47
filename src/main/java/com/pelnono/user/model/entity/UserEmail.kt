/*
 * Holds one email entry of a user, filled from JSON by Gson and passed between Android components
 * as a Parcelable. The parcel constructor must read the fields in exactly the order writeToParcel
 * writes them: id, email, then isDefault.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UserEmail() : Parcelable
{
    constructor(parcel: Parcel) : this()
    {
        id = parcel.readLong()
        email = parcel.readString()
        // Stored as one byte, so any nonzero byte reads back as true.
        isDefault = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeLong(id)
        parcel.writeString(email)
        parcel.writeByte(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    @SerializedName(value = "Id", alternate = arrayOf("id"))
    var id: Long = 0

    @SerializedName(value = "Email", alternate = arrayOf("email"))
    var email: String? = null

    @SerializedName(value = "IsDefault", alternate = arrayOf("isDefault"))
    var isDefault: Boolean = false

    companion object CREATOR : Parcelable.Creator<UserEmail>
    {
        override fun createFromParcel(parcel: Parcel): UserEmail
        {
            return UserEmail(parcel)
        }

        override fun newArray(size: Int): Array<UserEmail?>
        {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes one resume file of a user, mapped from JSON by Gson and passed between Android
 * components as a Parcelable. Its file details, size included, are kept as strings. Only type is
 * an int, and it is written last in the parcel, after the long id and four strings.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UserResume() : Parcelable
{
    constructor(parcel: Parcel) : this()
    {
        id = parcel.readLong()
        name = parcel.readString()
        // Size is read as a string, not a number, to match the String type that Gson fills, so any
        // unit or format comes from the JSON as given.
        size = parcel.readString()
        mime = parcel.readString()
        fileAddress = parcel.readString()
        type = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(size)
        parcel.writeString(mime)
        parcel.writeString(fileAddress)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    @SerializedName(value = "Id",alternate= arrayOf("id"))
    var id: Long = 0

    @SerializedName(value = "Name",alternate= arrayOf("name"))
    var name: String? = null

    @SerializedName(value = "Size",alternate= arrayOf("size"))
    var size: String? = null

    @SerializedName(value = "Mime",alternate= arrayOf("mime"))
    var mime: String? = null

    @SerializedName(value = "FileAddress",alternate= arrayOf("fileAddress"))
    var fileAddress: String? = null

    @SerializedName(value = "Type",alternate= arrayOf("type"))
    var type: Int = 0

    companion object CREATOR : Parcelable.Creator<UserResume>
    {
        override fun createFromParcel(parcel: Parcel): UserResume
        {
            return UserResume(parcel)
        }

        override fun newArray(size: Int): Array<UserResume?>
        {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one recommendation entry of a user, mapped from JSON by Gson and carried as a Parcelable.
 * The id is written as a long, while roleType and urdId are ints between the strings, so the read
 * calls must use the matching readLong and readInt in the same order as writeToParcel.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 描述：UserRecommendation 用户推介信息实体.
 *
 */
class UserRecommendation() : Parcelable
{
    constructor(parcel: Parcel) : this()
    {
        id = parcel.readLong()
        name = parcel.readString()
        avatar = parcel.readString()
        position = parcel.readString()
        // Mixing up readInt and readLong here would misalign every later field, since a long takes
        // more bytes in the parcel than an int.
        roleType = parcel.readInt()
        urdId = parcel.readInt()
        message = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeString(position)
        parcel.writeInt(roleType)
        parcel.writeInt(urdId)
        // The message goes last, and a null message is written and read back as null.
        parcel.writeString(message)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    @SerializedName(value = "Id",alternate= arrayOf("id"))
    var id: Long = 0

    @SerializedName(value = "Name",alternate= arrayOf("name"))
    var name: String? = null

    @SerializedName(value = "Avatar",alternate= arrayOf("avatar"))
    var avatar: String? = null

    @SerializedName(value = "Position",alternate= arrayOf("position"))
    var position: String? = null

    @SerializedName(value = "RoleType",alternate= arrayOf("roleType"))
    var roleType: Int = 0

    @SerializedName(value = "UrdId",alternate= arrayOf("urdId"))
    var urdId: Int = 0

    @SerializedName(value = "Message",alternate= arrayOf("message"))
    var message: String? = null

    companion object CREATOR : Parcelable.Creator<UserRecommendation>
    {
        override fun createFromParcel(parcel: Parcel): UserRecommendation
        {
            return UserRecommendation(parcel)
        }

        override fun newArray(size: Int): Array<UserRecommendation?>
        {
            return arrayOfNulls(size)
        }
    }
}

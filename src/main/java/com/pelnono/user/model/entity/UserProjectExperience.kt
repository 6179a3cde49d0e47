/*
 * Holds one project experience entry of a user, mapped from JSON by Gson and passed in a parcel.
 * The parcel layout is a long id, three strings in the order peName, role and describe, then the
 * two longs startTime and endTime, and the reader must follow the writer exactly. A new field has
 * to be added at the same position in both methods.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 描述：UserProjectExperience 用户项目经验信息实体.
 *
 */
class UserProjectExperience() : Parcelable
{
    constructor(parcel: Parcel) : this()
    {
        id = parcel.readLong()
        peName = parcel.readString()
        role = parcel.readString()
        describe = parcel.readString()
        startTime = parcel.readLong()
        endTime = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeLong(id)
        parcel.writeString(peName)
        parcel.writeString(role)
        parcel.writeString(describe)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    @SerializedName(value = "Id",alternate= arrayOf("id"))
    var id: Long = 0

    @SerializedName(value = "PeName",alternate= arrayOf("peName"))
    var peName: String? = null

    @SerializedName(value = "Role",alternate= arrayOf("role"))
    var role: String? = null

    @SerializedName(value = "Describe",alternate= arrayOf("describe"))
    var describe: String? = null

    // Defaults to 0 when the JSON key is missing, so a real 0 cannot be told apart from an absent
    // value. The same holds for endTime.
    @SerializedName(value = "StartTime",alternate= arrayOf("startTime"))
    var startTime: Long = 0

    @SerializedName(value = "EndTime",alternate= arrayOf("endTime"))
    var endTime: Long = 0

    companion object CREATOR : Parcelable.Creator<UserProjectExperience>
    {
        override fun createFromParcel(parcel: Parcel): UserProjectExperience
        {
            return UserProjectExperience(parcel)
        }

        override fun newArray(size: Int): Array<UserProjectExperience?>
        {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one skill label of a user, an id and its text, mapped from JSON by Gson and passed in a
 * parcel where the long id comes before the label string.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 描述：UserSkillsLabel 用户技能标签实体.
 *
 */
class UserSkillsLabel() : Parcelable
{
    constructor(parcel: Parcel) : this()
    {
        id = parcel.readLong()
        // A null label survives the round trip, because writeString and readString both carry
        // null.
        label = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeLong(id)
        parcel.writeString(label)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    @SerializedName(value = "Id",alternate= arrayOf("id"))
    var id: Long = 0

    @SerializedName(value = "Label",alternate= arrayOf("label"))
    var label: String? = null

    companion object CREATOR : Parcelable.Creator<UserSkillsLabel>
    {
        override fun createFromParcel(parcel: Parcel): UserSkillsLabel
        {
            return UserSkillsLabel(parcel)
        }

        override fun newArray(size: Int): Array<UserSkillsLabel?>
        {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one family relation record of a user, a long id plus five text fields, filled from JSON by
 * Gson and carried between Android components as a Parcelable. For each field Gson accepts either
 * the capitalized or the lower-case key and writes the capitalized one. writeToParcel and the
 * parcel constructor share one fixed order: id, then name, appellation, contact, workUnit and
 * position.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 描述：UserFamilyRelation 用户家庭关系信息实体.
 *
 */
class UserFamilyRelation() : Parcelable
{
    constructor(parcel: Parcel) : this()
    {
        // Reads must follow the write order exactly, because swapping two string reads silently
        // exchanges their values instead of failing.
        id = parcel.readLong()
        name = parcel.readString()
        appellation = parcel.readString()
        contact = parcel.readString()
        workUnit = parcel.readString()
        position = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(appellation)
        parcel.writeString(contact)
        parcel.writeString(workUnit)
        parcel.writeString(position)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    @SerializedName(value = "Id",alternate= arrayOf("id"))
    var id: Long = 0

    @SerializedName(value = "Name",alternate= arrayOf("name"))
    var name: String? = null

    @SerializedName(value = "Appellation",alternate= arrayOf("appellation"))
    var appellation: String? = null

    @SerializedName(value = "Contact",alternate= arrayOf("contact"))
    var contact: String? = null

    @SerializedName(value = "WorkUnit",alternate= arrayOf("workUnit"))
    var workUnit: String? = null

    @SerializedName(value = "Position",alternate= arrayOf("position"))
    var position: String? = null

    companion object CREATOR : Parcelable.Creator<UserFamilyRelation>
    {
        override fun createFromParcel(parcel: Parcel): UserFamilyRelation
        {
            return UserFamilyRelation(parcel)
        }

        override fun newArray(size: Int): Array<UserFamilyRelation?>
        {
            return arrayOfNulls(size)
        }
    }
}

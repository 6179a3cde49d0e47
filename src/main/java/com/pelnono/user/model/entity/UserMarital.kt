/*
 * Wraps a single integer marital status so it can be filled by Gson and passed in a parcel. The
 * parcel holds only that one int.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 描述：UserMarital 用户婚姻信息实体.
 *
 */
class UserMarital() : Parcelable
{
    constructor(parcel: Parcel) : this()
    {
        maritalStatus = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeInt(maritalStatus)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    @SerializedName(value = "MaritalStatus",alternate= arrayOf("maritalStatus"))
    var maritalStatus: Int = 0

    // Kotlin exposes this companion as a static field named CREATOR, which Android looks up to
    // rebuild the object.
    companion object CREATOR : Parcelable.Creator<UserMarital>
    {
        override fun createFromParcel(parcel: Parcel): UserMarital
        {
            return UserMarital(parcel)
        }

        override fun newArray(size: Int): Array<UserMarital?>
        {
            return arrayOfNulls(size)
        }
    }
}

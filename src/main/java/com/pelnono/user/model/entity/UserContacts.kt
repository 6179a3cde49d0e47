/*
 * Describes one contact entry with a type code, content text, tags, and an optional id and
 * creation time, mapped from JSON by Gson and parcelled for Android. Null values stay distinct
 * from zero: the longs go through writeValue and readValue, and tags through a string list, and
 * each of these can carry a null.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserContacts() : Parcelable {

    @Expose
    @SerializedName("CreateDateTime", alternate = ["createDateTime"])
    var createDateTime: Long? = null

    @Expose
    @SerializedName("Id", alternate = ["id"])
    var id: Long? = null

    @Expose
    @SerializedName("Content", alternate = ["content"])
    var content: String? = null

    @Expose
    @SerializedName("Tags", alternate = ["tags"])
    var tags: List<String>? = null

    @Expose
    @SerializedName("Type", alternate = ["type"])
    var type: Int = 0

    /**
     * Builds an entry of the given type with every other field left null.
     */
    constructor(type: Int) : this() {
        this.type = type
    }

    constructor(parcel: Parcel) : this() {
        // readValue returns null for a value that was written as null, and the safe cast keeps it
        // null instead of throwing.
        createDateTime = parcel.readValue(Long::class.java.classLoader) as? Long
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        content = parcel.readString()
        tags = parcel.createStringArrayList()
        type = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(createDateTime)
        parcel.writeValue(id)
        parcel.writeString(content)
        parcel.writeStringList(tags)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserContacts> {
        override fun createFromParcel(parcel: Parcel): UserContacts {
            return UserContacts(parcel)
        }

        override fun newArray(size: Int): Array<UserContacts?> {
            return arrayOfNulls(size)
        }
    }
}

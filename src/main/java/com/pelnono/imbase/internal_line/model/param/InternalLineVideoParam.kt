/*
 * Describes a video call in a short-number group: the group table, short number, extension, user
 * and avatar. The object travels two ways: as JSON through Gson's SerializedName keys, and as an
 * Android Parcel. For the Parcel, writeToParcel and the Parcel constructor must handle the same
 * fields in the same order.
 */
package com.pelnono.imbase.internal_line.model.param

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InternalLineVideoParam() : Parcelable {
    @SerializedName(value = "BriefGroupType", alternate = ["briefGroupType"])
    @Expose
    var briefGroupType: Int = 10001

    @SerializedName(value = "GroupTableId", alternate = ["groupTableId"])
    @Expose
    var groupTableId: Long = 0L

    @SerializedName(value = "GroupTableName", alternate = ["groupTableName"])
    @Expose
    var groupTableName: String? = null

    @SerializedName(value = "ShortNumbName", alternate = ["shortNumbName"])
    @Expose
    var shortNumbName: String? = null

    @SerializedName(value = "ShortNumb", alternate = ["shortNumb"])
    @Expose
    var shortNumb: String? = null

    @SerializedName(value = "ShortNumbExt", alternate = ["shortNumbExt"])
    @Expose
    var shortNumbExt: String? = null

    @SerializedName(value = "ShortNumbExtName", alternate = ["shortNumbExtName"])
    @Expose
    var shortNumbExtName: String? = null

    @SerializedName(value = "UserId", alternate = ["userId"])
    @Expose
    var userId: Long = 0L

    /**
     * The JSON key for this property is Avatar (or avatar), not a name derived from
     * shortNumbExtAvatar.
     */
    @SerializedName(value = "Avatar", alternate = ["avatar"])
    @Expose
    var shortNumbExtAvatar: String? = null

    /**
     * Calls this() first so the defaults apply, then overwrites each field in the order
     * writeToParcel wrote it: an int, a long, five strings, a long and a string. Reordering either
     * side shifts every later field into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        briefGroupType = parcel.readInt()
        groupTableId = parcel.readLong()
        groupTableName = parcel.readString()
        shortNumbName = parcel.readString()
        shortNumb = parcel.readString()
        shortNumbExt = parcel.readString()
        shortNumbExtName = parcel.readString()
        userId = parcel.readLong()
        shortNumbExtAvatar = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(briefGroupType)
        parcel.writeLong(groupTableId)
        parcel.writeString(groupTableName)
        parcel.writeString(shortNumbName)
        parcel.writeString(shortNumb)
        parcel.writeString(shortNumbExt)
        parcel.writeString(shortNumbExtName)
        parcel.writeLong(userId)
        parcel.writeString(shortNumbExtAvatar)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator through the static field named CREATOR, so the companion must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<InternalLineVideoParam> {
        override fun createFromParcel(parcel: Parcel): InternalLineVideoParam {
            return InternalLineVideoParam(parcel)
        }

        override fun newArray(size: Int): Array<InternalLineVideoParam?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one remark record that Gson fills from JSON under either its capitalized key or a
 * lower-case or one-letter alternate, and that Android can pass between components as a
 * Parcelable. Identity rests on id alone, and the parcel holds only the six scalar fields, never
 * tags.
 */
package com.pelnono.imdb.db.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Ignore

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OtherRemarkEntity() : Parcelable {
    //标签
    @Ignore
    var tags = arrayListOf<OtherRemarkEntity>()

    @Expose
    @SerializedName(alternate = ["type", "t"], value = "Type")
    var type: Int = 0

    @Expose
    @SerializedName(alternate = ["id"], value = "Id")
    var id: String? = null

    @Expose
    @SerializedName(alternate = ["userId", "u"], value = "UserId")
    var userId: Long = 0

    @Expose
    @SerializedName(alternate = ["remark", "r"], value = "Remark")
    var remark: String? = null

    @Expose
    @SerializedName(alternate = ["remarkTag", "rt"], value = "RemarkTag")
    var remarkTag: String? = null

    @Expose
    @SerializedName(alternate = ["groupId"], value = "GroupId")
    var groupId: Long = 0


    /**
     * Two records are equal when their ids match, whatever the other fields hold; two records
     * whose id is null are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherRemarkEntity) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Uses Kotlin's nullable hashCode, which gives 0 for a null id, so it stays consistent with
     * equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(id)
        parcel.writeLong(userId)
        parcel.writeString(remark)
        parcel.writeString(remarkTag)
        parcel.writeLong(groupId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in the same order writeToParcel writes; changing one without the other shifts every
     * later field, and tags stays an empty list after unparcelling.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readInt()
        id = parcel.readString()
        userId = parcel.readLong()
        remark = parcel.readString()
        remarkTag = parcel.readString()
        groupId = parcel.readLong()
    }

    companion object CREATOR : Parcelable.Creator<OtherRemarkEntity> {
        override fun createFromParcel(parcel: Parcel): OtherRemarkEntity {
            return OtherRemarkEntity(parcel)
        }

        override fun newArray(size: Int): Array<OtherRemarkEntity?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds one short-number record that Gson fills from JSON under capitalized or alternate keys, and
 * that Android components can pass around as a Parcelable. The class is open, and
 * ShortNumbExtEntity.setShortNumbExtEntity reads its number, role, name, avatar, add time, total
 * and group id. Nullable numbers go through writeValue and readValue so null survives the trip,
 * while inside is squeezed into one byte.
 */
package com.pelnono.imdb.db.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class SetShortNumbEntity() : Parcelable {

    @Expose
    @SerializedName(alternate = ["total"], value = "Total")
    var total: Int? = null //成员合计总数

    @Expose
    @SerializedName(alternate = ["role"], value = "Role")
    var role: Int? = null //成员权限

    @Expose
    @SerializedName(alternate = ["id"], value = "Id")
    var id: Long = 0 //记录的id

    @Expose
    @SerializedName(alternate = ["addTime"], value = "AddTime")
    var addTime: Long = 0 //对方添加时间（想知道成为小号的时间）

    @Expose
    @SerializedName(alternate = ["shortNumb", "snb"], value = "ShortNumb")
    var shortNumb: String? = null //小号号归属号

    @Expose
    @SerializedName(alternate = ["avatar"], value = "Avatar")
    var avatar: String? = null // 头像

    @Expose
    @SerializedName(alternate = ["name", "n"], value = "Name")
    var name: String? = null //名称

    @Expose
    @SerializedName(alternate = ["groupId"], value = "GroupId")
    var groupId: Long = 0 //群Id

    @Expose
    @SerializedName(alternate = ["inside"], value = "Inside")
    var inside: Boolean? = null //群内外否


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag before the value, so a null total or role reads back as
        // null rather than 0.
        parcel.writeValue(total)
        parcel.writeValue(role)
        parcel.writeLong(id)
        parcel.writeLong(addTime)
        parcel.writeString(shortNumb)
        parcel.writeString(avatar)
        parcel.writeString(name)
        parcel.writeLong(groupId)
        // Null and false both become 0 here, so a record with inside = null comes back with inside
        // = false.
        parcel.writeByte(if (inside == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match writeToParcel exactly; the as? casts turn anything other than an Int
     * into null.
     */
    constructor(parcel: Parcel) : this() {
        total = parcel.readValue(Int::class.java.classLoader) as? Int
        role = parcel.readValue(Int::class.java.classLoader) as? Int
        id = parcel.readLong()
        addTime = parcel.readLong()
        shortNumb = parcel.readString()
        avatar = parcel.readString()
        name = parcel.readString()
        groupId = parcel.readLong()
        inside = parcel.readByte() == 1.toByte()
    }

    companion object CREATOR : Parcelable.Creator<SetShortNumbEntity> {
        override fun createFromParcel(parcel: Parcel): SetShortNumbEntity {
            return SetShortNumbEntity(parcel)
        }

        override fun newArray(size: Int): Array<SetShortNumbEntity?> {
            return arrayOfNulls(size)
        }
    }
}

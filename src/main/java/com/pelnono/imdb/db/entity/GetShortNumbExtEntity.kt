/*
 * Records how a short number relates to a user, with the number's id, extension, role, status,
 * display name and avatar. Gson can read it from JSON under either capitalised or alternate keys.
 * It can also pass between Android components as a Parcelable. A Parcel holds no field names, so
 * the Parcel constructor and writeToParcel must read and write the same eleven fields in the same
 * order with the same types. A new field must be added to both methods at the same position.
 */
package com.pelnono.imdb.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Description:合纵号和用户的关系表
 */
open class GetShortNumbExtEntity() : Parcelable {

    /**
     * 唯一标识
     */
    @SerializedName(value = "Id", alternate = ["id"])
    @PrimaryKey(autoGenerate = false)
    @Expose
    var id: Long = 0

    /**
     * 合纵号标识
     */
    @SerializedName(value = "ShortNumbId", alternate = ["shortNumbId"])
    @Expose
    var shortNumbId: Long = 0

    /**
     * 用户的合纵号
     */
    @SerializedName(value = "Uid", alternate = ["uid"])
    @Expose
    var uid: String? = null

    /**
     * Nullable like the other strings; Parcel's writeString and readString carry a null through
     * unchanged.
     */
    @SerializedName(value = "ShortNumbExt", alternate = ["shortNumbExt"])
    @Expose
    var shortNumbExt: String? = null

    /**
     * 角色 是否管理员
     */
    @SerializedName(value = "Role", alternate = ["role"])
    @Expose
    var role = 0

    /**
     * 状态 是否撤销
     */
    @SerializedName(value = "Status", alternate = ["status"])
    @Expose
    var status = 0

    /**
     * 用户标识
     */
    @Ignore
    var userId: Long = 0

    /**
     * 用户的名称，群号称，昵称
     */
    @SerializedName(value = "Name", alternate = ["name"])
    @Expose
    var name: String? = null

    /**
     * 用户的头像
     */
    @SerializedName(value = "Avatar", alternate = ["avatar"])
    @Expose
    var avatar: String? = null

    /**
     * 合纵号标识
     */
    @SerializedName(value = "ShortNumb", alternate = ["shortNumb", "snb"])
    @Expose
    var shortNumb: String? = null

    /**
     * 合纵号名称
     */
    @SerializedName(value = "ShortNumbName", alternate = ["shortNumbName"])
    @Expose
    var shortNumbName: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        shortNumbId = parcel.readLong()
        uid = parcel.readString()
        shortNumbExt = parcel.readString()
        role = parcel.readInt()
        status = parcel.readInt()
        // userId is @Ignore for Room but still goes into the Parcel, so it keeps its value when
        // the object is passed between components.
        userId = parcel.readLong()
        name = parcel.readString()
        avatar = parcel.readString()
        shortNumb = parcel.readString()
        shortNumbName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(shortNumbId)
        parcel.writeString(uid)
        parcel.writeString(shortNumbExt)
        parcel.writeInt(role)
        parcel.writeInt(status)
        parcel.writeLong(userId)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeString(shortNumb)
        parcel.writeString(shortNumbName)
    }

    /**
     * Returns 0 because the Parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR for Android to rebuild instances from a Parcel; newArray returns an
     * array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<GetShortNumbExtEntity> {
        override fun createFromParcel(parcel: Parcel): GetShortNumbExtEntity {
            return GetShortNumbExtEntity(parcel)
        }

        override fun newArray(size: Int): Array<GetShortNumbExtEntity?> {
            return arrayOfNulls(size)
        }
    }
}

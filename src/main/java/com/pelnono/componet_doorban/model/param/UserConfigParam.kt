/*
 * Holds one permission configuration record whose @Expose fields Gson serializes, and which can
 * also be sent through an Android Parcel. The Parcel constructor rebuilds an instance by reading
 * the seven fields in the same order that writeToParcel writes them. CREATOR then builds each
 * instance through that constructor.
 */
package com.pelnono.componet_doorban.model.param

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

open class UserConfigParam() : Parcelable {

    //创建者id
    @Expose
    var createHgId: Long = 0


    @Expose
    var createTime: Long = 0


    //id
    @Expose
    var id: String? = null


    /**
     * 权限状态
     * 0已配置
     * 1未配置
     */
    @Expose
    var status: Int = 1

    /**
     * 类型
     * 0群成员
     * 2房屋
     * 1企业或学校
     * 3社区(默认值)
     */
    @Expose
    var type: Int = 3

    //更新者id
    @Expose
    var updateHgId: Long = 0


    @Expose
    var updateTime: Long = 0


    /**
     * Reads must match writeToParcel field for field in order and type. Adding or moving a field
     * on only one side shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        createHgId = parcel.readLong()
        createTime = parcel.readLong()
        id = parcel.readString()
        status = parcel.readInt()
        type = parcel.readInt()
        updateHgId = parcel.readLong()
        updateTime = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createHgId)
        parcel.writeLong(createTime)
        parcel.writeString(id)
        parcel.writeInt(status)
        parcel.writeInt(type)
        parcel.writeLong(updateHgId)
        parcel.writeLong(updateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR. newArray returns an array of the
     * requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<UserConfigParam> {
        override fun createFromParcel(parcel: Parcel): UserConfigParam {
            return UserConfigParam(parcel)
        }

        override fun newArray(size: Int): Array<UserConfigParam?> {
            return arrayOfNulls(size)
        }
    }


}

/*
 * Holds a visit-card configuration that Gson fills from JSON with either capitalised or camel-case
 * keys, plus a list of PermissionpsBean entries that group user Ids under a role type. Both
 * classes parcel field by field, so adding a field means adding it at the same position in both
 * methods. The Parcel constructor must read values in exactly the order writeToParcel writes them:
 * userId, dataId, updateTime, visitCardDataType, then the typed list.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The no-argument constructor leaves every number at 0 and the permission list empty, so a missing
 * JSON key keeps these defaults.
 */
class VisitCardConfig constructor():Parcelable {
    /**
     * 如果是单用户模式，则 UserId 为当前登录的用户Id，DataId 为 0
     * 如果是多用户模式，则 UserId 为 0，DataId 为当前用户所在团队Id
     */
    @SerializedName(value = "UserId", alternate = ["userId"])
    @Expose
    var userId: Long = 0


    @SerializedName(value = "DataId", alternate = ["dataId"])
    @Expose
    var dataId: Long = 0

    @SerializedName(value = "VisitCardDataType", alternate = ["visitCardDataType"])
    @Expose
    var visitCardDataType: Int = 0

    @SerializedName(value = "Permissionps", alternate = ["permissionps"])
    @Expose
    var permissionps: MutableList<PermissionpsBean> = mutableListOf()

    @SerializedName(value = "UpdateTime", alternate = ["updateTime"])
    @Expose
    var updateTime: Long = 0


    constructor(parcel: Parcel) : this() {
        userId = parcel.readLong()
        dataId = parcel.readLong()
        // updateTime is written before visitCardDataType even though it is declared after it; the
        // reads follow the write order, not the declaration order.
        updateTime = parcel.readLong()
        visitCardDataType = parcel.readInt()
        // createTypedArrayList returns null only when a null list was written. writeToParcel
        // always writes the non-null permissionps, so the !! holds for parcels made by this class.
        permissionps = parcel.createTypedArrayList(PermissionpsBean.CREATOR)!!
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(userId)
        dest.writeLong(dataId)
        dest.writeLong(updateTime)
        dest.writeInt(visitCardDataType)
        // Each bean is written through its own writeToParcel, and createTypedArrayList reverses
        // this through PermissionpsBean.CREATOR.
        dest.writeTypedList(permissionps)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VisitCardConfig> {
        override fun createFromParcel(parcel: Parcel): VisitCardConfig {
            return VisitCardConfig(parcel)
        }

        override fun newArray(size: Int): Array<VisitCardConfig?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Groups user Ids under one role type and parcels with its own CREATOR, which the outer class
     * passes to createTypedArrayList.
     */
    class PermissionpsBean constructor():Parcelable {
        /**
         * 角色类型
         */
        var roleType = 0
        /**
         * 用户Id集合
         */

        var  source:MutableList<Long>? = null

        constructor(parcel: Parcel) : this() {
            roleType = parcel.readInt()
            // readArrayList gives back null if writeList was given null, so a null source stays
            // null after the round trip.
            source = parcel.readArrayList(Long::class.java.classLoader) as MutableList<Long>?
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(roleType)
            // writeList stores each element with a type tag, unlike the typed list in the outer
            // class.
            dest.writeList(source)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PermissionpsBean> {
            override fun createFromParcel(parcel: Parcel): PermissionpsBean {
                return PermissionpsBean(parcel)
            }

            override fun newArray(size: Int): Array<PermissionpsBean?> {
                return arrayOfNulls(size)
            }
        }


    }


}

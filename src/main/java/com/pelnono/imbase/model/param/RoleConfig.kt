/*
 * Holds the current user's role, identity, school and business details plus the two
 * moments-visibility flags, and makes them Parcelable so Android can pass the object between
 * components. The Parcel constructor and writeToParcel must use the same field order and types,
 * since the Parcel holds no field names. CREATOR links them so the platform can rebuild the
 * object. roleContacts is never written, so it arrives null on the receiving side.
 */
package com.pelnono.imbase.model.param

import android.os.Parcel
import android.os.Parcelable

class RoleConfig() : Parcelable {

    var oldRolType: Int = 0//原始的角色类型

    var roleId: Int = 0//当前所属角色ID

    var parentRoleId: Int = 0//当前所属角色父级ID

    var roleName: String? = null//当前所属角色名称

    var roleType: Int = 0//当前所属角色类型

    var userId: Long = 0//当前用户id

    var nickName: String? = null

    var avatar: String? = null

    var schoolName: String? = null

    var schoolId: Long = 0
    var businessName: String? = null
    var businessId: Long = 0
    var isNoSeeHe = false
    var isNoSeeMe = false

    var roleContacts: List<RoleContact>? = null//当前用户与对应的联系人是否有配置角色

    var isHasSetRoleConfig:Boolean = false//当前角色是否有对称设置标识

    /**
     * Clears the visibility flags and the school, business and role id/type fields, setting the
     * names to empty strings rather than null; userId, oldRolType, parentRoleId, roleName,
     * nickName, avatar, roleContacts and isHasSetRoleConfig keep their values.
     */
    fun resetVal() {
        isNoSeeHe = false
        isNoSeeMe = false
        businessName = ""
        schoolName = ""
        roleId = 0
        businessId = 0
        schoolId = 0
        roleType = 0
    }

    /**
     * This order is the wire format: the Parcel constructor reads in exactly this sequence, so
     * adding or moving a field means changing both in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(oldRolType)
        parcel.writeInt(roleId)
        parcel.writeInt(parentRoleId)
        parcel.writeString(roleName)
        parcel.writeInt(roleType)
        parcel.writeLong(userId)
        parcel.writeString(nickName)
        parcel.writeString(avatar)
        parcel.writeString(schoolName)
        parcel.writeLong(schoolId)
        parcel.writeString(businessName)
        parcel.writeLong(businessId)
        // Each boolean is written as one byte, 1 or 0; on reading, any nonzero byte becomes true.
        parcel.writeByte(if (isNoSeeHe) 1 else 0)
        parcel.writeByte(if (isNoSeeMe) 1 else 0)
        parcel.writeByte(if (isHasSetRoleConfig) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads back in writeToParcel's order; a mismatch would shift every later value into the wrong
     * field.
     */
    constructor(parcel: Parcel) : this() {
        oldRolType = parcel.readInt()
        roleId = parcel.readInt()
        parentRoleId = parcel.readInt()
        roleName = parcel.readString()
        roleType = parcel.readInt()
        userId = parcel.readLong()
        nickName = parcel.readString()
        avatar = parcel.readString()
        schoolName = parcel.readString()
        schoolId = parcel.readLong()
        businessName = parcel.readString()
        businessId = parcel.readLong()
        isNoSeeHe = parcel.readByte() != 0.toByte()
        isNoSeeMe = parcel.readByte() != 0.toByte()
        isHasSetRoleConfig = parcel.readByte() != 0.toByte()
    }


    /**
     * Parcelable requires this CREATOR; newArray only allocates an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<RoleConfig> {
        override fun createFromParcel(parcel: Parcel): RoleConfig {
            return RoleConfig(parcel)
        }

        override fun newArray(size: Int): Array<RoleConfig?> {
            return arrayOfNulls(size)
        }
    }

}

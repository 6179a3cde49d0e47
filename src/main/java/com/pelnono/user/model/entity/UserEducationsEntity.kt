/*
 * Models one education record of a user. It holds school details, the study period, review status
 * with its reason, verification data such as email and auxiliary user ids, and a card config. Gson
 * maps it from JSON under either capitalised or camel-case keys, and Android passes it between
 * components through the Parcelable pair below. Both parcel methods walk the same fixed sequence
 * of values, so any field added here has to be written and read at the same position.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 教育经历
 */
class UserEducationsEntity() : Parcelable {
    //基本信息
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long = 0

    @SerializedName(value = "IsDefault", alternate = ["isDefault"])
    var isDefault: Boolean = false

    //审核状态
    @SerializedName(value = "Status", alternate = ["status"])
    var status: Int = 0

    //审核原因
    @SerializedName(value = "Reason", alternate = ["reason"])
    var reason: String? = null

    //邮箱认证状态
    @SerializedName(value = "EmailVerify", alternate = ["emailVerify"])
    var emailVerify: Boolean = false

    //信息来源
    @SerializedName(value = "JoinStatus", alternate = ["joinStatus"])
    var joinStatus:Int = 0

    /**
     * 学校
     * */
    @SerializedName(value = "SchoolName", alternate = ["schoolName"])
    var schoolName: String? = null

    @SerializedName(value = "SchoolAvatar", alternate = ["schoolAvatar"])
    var schoolAvatar: String? = null

    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    @SerializedName(value = "SchoolType", alternate = ["schoolType"])
    var schoolType: Int = 0

    @SerializedName(value = "EducationType", alternate = ["educationType"])
    var educationType: Int = 0

    @SerializedName(value = "SchoolId", alternate = ["schoolId"])
    var schoolId: Long = 0

    @SerializedName(value = "Specialty", alternate = ["specialty"])
    var specialty: String? = null

    @SerializedName(value = "Faculty", alternate = ["faculty"])
    var faculty:String? = null

    @SerializedName(value = "AttendClass", alternate = ["attendClass"])
    var attendClass: String? = null

    @SerializedName(value = "EnrollmentTime", alternate = ["enrollmentTime"])
    var enrollmentTime: Long = 0

    @SerializedName(value = "GraduateTime", alternate = ["graduateTime"])
    var graduateTime: Long = 0

    /**
    * 辅助验证信息
    */
    @SerializedName(value = "Email", alternate = ["email"])
    var email: String? = null

    @SerializedName(value = "CertificationContent", alternate = ["certificationContent"])
    var certificationContent: String? = null

    /**
     * Starts empty so that the parcel constructor can append into it with readList. When the key
     * is present, Gson replaces the whole list.
     */
    @SerializedName(value = "AuxiliaryUserIds", alternate = ["auxiliaryUserIds"])
    var auxiliaryUserIds = ArrayList<Long>()

    @SerializedName(value = "Config", alternate = ["config"])
    var config: VisitCardConfig? = null

    /**
     * Reads 21 values in exactly the order writeToParcel writes them; id sits ninth, not first, so
     * moving or inserting a field must be done in both methods at the same spot.
     */
    constructor(parcel: Parcel) : this() {
        userId = parcel.readLong()
        // Booleans travel as one byte each, matching writeToParcel: 1 for true and 0 for false.
        // Any non-zero byte reads back as true.
        isDefault = parcel.readByte() != 0.toByte()
        status = parcel.readInt()
        reason = parcel.readString()
        emailVerify = parcel.readByte() != 0.toByte()
        joinStatus = parcel.readInt()
        schoolName = parcel.readString()
        schoolAvatar = parcel.readString()
        id = parcel.readLong()
        schoolType = parcel.readInt()
        educationType = parcel.readInt()
        schoolId = parcel.readLong()
        specialty = parcel.readString()
        faculty = parcel.readString()
        attendClass = parcel.readString()
        enrollmentTime = parcel.readLong()
        graduateTime = parcel.readLong()
        email = parcel.readString()
        certificationContent = parcel.readString()
        // Appends the decoded elements to the current list, which is empty because the no-arg
        // constructor has already run. The elements come back as boxed Longs through Parcel's
        // generic value encoding.
        parcel.readList(auxiliaryUserIds, Long::class.java.classLoader)
        // readParcelable finds VisitCardConfig's CREATOR through the given class loader and
        // returns null when a null config was written.
        config = parcel.readParcelable(VisitCardConfig::class.java.classLoader)
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        // Writes true as 1 and false as 0, the encoding that the parcel constructor compares
        // against zero.
        parcel.writeByte(if (isDefault) 1 else 0)
        parcel.writeInt(status)
        parcel.writeString(reason)
        parcel.writeByte(if (emailVerify) 1 else 0)
        parcel.writeInt(joinStatus)
        parcel.writeString(schoolName)
        parcel.writeString(schoolAvatar)
        parcel.writeLong(id)
        parcel.writeInt(schoolType)
        parcel.writeInt(educationType)
        parcel.writeLong(schoolId)
        parcel.writeString(specialty)
        parcel.writeString(faculty)
        parcel.writeString(attendClass)
        parcel.writeLong(enrollmentTime)
        parcel.writeLong(graduateTime)
        parcel.writeString(email)
        parcel.writeString(certificationContent)
        // Writes the size and then each Long, so an empty list stores only its size and reads back
        // empty.
        parcel.writeList(auxiliaryUserIds)
        // Passes the caller's flags down to the nested config. A null config is stored as a marker
        // that reads back as null.
        parcel.writeParcelable(config, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR by name to rebuild instances and to allocate typed arrays of
     * them.
     */
    companion object CREATOR : Parcelable.Creator<UserEducationsEntity> {
        override fun createFromParcel(parcel: Parcel): UserEducationsEntity {
            return UserEducationsEntity(parcel)
        }

        override fun newArray(size: Int): Array<UserEducationsEntity?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds a user's profile as parsed by Gson and moves it between Android components as a
 * Parcelable. writeToParcel delegates to writeParcel, and the Parcel constructor delegates to
 * readParcel. These two public methods must write and read the same 23 values in the same order,
 * and a subclass of this open class can reuse them before handling its own fields. faceBean,
 * hgWorkToken, shouldNoticeUpdatePassword, noSpeakingEndTime and noCreateGroupEndTime are not
 * parcelled, so they come back at their initial values. clean() resets most fields to their
 * initial values in place.
 */
package com.pelnono.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.yh.app_core.log.Logger

open class GetUserInfo() : Parcelable {
    /**
     * Gson takes this value from either "Id" or "id", and every annotated field below follows the
     * same capitalised/camel-case pairing.
     */
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    //上级id
    var parentId: Long = 0

    /**
     * This field is non-null with "" as its empty value; readParcel and clean both keep it
     * non-null by falling back to "".
     */
    @SerializedName(value = "Key", alternate = ["key"])
    var key: String = ""

    @SerializedName(value = "Account", alternate = ["account"])
    var account: String? = null

    @SerializedName(value = "UserCertified", alternate = ["userCertified"])
    var userCertified: Int = 0

    @SerializedName(value = "FaceBean", alternate = ["faceBean"])
    var faceBean: String = ""

    /**
     * showName returns this unchanged, so it is null whenever nickName is.
     */
    @SerializedName(value = "NickName", alternate = ["nickName"])
    var nickName: String? = null

    /** The name shown for the user. */
    val showName: String?
        get() = nickName

    @SerializedName(value = "Sex", alternate = ["sex"])
    var sex: Int = 0

    @SerializedName(value = "Avatar", alternate = ["avatar"])
    var avatar: String? = null

    @SerializedName(value = "Status", alternate = ["status"])
    var status: Int = 0

    @SerializedName(value = "Signature", alternate = ["signature"])
    var signature: String? = null

    @SerializedName(value = "EnableBlur", alternate = ["enableBlur"])
    var enableBlur: Boolean = false

    @SerializedName(value = "Nation", alternate = ["nation"])
    var nation: String? = null

    @SerializedName(value = "Province", alternate = ["province"])
    var province: String? = null

    @SerializedName(value = "City", alternate = ["city"])
    var city: String? = null

    @SerializedName(value = "District", alternate = ["district"])
    var district: String? = null

    @SerializedName(value = "Birthday", alternate = ["birthday"])
    var birthday: Long = 0

    @SerializedName(value = "HgNumber", alternate = ["hgNumber"])
    var hgNumber: String? = null

    @SerializedName(value = "SecurityPasswordStatus", alternate = ["securityPasswordStatus"])
    var securityPasswordStatus: Int = 0

    @SerializedName(value = "ChangeHgNumberTime", alternate = ["changeHgNumberTime"])
    var changeHgNumberTime: Long = 0

    @SerializedName(value = "EnterpriseId", alternate = ["enterpriseId"])
    var enterpriseId: Long = 0

    // 账号注册时间
    @SerializedName(value = "RegTime", alternate = ["regTime"])
    var regTime: Long = 0

    // 用户最后一次登录时间
    var lastLoginTime: String? = null

    // 是否允许被添加
    var isAddFriendByAccount: Boolean = false

    /**
     * Not parcelled; clean resets it to "", unlike faceBean, which clean leaves untouched.
     */
    var hgWorkToken: String = ""

    /**
     * Neither parcelled nor reset by clean, so it keeps its value across a clean() call.
     */
    var shouldNoticeUpdatePassword: Boolean = false

    /**
     * Nullable, so having no value differs from 0; clean resets it to null, and it is not
     * parcelled.
     */
    var noSpeakingEndTime: Long? = null

    var noCreateGroupEndTime: Long? = null

    /**
     * Resets fields in place rather than creating a new object, so every holder of this instance
     * sees the cleared state; faceBean and shouldNoticeUpdatePassword are left as they were.
     */
    fun clean() {
        Logger.log("sgl", "clean=========")

        key = ""
        sex = 0
        hgNumber = null
        changeHgNumberTime = 0
        id = 0
        birthday = 0
        status = 0
        nation = null
        district = null
        city = null
        province = null
        signature = null
        lastLoginTime = null
        isAddFriendByAccount = false
        securityPasswordStatus = 0
        nickName = null
        avatar = null
        enableBlur = false
        account = null
        parentId = 0
        userCertified = 0
        regTime = 0
        enterpriseId = 0
        hgWorkToken = ""
        noSpeakingEndTime = null
        noCreateGroupEndTime = null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeParcel(parcel, flags)
    }

    /**
     * Reads the 23 values in writeParcel's order; one field out of step shifts every later read
     * and corrupts the object.
     */
    fun readParcel(parcel: Parcel) {
        this.parentId = parcel.readLong()
        this.hgNumber = parcel.readString()
        this.changeHgNumberTime = parcel.readLong()
        this.id = parcel.readLong()
        this.key = parcel.readString() ?: ""
        this.sex = parcel.readInt()
        this.birthday = parcel.readLong()
        this.status = parcel.readInt()
        this.nation = parcel.readString()
        this.district = parcel.readString()
        this.city = parcel.readString()
        this.province = parcel.readString()
        this.signature = parcel.readString()
        this.lastLoginTime = parcel.readString()
        // Booleans travel as one byte, 1 or 0, and any non-zero byte reads as true.
        this.isAddFriendByAccount = parcel.readByte().toInt() != 0
        this.securityPasswordStatus = parcel.readInt()
        this.nickName = parcel.readString()
        this.avatar = parcel.readString()
        this.enableBlur = parcel.readByte().toInt() != 0
        this.account = parcel.readString()
        this.userCertified = parcel.readInt()
        this.regTime = parcel.readLong()
        this.enterpriseId = parcel.readLong()
    }

    fun writeParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.parentId)
        parcel.writeString(this.hgNumber)
        parcel.writeLong(this.changeHgNumberTime)
        parcel.writeLong(this.id)
        parcel.writeString(this.key)
        parcel.writeInt(this.sex)
        parcel.writeLong(this.birthday)
        parcel.writeInt(this.status)
        parcel.writeString(this.nation)
        parcel.writeString(this.district)
        parcel.writeString(this.city)
        parcel.writeString(this.province)
        parcel.writeString(this.signature)
        parcel.writeString(this.lastLoginTime)
        parcel.writeByte(if (this.isAddFriendByAccount) 1 else 0)
        parcel.writeInt(this.securityPasswordStatus)
        parcel.writeString(this.nickName)
        parcel.writeString(this.avatar)
        parcel.writeByte(if (this.enableBlur) 1 else 0)
        parcel.writeString(this.account)
        parcel.writeInt(this.userCertified)
        parcel.writeLong(this.regTime)
        parcel.writeLong(this.enterpriseId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The primary constructor runs first, so fields that readParcel does not touch keep their
     * initializers; for example, faceBean stays "".
     */
    constructor(parcel: Parcel) : this() {
        readParcel(parcel)
    }

    /**
     * Prints faceBean but not hgWorkToken, shouldNoticeUpdatePassword or the two end times.
     */
    override fun toString(): String {
        return "GetUserInfo(parentId=$parentId, hgNumber=$hgNumber, changeHgNumber=$changeHgNumberTime, id=$id, key='$key', sex=$sex, birthday=$birthday, status=$status, nation=$nation, district=$district, city=$city, province=$province, signature=$signature, lastLoginTime=$lastLoginTime, isAddFriendByAccount=$isAddFriendByAccount, securityPasswordStatus=$securityPasswordStatus, nickName=$nickName, avatar=$avatar, enableBlur=$enableBlur, account=$account, userCertified=$userCertified, regTime=$regTime, enterpriseId=$enterpriseId, faceBean=$faceBean)"
    }

    /**
     * Always builds a plain GetUserInfo, so a subclass needs its own CREATOR to come back as
     * itself.
     */
    companion object CREATOR : Parcelable.Creator<GetUserInfo> {
        override fun createFromParcel(parcel: Parcel): GetUserInfo {
            return GetUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<GetUserInfo?> {
            return arrayOfNulls(size)
        }
    }

}
